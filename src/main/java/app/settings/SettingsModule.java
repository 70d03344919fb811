/*
 * Holds the settings Koin module, built once at class initialization from
 * SettingsModuleDefinition.
 */
package app.settings;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class SettingsModule {
    public static final SettingsModule INSTANCE = new SettingsModule();
    public static final Module instance = ModuleKt.module(false, false, SettingsModuleDefinition.INSTANCE);
}
