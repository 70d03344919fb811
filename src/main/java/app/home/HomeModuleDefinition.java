package app.home;

import d.t.n;
import app.reflect.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Registers HomeViewModel, built by HomeViewModelFactory, keyed by its class without a qualifier.
 */
public final class HomeModuleDefinition extends d.x.b.l implements Function1 {

    public static final HomeModuleDefinition INSTANCE = new HomeModuleDefinition();

    public HomeModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        b0.f.c.i.a module = (b0.f.c.i.a) obj;
        d.x.b.k.e(module, "$this$module");
        HomeViewModelFactory homeViewModelFactory = HomeViewModelFactory.INSTANCE;
        b0.f.c.m.c registry = module.a;
        b0.f.c.f.d_2 options = module.a(false, false);
        n typeParameters = n.f_3;
        b0.f.c.f.a definition = new b0.f.c.f.a<>(registry, y_2.a(HomeViewModel.class), null, homeViewModelFactory, b0.f.c.f.c.Factory, typeParameters, options, null, null, 384);
        // The definition is added to the registry before the final call on it.
        b0.f.c.m.c.a(registry, definition, false, 2);
        d.a.a.a.v0.m.n1.c.Z1(definition);
        return Unit.INSTANCE;
    }
}
