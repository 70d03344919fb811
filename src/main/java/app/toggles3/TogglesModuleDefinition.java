package app.toggles3;

import app.toggles2.ComunicationToggleStore;
import app.toggles2.ProvidersToggleStore;
import app.toggles2.ToggleStore;

import d.t.n;
import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TogglesModuleDefinition extends l implements Function1 {
    public static final TogglesModuleDefinition INSTANCE = new TogglesModuleDefinition();

    public TogglesModuleDefinition() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        // Registers one Single definition per store interface, each with its own options object.
        // Callers resolve by interface, so a store's concrete class can change without touching
        // them.
        b0.f.c.i.a module = (b0.f.c.i.a) receiver;
        k.e(module, "$this$module");
        TogglesDefinition togglesDefinition = TogglesDefinition.INSTANCE;
        b0.f.c.m.c togglesScope = module.a;
        b0.f.c.f.d_2 togglesOptions = module.a(false, false);
        n emptyList = n.f_3;
        // This one kind value is shared by all three registrations below, so changing it changes
        // every binding.
        b0.f.c.f.c kind = b0.f.c.f.c.Single;
        // Each store uses a separate preferences file, so clearing one store never wipes another
        // store's keys.
        b0.f.c.m.c.a(togglesScope, new b0.f.c.f.a<>(togglesScope, y_2.a(ToggleStore.class), null, togglesDefinition, kind, emptyList, togglesOptions, null, null, 384), false, 2);
        ComunicationDefinition comunicationDefinition = ComunicationDefinition.INSTANCE;
        b0.f.c.m.c comunicationScope = module.a;
        b0.f.c.f.d_2 comunicationOptions = module.a(false, false);
        b0.f.c.m.c.a(comunicationScope, new b0.f.c.f.a<>(comunicationScope, y_2.a(ComunicationToggleStore.class), null, comunicationDefinition, kind, emptyList, comunicationOptions, null, null, 384), false, 2);
        ProvidersDefinition providersDefinition = ProvidersDefinition.INSTANCE;
        b0.f.c.m.c providersScope = module.a;
        b0.f.c.f.d_2 providersOptions = module.a(false, false);
        b0.f.c.m.c.a(providersScope, new b0.f.c.f.a<>(providersScope, y_2.a(ProvidersToggleStore.class), null, providersDefinition, kind, emptyList, providersOptions, null, null, 384), false, 2);
        return Unit.INSTANCE;
    }
}
