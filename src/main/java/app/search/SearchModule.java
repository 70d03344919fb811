package app.search;

/**
 * Holds the module that SearchModuleDefinition fills, built once when the class loads.
 */
public final class SearchModule {
    public static final b0.f.c.i.a module = d.a.a.a.v0.m.n1.c.i1(false, false, SearchModuleDefinition.INSTANCE, 3);
}
