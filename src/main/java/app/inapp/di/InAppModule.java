/*
 * Holds the in-app Koin module, built once from InAppModuleDefinition.
 */
package app.inapp.di;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class InAppModule {
    public static final Module module = ModuleKt.module(false, false, InAppModuleDefinition.INSTANCE);
}
