/*
 * Supplier used by AvatarAdapter's lazy delegate. Each call returns a new, empty ArrayList, so the
 * list it produces gives an item count of zero.
 */
package app.ui.dialog;

import br.com.jalvenex.data.model.Avatar;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class AvatarListFactory extends Lambda<List<? extends Avatar>> implements Function0<List<? extends Avatar>> {
    public static final AvatarListFactory INSTANCE = new AvatarListFactory();

    public AvatarListFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final List<? extends Avatar> invoke() {
        return new ArrayList<>();
    }
}
