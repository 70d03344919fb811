package app.movie.di;

import app.movie.MovieRemoteService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;

import com.squareup.moshi.Moshi;
import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class MovieRepositoryFactory extends Lambda<MovieRemoteService> implements Function2<Scope, DefinitionParameters, MovieRemoteService> {
    /**
     * Stateless, so one shared instance serves the registration.
     */
    public static final MovieRepositoryFactory instance = new MovieRepositoryFactory();

    public MovieRepositoryFactory() {
        super(2);
    }

    /**
     * Registered under MovieRemoteService, so callers get a RemoteMovieDataSource through that
     * type. Both MovieService and Moshi must be resolvable in the same scope.
     */
    @Override // kotlin.jvm.functions.Function2
    public final MovieRemoteService invoke(Scope $this$factory, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        MovieService movieService = (MovieService) $this$factory.get(Reflection.getOrCreateKotlinClass(MovieService.class), null, null);
        Moshi moshi = (Moshi) $this$factory.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null);
        // reading the module holder makes sure it is initialized
        Module module = MovieModule.movieModule;
        Intrinsics.checkNotNullParameter(movieService, "movieService");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        return new RemoteMovieDataSource(movieService, moshi);
    }
}
