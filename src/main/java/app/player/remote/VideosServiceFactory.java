package app.player.remote;

import com.outline.common.util.StringBuilderUtil;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

/**
 * Creates VideosService from the unqualified Retrofit. VideoRepositoryFactory resolves this type,
 * so the two registrations work as a pair.
 */
public final class VideosServiceFactory extends Lambda implements Function2 {
    public static final VideosServiceFactory INSTANCE = new VideosServiceFactory();

    public VideosServiceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Retrofit retrofit = (Retrofit) StringBuilderUtil.resolve((b0.f.c.m.a) obj, "$this$factory", (b0.f.c.j.a) obj2, "it", Retrofit.class, null, null);
        // Read only to force VideoModule to initialize; the local itself is never used.
        b0.f.c.i.a module = VideoModule.module;
        return (VideosService) StringBuilderUtil.createService(retrofit, "retrofit", VideosService.class, "retrofit.create(VideosService::class.java)");
    }
}
