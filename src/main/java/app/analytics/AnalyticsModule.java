package app.analytics;

/**
 * Provide the dependencies for the
 * analytics implementations.
 */
public final class AnalyticsModule {

    /**
     * Built once when the class is initialized, from AnalyticsModuleDefinition.
     */
    public static final b0.f.c.i.a analyticsModule = d.a.a.a.v0.m.n1.c.i1(
            false,
            false,
            AnalyticsModuleDefinition.INSTANCE,
            3);

}
