package app.repository;

import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.jvm.functions.Function2;

/**
 * Builds ConfigRepositoryImpl over the RemoteConfigSource defined in RemoteConfigModule.
 */
public final class RemoteRepositoryFactory extends l implements Function2 {
    public static final RemoteRepositoryFactory INSTANCE = new RemoteRepositoryFactory();

    public RemoteRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object scopeObject, Object parametersObject) {
        b0.f.c.m.a scope = (b0.f.c.m.a) scopeObject;
        b0.f.c.j.a parameters = (b0.f.c.j.a) parametersObject;
        k.e(scope, "$this$single");
        k.e(parameters, "it");
        return new ConfigRepositoryImpl((RemoteConfigSource) scope.b(y_2.a(RemoteConfigSource.class), null, null));
    }
}
