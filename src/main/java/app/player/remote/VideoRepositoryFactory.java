package app.player.remote;

import com.outline.common.util.StringBuilderUtil;
import com.squareup.moshi.Moshi;

import app.reflect.k;
import app.reflect.y_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the object registered under VideoService: a VideosRemoteDataSource wrapping the resolved
 * VideosService and Moshi.
 */
public final class VideoRepositoryFactory extends Lambda implements Function2 {
    public static final VideoRepositoryFactory INSTANCE = new VideoRepositoryFactory();

    public VideoRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        b0.f.c.m.a scope = (b0.f.c.m.a) obj;
        VideosService videosService = (VideosService) StringBuilderUtil.resolve(scope, "$this$factory", (b0.f.c.j.a) obj2, "it", VideosService.class, null, null);
        // Moshi is looked up with no qualifier, unlike the named Retrofit lookups in the movie and
        // concurrency factories.
        Moshi moshi = (Moshi) scope.b(y_2.a(Moshi.class), null, null);
        // Touching the module field forces its class to initialize
        b0.f.c.i.a module = VideoModule.module;
        k.e(videosService, "videosService");
        k.e(moshi, "moshi");
        return new VideosRemoteDataSource(videosService, moshi);
    }
}
