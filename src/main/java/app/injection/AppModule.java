package app.injection;

public final class AppModule {
    /**
     * Module whose definitions come from ModuleDefinition.INSTANCE; it exists once per class load.
     */
    public static final b0.f.c.i.a appModule = d.a.a.a.v0.m.n1.c.i1(false, false, ModuleDefinition.INSTANCE, 3);
}
