package app.local.account;

import d.t.n;
import app.reflect.y_2;

import app.account2.AccountDeviceStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeviceAccountModuleInit extends Lambda implements Function1 {
    public static final DeviceAccountModuleInit INSTANCE = new DeviceAccountModuleInit();

    public DeviceAccountModuleInit() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        b0.f.c.i.a module = (b0.f.c.i.a) receiver;
        DeviceAccountRepositoryFactory deviceAccountRepositoryFactory = DeviceAccountRepositoryFactory.INSTANCE;
        b0.f.c.m.c scopeDefinition = module.a;
        b0.f.c.f.d_2 options = module.a(false, false);
        n secondaryTypes = n.f_3;
        // AccountDeviceStore is served by DeviceAccountRepositoryImpl, whose factory resolves the
        // DeviceAccountDao registered just below.
        b0.f.c.m.c.a(scopeDefinition, new b0.f.c.f.a<>(scopeDefinition, y_2.a(AccountDeviceStore.class), null, deviceAccountRepositoryFactory, b0.f.c.f.c.Single, secondaryTypes, options, null, null, 384), false, 2);
        DeviceAccountDaoFactory deviceAccountDaoFactory = DeviceAccountDaoFactory.INSTANCE;
        b0.f.c.m.c daoScopeDefinition = module.a;
        b0.f.c.f.d_2 daoOptions = module.a(false, false);
        // The DAO definition reuses secondaryTypes from the store definition but takes fresh
        // options from module.a. Both use kind Single.
        b0.f.c.m.c.a(daoScopeDefinition, new b0.f.c.f.a<>(daoScopeDefinition, y_2.a(DeviceAccountDao.class), null, deviceAccountDaoFactory, b0.f.c.f.c.Single, secondaryTypes, daoOptions, null, null, 384), false, 2);
        return Unit.INSTANCE;
    }
}
