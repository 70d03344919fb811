/*
 * Koin definition body that builds the MovieService singleton. It resolves a MovieRemoteService
 * from the calling scope and wraps it in MovieRepositoryImpl together with the IO dispatcher.
 * MovieModuleDefinition registers INSTANCE as the Kind.Single factory.
 */
package app.movie;

import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class MovieRepositoryFactory extends Lambda<MovieService> implements Function2<Scope, DefinitionParameters, MovieService> {
    public static final MovieRepositoryFactory INSTANCE = new MovieRepositoryFactory();

    public MovieRepositoryFactory() {
        super(2);
    }

    @Override
    public MovieService invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Scope.get with no qualifier or parameters resolves the unqualified MovieRemoteService
        // definition, which must be registered in a loaded module or resolution fails.
        return new MovieRepositoryImpl((MovieRemoteService) $this$single.get(Reflection.getOrCreateKotlinClass(MovieRemoteService.class), null, null), Dispatchers.getIO());
    }
}
