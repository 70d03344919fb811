package app.home;

public final class HomeModule {

    /**
     * Built once, when the class loads; every definition in it comes from HomeModuleDefinition.
     */
    public static final b0.f.c.i.a module = d.a.a.a.v0.m.n1.c.i1(false, false, HomeModuleDefinition.INSTANCE, 3);
}
