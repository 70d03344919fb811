package app.inapp.di;

public final class InAppModule {
    /**
     * Built once, at class initialization, from InAppModuleDefinition's two registrations.
     */
    public static final b0.f.c.i.a module = d.a.a.a.v0.m.n1.c.i1(false, false, InAppModuleDefinition.INSTANCE, 3);
}
