/*
 * Holds the app's Koin module, built once at class load by running AppModuleDefinition over a new
 * module.
 */
package app.di;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;


public final class AppModules {
    public static final AppModules INSTANCE = new AppModules();

    public static final Module APP_MODULE = ModuleKt.module(false, false, AppModuleDefinition.INSTANCE);
}
