package app.activatedevice;

import d.t.n;
import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Module body that registers ActivateDeviceViewModel with the Factory kind, unlike the Single kind
 * used for Observable.
 */
public final class ActivateDeviceModuleDefinition extends l implements Function1 {
    public static final ActivateDeviceModuleDefinition INSTANCE = new ActivateDeviceModuleDefinition();

    @Override
    public Object invoke(Object o) {
        b0.f.c.i.a module = (b0.f.c.i.a) o;
        k.e(module, "$this$module");
        // Registers ActivateDeviceViewModel as a factory definition
        ActivateDeviceViewModelFactory factory = ActivateDeviceViewModelFactory.INSTANCE;
        b0.f.c.m.c registry = module.a;
        b0.f.c.f.a<ActivateDeviceViewModel> definition =
            new b0.f.c.f.a<>(
                registry,
                y_2.a(ActivateDeviceViewModel.class),
                null,
                factory,
                b0.f.c.f.c.Factory,
                n.f_3,
                module.a(false, false),
                null,
                null,
                384);
        b0.f.c.m.c.a(registry, definition, false, 2);
        // Runs on the definition only after it has been added to the registry; both steps use the
        // same object.
        d.a.a.a.v0.m.n1.c.Z1(definition);
        return Unit.INSTANCE;
    }

    public ActivateDeviceModuleDefinition() {
        super(1);
    }
}
