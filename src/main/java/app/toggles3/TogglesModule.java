package app.toggles3;

/**
 * Module binding the three toggle-store interfaces, each with kind Single.
 */
public final class TogglesModule {
    public static final b0.f.c.i.a module = d.a.a.a.v0.m.n1.c.i1(false, false, TogglesModuleDefinition.INSTANCE, 3);
}
