package app.purchase;

public final class InAppModule {
    /**
     * Static, so the module is built once, when InAppModule is initialized, from
     * ModuleDefinition.INSTANCE.
     */
    public static final b0.f.c.i.a module = d.a.a.a.v0.m.n1.c.i1(false, false, ModuleDefinition.INSTANCE, 3);

}
