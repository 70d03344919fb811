/*
 * Supplies the initial empty, mutable profile list for ProfileListAdapter's lazy property; the
 * shared INSTANCE holds no state and returns a fresh ArrayList on each call.
 */
package app.settings.profileinfo;

import br.com.jalvenex.data.model.Profile;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ItemListInitializer extends Lambda implements Function0 {
    public static final ItemListInitializer INSTANCE = new ItemListInitializer();

    public ItemListInitializer() {
        super(0);
    }

    public final List<Profile> invoke() {
        return new ArrayList();
    }
}
