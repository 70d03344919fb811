/*
 * Builds the device Koin module once, when this class is first initialised.
 */
package app.device.di;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class DeviceModule {
   public static final Module module;

   static {
      module = ModuleKt.module(false, false, DeviceModuleDefinition.INSTANCE);
   }
}
