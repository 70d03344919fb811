package app.movie.di;

import d.t.n;
import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import app.movie.MovieRemoteService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MovieModuleDefinition extends l implements Function1<b0.f.c.i.a, Unit> {
    public static final MovieModuleDefinition instance = new MovieModuleDefinition();

    public MovieModuleDefinition() {
        super(1);
    }

    /**
     * Registers MovieRemoteService and RemoteMovieService, both as Factory kind. Each registration
     * gets its own options object but shares secondaryTypes.
     */
    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(b0.f.c.i.a $this$module) {
        k.e($this$module, "$this$module");
        MovieRepositoryFactory movieRepositoryFactory = MovieRepositoryFactory.instance;
        b0.f.c.m.c scopeDefinition = $this$module.a;
        b0.f.c.f.d_2 options = $this$module.a(false, false);
        n secondaryTypes = n.f_3;
        b0.f.c.m.c.a(scopeDefinition, new b0.f.c.f.a<>(scopeDefinition, y_2.a(MovieRemoteService.class), null, movieRepositoryFactory, b0.f.c.f.c.Factory, secondaryTypes, options, null, null, 384), false, 2);
        RemoteMovieServiceFactory remoteMovieServiceFactory = RemoteMovieServiceFactory.instance;
        b0.f.c.m.c scopeDefinition2 = $this$module.a;
        b0.f.c.f.d_2 options2 = $this$module.a(false, false);
        // MovieRemoteService is built from this binding, so removing it breaks resolving the first
        // registration.
        b0.f.c.m.c.a(scopeDefinition2, new b0.f.c.f.a<>(scopeDefinition2, y_2.a(RemoteMovieService.class), null, remoteMovieServiceFactory, b0.f.c.f.c.Factory, secondaryTypes, options2, null, null, 384), false, 2);
        return Unit.INSTANCE;
    }
}
