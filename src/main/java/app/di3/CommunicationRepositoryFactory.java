package app.di3;

import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.jvm.functions.Function2;

/** Koin definition that builds a [CommunicationRepositoryImpl] from the resolved [CommunicationRepository]. */
public final class CommunicationRepositoryFactory extends l implements Function2 {
    public static final CommunicationRepositoryFactory instance = new CommunicationRepositoryFactory();

    @Override
    public Object invoke(Object o, Object o1) {
        b0.f.c.m.a scope = (b0.f.c.m.a) o;
        b0.f.c.j.a params = (b0.f.c.j.a) o1;
        k.e(scope, "$this$single");
        k.e(params, "it");
        // The scope must already hold a CommunicationRepository. The casts above throw
        // ClassCastException if invoke receives other argument types.
        return new CommunicationRepositoryImpl(
                (CommunicationRepository) scope.b(y_2.a(CommunicationRepository.class), null, null),
                null,
                2
        );
    }

    public CommunicationRepositoryFactory() {
        super(2);
    }
}
