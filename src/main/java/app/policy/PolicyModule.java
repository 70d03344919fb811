package app.policy;

/**
 * Module binding SessionTokenProvider to AssetPolicyReader with kind Single.
 */
public final class PolicyModule {
    public static final b0.f.c.i.a module = d.a.a.a.v0.m.n1.c.i1(false, false, PolicyModuleDefinition.INSTANCE, 3);
}
