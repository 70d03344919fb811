package app.movie.di;

import retrofit2.Retrofit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class RemoteMovieServiceFactory extends Lambda<MovieService> implements Function2<Scope, DefinitionParameters, MovieService> {
    public static final RemoteMovieServiceFactory instance = new RemoteMovieServiceFactory();

    public RemoteMovieServiceFactory() {
        super(2);
    }

    /**
     * Builds the Retrofit proxy for MovieService. A Retrofit binding must be resolvable
     * wherever this one is looked up.
     */
    @Override // kotlin.jvm.functions.Function2
    public final MovieService invoke(Scope $this$factory, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        Retrofit retrofit = (Retrofit) $this$factory.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null);
        // reading the module holder makes sure it is initialized
        Module module = MovieModule.movieModule;
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object create = retrofit.create(MovieService.class);
        Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(MovieService::class.java)");
        return (MovieService) create;
    }
}
