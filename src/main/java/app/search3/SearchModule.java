package app.search3;

/**
 * Module binding LocalDataSource with kind Factory and SearchDao with kind Single.
 */
public final class SearchModule {
    public static final b0.f.c.i.a module = d.a.a.a.v0.m.n1.c.i1(false, false, SearchModuleDefinition.INSTANCE, 3);
}
