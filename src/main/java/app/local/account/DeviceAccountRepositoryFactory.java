package app.local.account;

import app.reflect.y_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DeviceAccountRepositoryFactory extends Lambda implements Function2 {
    public static final DeviceAccountRepositoryFactory INSTANCE = new DeviceAccountRepositoryFactory();

    public DeviceAccountRepositoryFactory() {
        super(2);
    }

    /**
     * Builds the store from the DeviceAccountDao registered in DeviceAccountModuleInit; params is
     * not read.
     */
    @Override
    public Object invoke(Object receiver, Object params) {
        b0.f.c.m.a scope = (b0.f.c.m.a) receiver;
        return new DeviceAccountRepositoryImpl((DeviceAccountDao) scope.b(y_2.a(DeviceAccountDao.class), null, null));
    }
}
