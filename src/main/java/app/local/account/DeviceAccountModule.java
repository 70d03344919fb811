package app.local.account;

public final class DeviceAccountModule {
    /**
     * Wraps DeviceAccountModuleInit, which registers the store and its DAO.
     */
    public static final b0.f.c.i.a module = d.a.a.a.v0.m.n1.c.i1(false, false, DeviceAccountModuleInit.INSTANCE, 3);
}
