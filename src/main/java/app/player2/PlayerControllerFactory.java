/*
 * Builds the PlayerDataSource singleton for Koin. It resolves VideoService, CurrentVideoStorage
 * and MovieDataSource from the scope and passes them, with the IO dispatcher, to
 * VideosRepositoryImpl. PlayerModuleDefinition registers INSTANCE.
 */
package app.player2;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class PlayerControllerFactory extends Lambda<PlayerDataSource> implements Function2<Scope, DefinitionParameters, PlayerDataSource> {
    public static final PlayerControllerFactory INSTANCE = new PlayerControllerFactory();

    public PlayerControllerFactory() {
        super(2);
    }

    @Override
    public PlayerDataSource invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The three lookups run in argument order; a missing definition for any of them stops
        // resolution before VideosRepositoryImpl is constructed.
        return new VideosRepositoryImpl((VideoService) $this$single.get(Reflection.getOrCreateKotlinClass(VideoService.class), null, null), (CurrentVideoStorage) $this$single.get(Reflection.getOrCreateKotlinClass(CurrentVideoStorage.class), null, null), (MovieDataSource) $this$single.get(Reflection.getOrCreateKotlinClass(MovieDataSource.class), null, null), Dispatchers.getIO());
    }
}
