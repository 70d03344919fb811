package app.player.remote;

import com.outline.common.util.StringBuilderUtil;

import app.reflect.k;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Registered under MovieDataSource. It wraps the MoviesService that MoviesServiceFactory creates
 * and, unlike the video source, takes no Moshi.
 */
public final class MoviesRepositoryFactory extends Lambda implements Function2 {
    public static final MoviesRepositoryFactory INSTANCE = new MoviesRepositoryFactory();

    public MoviesRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        MoviesService moviesService = (MoviesService) StringBuilderUtil.resolve((b0.f.c.m.a) obj, "$this$factory", (b0.f.c.j.a) obj2, "it", MoviesService.class, null, null);
        b0.f.c.i.a module = VideoModule.module;
        k.e(moviesService, "moviesService");
        return new MoviesRemoteDataSource(moviesService);
    }
}
