/*
 * Koin factory for the VideoService binding. It resolves VideosService and Moshi from the scope,
 * both unqualified, checks them, and returns a new VideosRemoteDataSource.
 */
package app.player.remote;

import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class VideoRepositoryFactory extends Lambda implements Function2 {
    public static final VideoRepositoryFactory INSTANCE = new VideoRepositoryFactory();

    public VideoRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        // Runs VideosServiceFactory, so each data source comes with a fresh VideosService proxy.
        VideosService videosService = (VideosService) scope.get(Reflection.getOrCreateKotlinClass(VideosService.class), null, null);
        Moshi moshi = (Moshi) scope.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null);
        // Touching the module field forces its class to initialize
        Module module = VideoModule.module;
        // Throws NullPointerException if either lookup returned null, and the data source is then
        // not created.
        Intrinsics.checkNotNullParameter(videosService, "videosService");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        return new VideosRemoteDataSource(videosService, moshi);
    }
}
