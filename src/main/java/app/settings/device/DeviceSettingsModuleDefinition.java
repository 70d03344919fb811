package app.settings.device;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Fills the module with a single definition for ManageDeviceViewModel, built by
 * ManageDeviceViewModelFactory.
 */
public final class DeviceSettingsModuleDefinition extends Lambda implements Function1 {
    public static final DeviceSettingsModuleDefinition INSTANCE = new DeviceSettingsModuleDefinition();

    public DeviceSettingsModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        b0.f.c.i.a module = (b0.f.c.i.a) obj;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        ManageDeviceViewModelFactory manageDeviceViewModelFactory = ManageDeviceViewModelFactory.INSTANCE;
        b0.f.c.m.c instanceRegistry = module.a;
        b0.f.c.f.d_2 options = module.a(false, false);
        EmptyList emptyList = EmptyList.INSTANCE;
        // Factory kind gives each request a new instance rather than a shared one.
        b0.f.c.f.c kind = b0.f.c.f.c.Factory;
        // Registers ManageDeviceViewModel as a factory definition and marks it as a view model.
        b0.f.c.f.a beanDefinition = new b0.f.c.f.a(instanceRegistry, Reflection.getOrCreateKotlinClass(ManageDeviceViewModel.class), null, manageDeviceViewModelFactory, kind, emptyList, options, null, null, 384);
        // The same definition object is registered and then marked, so both steps refer to one
        // entry.
        b0.f.c.m.c.a(instanceRegistry, beanDefinition, false, 2);
        d.a.a.a.v0.m.n1.c.Z1(beanDefinition);
        return Unit.INSTANCE;
    }
}
