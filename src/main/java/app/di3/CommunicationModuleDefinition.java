package app.di3;

import d.t.n;
import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Koin module declaration registering [CommunicationDataSource] as a single. */
public final class CommunicationModuleDefinition extends l implements Function1 {
    public static final CommunicationModuleDefinition instance = new CommunicationModuleDefinition();

    @Override
    public Object invoke(Object o) {
        b0.f.c.i.a module = (b0.f.c.i.a) o;
        k.e(module, "$this$module");
        CommunicationRepositoryFactory factory = CommunicationRepositoryFactory.instance;
        b0.f.c.m.c registry = module.a;
        b0.f.c.f.d_2 options = module.a(false, false);
        n secondary = n.f_3;
        // The definition is keyed by CommunicationDataSource, and CommunicationRepositoryFactory
        // supplies its instance. Because the kind is Single, Koin creates that instance at most
        // once per container and hands the same object to every lookup of the key.
        b0.f.c.m.c.a(
                registry,
                new b0.f.c.f.a<>(
                        registry,
                        y_2.a(CommunicationDataSource.class),
                        null,
                        factory,
                        b0.f.c.f.c.Single,
                        secondary,
                        options,
                        null,
                        null,
                        384
                ),
                false,
                2
        );
        return Unit.INSTANCE;
    }

    public CommunicationModuleDefinition() {
        super(1);
    }
}
