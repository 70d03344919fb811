package app.policy.detail;

public final class PolicyDetailModule {
    /**
     * Its definitions come from PolicyDetailModuleDefinition.
     */
    public static final b0.f.c.i.a module = d.a.a.a.v0.m.n1.c.i1(false, false, PolicyDetailModuleDefinition.INSTANCE, 3);
}
