package app.listeners;

import app.events.Observable;

import d.t.n;
import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Module body. The definition is keyed by Observable.class, so the registry is registered under
 * its interface rather than ListenerRegistry.
 */
public final class ListenerModuleDefinition extends l implements Function1 {
    public static final ListenerModuleDefinition INSTANCE = new ListenerModuleDefinition();

    @Override
    public Object invoke(Object o) {
        b0.f.c.i.a module = (b0.f.c.i.a) o;
        k.e(module, "$this$module");
        // Registers the listener registry as the single Observable instance
        ListenerRegistryFactory factory = ListenerRegistryFactory.INSTANCE;
        b0.f.c.m.c registry = module.a;
        b0.f.c.f.d_2 options = module.a(false, false);
        // Uses the Single kind, whereas ActivateDeviceModuleDefinition uses Factory for its view
        // model.
        b0.f.c.f.a<Observable> definition =
            new b0.f.c.f.a<>(
                registry,
                y_2.a(Observable.class),
                null,
                factory,
                b0.f.c.f.c.Single,
                n.f_3,
                options,
                null,
                null,
                384);
        b0.f.c.m.c.a(registry, definition, false, 2);
        return Unit.INSTANCE;
    }

    public ListenerModuleDefinition() {
        super(1);
    }
}
