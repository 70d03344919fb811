package app.repository;

import d.t.n;
import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RepositoryModuleDefinition extends l implements Function1 {
    public static final RepositoryModuleDefinition INSTANCE = new RepositoryModuleDefinition();

    public RepositoryModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object moduleObject) {
        b0.f.c.i.a module = (b0.f.c.i.a) moduleObject;
        k.e(module, "$this$module");
        RemoteRepositoryFactory remoteRepositoryFactory = RemoteRepositoryFactory.INSTANCE;
        b0.f.c.m.c scopeDefinition = module.a;
        b0.f.c.f.d_2 options = module.a(false, false);
        n emptyList = n.f_3;
        // Kind Single: one ConfigRepositoryImpl keeps the RemoteConfigSource resolved when it was
        // created, even though that source is registered as Factory.
        b0.f.c.m.c.a(scopeDefinition, new b0.f.c.f.a(scopeDefinition, y_2.a(ConfigRepository.class), null, remoteRepositoryFactory, b0.f.c.f.c.Single, emptyList, options, null, null, 384), false, 2);
        return Unit.INSTANCE;
    }
}
