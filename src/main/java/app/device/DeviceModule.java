/*
 * Holds the device screen's Koin module, built once during class initialization from
 * DeviceModuleBuilder.
 */
package app.device;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class DeviceModule {
   public static final Module module;

   static {
      module = ModuleKt.module(false, false, DeviceModuleBuilder.INSTANCE);
   }
}
