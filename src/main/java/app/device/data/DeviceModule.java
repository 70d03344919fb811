/*
 * Holds the Koin module whose content comes from DeviceModuleDefinition.
 */
package app.device.data;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class DeviceModule {
  public static final Module module = ModuleKt.module(false, false, DeviceModuleDefinition.INSTANCE);
}
