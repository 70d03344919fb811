package app.device.data;

public final class DeviceModule {
  /**
   * Built once during class initialization from the shared DeviceModuleDefinition instance.
   */
  public static final b0.f.c.i.a module = d.a.a.a.v0.m.n1.c.i1(false, false, DeviceModuleDefinition.INSTANCE, 3);
}
