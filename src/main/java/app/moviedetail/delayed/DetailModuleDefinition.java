package app.moviedetail.delayed;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Registers MovieDetailViewModel in the module, created by DetailViewModelFactory.
 */
public final class DetailModuleDefinition extends Lambda implements Function1 {
    public static final DetailModuleDefinition INSTANCE;

    static {
        DetailModuleDefinition moduleDefinition = new DetailModuleDefinition();
        INSTANCE = moduleDefinition;
    }

    public DetailModuleDefinition() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        b0.f.c.i.a module = (b0.f.c.i.a) obj;
        DetailViewModelFactory detailViewModelFactory = DetailViewModelFactory.INSTANCE;
        b0.f.c.m.c scopeRegistry = module.a;
        b0.f.c.f.d_2 options = module.a(false, false);
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        // Declared with kind Factory and an empty list of secondary types.
        b0.f.c.f.a createInstance = new b0.f.c.f.a<>(scopeRegistry, Reflection.getOrCreateKotlinClass(MovieDetailViewModel.class), null, detailViewModelFactory, b0.f.c.f.c.Factory, secondaryTypes, options, null, null, 384);
        b0.f.c.m.c.a(scopeRegistry, createInstance, false, 2);
        // Called after the definition is added to the scope registry.
        d.a.a.a.v0.m.n1.c.Z1(createInstance);
        return Unit.INSTANCE;
    }
}
