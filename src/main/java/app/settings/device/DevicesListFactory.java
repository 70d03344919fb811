/*
 * Supplies a new empty ArrayList; although one factory instance is shared, each adapter's lazy
 * call gets a list of its own.
 */
package app.settings.device;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DevicesListFactory extends Lambda implements Function0 {
    public static final DevicesListFactory factory = new DevicesListFactory();

    public DevicesListFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new ArrayList<>();
    }
}
