package app.movie.di;

import app.movie.MovieRemoteService;

import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.jvm.functions.Function2;

import t.j.a.w_2;

public final class MovieRepositoryFactory extends l implements Function2<b0.f.c.m.a, b0.f.c.j.a, MovieRemoteService> {
    /**
     * Stateless, so one shared instance serves the registration.
     */
    public static final MovieRepositoryFactory instance = new MovieRepositoryFactory();

    public MovieRepositoryFactory() {
        super(2);
    }

    /**
     * Registered under MovieRemoteService, so callers get a RemoteMovieDataSource through that
     * type. Both RemoteMovieService and w_2 must be resolvable in the same scope.
     */
    @Override // kotlin.jvm.functions.Function2
    public final MovieRemoteService invoke(b0.f.c.m.a $this$factory, b0.f.c.j.a it) {
        k.e($this$factory, "$this$factory");
        k.e(it, "it");
        RemoteMovieService movieService = (RemoteMovieService) $this$factory.b(y_2.a(RemoteMovieService.class), null, null);
        w_2 moshi = (w_2) $this$factory.b(y_2.a(w_2.class), null, null);
        // reading the module holder makes sure it is initialized
        b0.f.c.i.a module = MovieModule.movieModule;
        k.e(movieService, "movieService");
        k.e(moshi, "moshi");
        return new RemoteMovieDataSource(movieService, moshi);
    }
}
