package app.account.di;

public final class AccountModule {

    /**
     * Built once, when the class loads; every definition in it comes from AccountModuleDefinition.
     */
    public static final b0.f.c.i.a module = d.a.a.a.v0.m.n1.c.i1(false, false, AccountModuleDefinition.INSTANCE, 3);
}
