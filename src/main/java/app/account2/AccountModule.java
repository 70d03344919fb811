package app.account2;

/**
 * A module to provide the dependencies for the
 * account implementations.
 */
public final class AccountModule {

    /**
     * Built once when the class is initialized, from AccountModuleDefinition.
     */
    public static final b0.f.c.i.a accountModule = d.a.a.a.v0.m.n1.c.i1(false, false, AccountModuleDefinition.INSTANCE, 3);

}
