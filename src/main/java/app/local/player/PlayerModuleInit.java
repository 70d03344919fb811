package app.local.player;

import d.t.n;
import app.reflect.y_2;

import app.player2.CurrentVideoStorage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlayerModuleInit extends Lambda implements Function1 {
    public static final PlayerModuleInit INSTANCE = new PlayerModuleInit();

    public PlayerModuleInit() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        b0.f.c.i.a module = (b0.f.c.i.a) receiver;
        CurrentVideoRepositoryFactory currentVideoRepositoryFactory = CurrentVideoRepositoryFactory.INSTANCE;
        b0.f.c.m.c scopeDefinition = module.a;
        b0.f.c.f.d_2 options = module.a(false, false);
        n secondaryTypes = n.f_3;
        // CurrentVideoStorage is served by CurrentVideoRepositoryImpl, whose factory resolves the
        // CurrentVideoDao defined below.
        b0.f.c.m.c.a(scopeDefinition, new b0.f.c.f.a<>(scopeDefinition, y_2.a(CurrentVideoStorage.class), null, currentVideoRepositoryFactory, b0.f.c.f.c.Single, secondaryTypes, options, null, null, 384), false, 2);
        CurrentVideoDaoFactory currentVideoDaoFactory = CurrentVideoDaoFactory.INSTANCE;
        b0.f.c.m.c daoScopeDefinition = module.a;
        b0.f.c.f.d_2 daoOptions = module.a(false, false);
        // Same shape as the storage definition: fresh options from module.a, shared
        // secondaryTypes, kind Single.
        b0.f.c.m.c.a(daoScopeDefinition, new b0.f.c.f.a<>(daoScopeDefinition, y_2.a(CurrentVideoDao.class), null, currentVideoDaoFactory, b0.f.c.f.c.Single, secondaryTypes, daoOptions, null, null, 384), false, 2);
        return Unit.INSTANCE;
    }
}
