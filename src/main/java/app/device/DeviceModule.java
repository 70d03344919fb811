package app.device;

public final class DeviceModule {
   public static final b0.f.c.i.a module;

   static {
      // Built once, during static initialization of this class, from DeviceModuleBuilder.INSTANCE.
      module = d.a.a.a.v0.m.n1.c.i1(false, false, DeviceModuleBuilder.INSTANCE, 3);
   }
}
