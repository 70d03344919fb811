package app.settings.device;

/**
 * Holds the module built once, at class load, from DeviceSettingsModuleDefinition.
 */
public final class DeviceSettingsModule {
    // Dependency module that provides ManageDeviceViewModel.
    public static final b0.f.c.i.a module = d.a.a.a.v0.m.n1.c.i1(false, false, DeviceSettingsModuleDefinition.INSTANCE, 3);
}
