package app.activatedevice;

public final class ActivateDeviceModule {
    /**
     * Module holding the ActivateDeviceViewModel definition from ActivateDeviceModuleDefinition.
     */
    public static final b0.f.c.i.a activateDeviceModule = d.a.a.a.v0.m.n1.c.i1(false, false, ActivateDeviceModuleDefinition.INSTANCE, 3);
}
