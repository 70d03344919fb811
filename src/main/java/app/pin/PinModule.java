package app.pin;

public final class PinModule {
    /**
     * Built once, when this class is first loaded, from PinModuleDefinition.instance.
     */
    public static final b0.f.c.i.a module = d.a.a.a.v0.m.n1.c.i1(false, false, PinModuleDefinition.instance, 3);
}
