/*
 * Holds the device settings dependency module, built once when the class loads from the contents
 * that DeviceSettingsModuleDefinition supplies.
 */
package app.settings.device;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class DeviceSettingsModule {
    // Dependency module that provides ManageDeviceViewModel.
    public static final Module module = ModuleKt.module(false, false, DeviceSettingsModuleDefinition.INSTANCE);
}
