/*
 * Koin module for the preferences screen, built by running PreferencesModuleDefinition against a
 * new Module.
 */
package app.settings.preferences;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class PreferencesModule {
    public static final Module preferencesModule = ModuleKt.module(false, false, PreferencesModuleDefinition.INSTANCE);
}
