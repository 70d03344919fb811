/*
 * Holds the Koin module whose definitions NavigationModuleDefinition adds when the module is
 * built.
 */
package app.navigation;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class NavigationModule {
    public static final Module navigationModule = ModuleKt.module(false, false, NavigationModuleDefinition.INSTANCE);
}
