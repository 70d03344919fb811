package app.device.di;

import b0.f.c.i.Module;

public final class DeviceModule {
   /**
    * Built once, when the class initialises, from DeviceModuleDefinition.INSTANCE.
    */
   public static final Module module;

   static {
      module = d.a.a.a.v0.m.n1.c.i1(false, false, DeviceModuleDefinition.INSTANCE, 3);
   }
}
