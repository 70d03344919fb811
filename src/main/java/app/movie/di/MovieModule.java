package app.movie.di;

public final class MovieModule {
    /**
     * Built once at class load, with MovieModuleDefinition supplying its registrations.
     */
    public static final b0.f.c.i.a movieModule = d.a.a.a.v0.m.n1.c.i1(false, false, MovieModuleDefinition.instance, 3);
}
