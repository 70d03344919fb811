package app.settings.accountinfo;

public final class AccountInfoModule {
    /**
     * Created once, when the class loads, from AccountInfoModuleDefinition.
     */
    public static final b0.f.c.i.a instance = d.a.a.a.v0.m.n1.c.i1(false, false, AccountInfoModuleDefinition.INSTANCE, 3);
}
