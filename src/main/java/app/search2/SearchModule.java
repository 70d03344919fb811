package app.search2;

public final class SearchModule {
    /**
     * Module with the search service and search data source definitions.
     */
    public static final b0.f.c.i.a module = d.a.a.a.v0.m.n1.c.i1(false, false, SearchModuleDefinition.INSTANCE, 3);
}
