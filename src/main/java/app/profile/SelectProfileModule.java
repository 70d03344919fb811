package app.profile;

public final class SelectProfileModule {
    /**
     * Its definitions come from SelectProfileModuleDefinition.
     */
    public static final b0.f.c.i.a module = d.a.a.a.v0.m.n1.c.i1(false, false, SelectProfileModuleDefinition.INSTANCE, 3);
}
