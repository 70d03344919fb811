/*
 * Koin factory for the MovieDataSource binding. It resolves MoviesService, which
 * MoviesServiceFactory builds from the retrofitXml Retrofit, and returns a new
 * MoviesRemoteDataSource around it.
 */
package app.player.remote;


import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;

public final class MoviesRepositoryFactory extends Lambda implements Function2 {
    public static final MoviesRepositoryFactory INSTANCE = new MoviesRepositoryFactory();

    public MoviesRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        MoviesService moviesService = (MoviesService) ((Scope) obj).get(Reflection.getOrCreateKotlinClass(MoviesService.class), null, null);
        Module module = VideoModule.module;
        // Throws NullPointerException if the lookup returned null; unlike the video and profile
        // sources, no Moshi is passed.
        Intrinsics.checkNotNullParameter(moviesService, "moviesService");
        return new MoviesRemoteDataSource(moviesService);
    }
}
