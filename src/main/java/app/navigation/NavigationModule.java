package app.navigation;

public final class NavigationModule {
    /**
     * Module built from NavigationModuleDefinition; that class holds the registrations.
     */
    public static final b0.f.c.i.a navigationModule = d.a.a.a.v0.m.n1.c.i1(false, false, NavigationModuleDefinition.INSTANCE, 3);
}
