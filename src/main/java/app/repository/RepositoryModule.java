package app.repository;

public final class RepositoryModule {
    /**
     * Module with the ConfigRepository definition from RepositoryModuleDefinition.
     */
    public static final b0.f.c.i.a module = d.a.a.a.v0.m.n1.c.i1(false, false, RepositoryModuleDefinition.INSTANCE, 3);
}
