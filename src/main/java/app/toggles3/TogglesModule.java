/*
 * Holds the Koin module that registers the three toggle stores, built once when the class loads.
 */
package app.toggles3;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class TogglesModule {
    public static final Module module = ModuleKt.module(false, false, TogglesModuleDefinition.INSTANCE);
}
