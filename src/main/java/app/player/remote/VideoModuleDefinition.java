package app.player.remote;

import app.player.remote.concurrency.ConcurrencyService;
import app.player2.MovieDataSource;
import app.player2.VideoService;
import app.concurrency.ConcurrencyRemoteSource;

import app.reflect.k;
import app.reflect.y_2;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Registers six definitions, all of Factory kind with an empty list and options created per
 * definition. Each service is paired with the data source that resolves it.
 */
public final class VideoModuleDefinition extends Lambda implements Function1 {
    public static final VideoModuleDefinition INSTANCE = new VideoModuleDefinition();

    public VideoModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        b0.f.c.i.a module = (b0.f.c.i.a) obj;
        k.e(module, "$this$module");
        // This factory returns a VideosRemoteDataSource, but the definition is keyed by
        // VideoService, the type callers request.
        VideoRepositoryFactory videoRepositoryFactory = VideoRepositoryFactory.INSTANCE;
        b0.f.c.m.c scopeDefinition = module.a;
        b0.f.c.f.d_2 options = module.a(false, false);
        EmptyList emptyList = EmptyList.INSTANCE;
        b0.f.c.f.c kind;
        // kind is assigned only inside this first call and reused by every later registration.
        // Moving or dropping this one leaves kind unassigned, and the file stops compiling.
        b0.f.c.m.c.a(scopeDefinition,
                new b0.f.c.f.a<>(scopeDefinition, y_2.a(VideoService.class), null, videoRepositoryFactory, kind = b0.f.c.f.c.Factory, emptyList, options, null, null,
                384), false, 2);
        VideosServiceFactory videosServiceFactory = VideosServiceFactory.INSTANCE;
        b0.f.c.m.c scopeDefinition2 = module.a;
        b0.f.c.f.d_2 options2 = module.a(false, false);
        b0.f.c.m.c.a(scopeDefinition2, new b0.f.c.f.a<>(scopeDefinition2, y_2.a(VideosService.class), null, videosServiceFactory, kind, emptyList, options2, null, null, 384), false, 2);
        MoviesRepositoryFactory moviesRepositoryFactory = MoviesRepositoryFactory.INSTANCE;
        b0.f.c.m.c scopeDefinition3 = module.a;
        b0.f.c.f.d_2 options3 = module.a(false, false);
        // As with VideoService, the key types MovieDataSource and ConcurrencyRemoteSource name
        // what callers resolve, not the classes the factories build.
        b0.f.c.m.c.a(scopeDefinition3, new b0.f.c.f.a<>(scopeDefinition3, y_2.a(MovieDataSource.class), null, moviesRepositoryFactory, kind, emptyList, options3, null, null, 384), false,
                2);
        MoviesServiceFactory moviesServiceFactory = MoviesServiceFactory.INSTANCE;
        b0.f.c.m.c scopeDefinition4 = module.a;
        b0.f.c.f.d_2 options4 = module.a(false, false);
        b0.f.c.m.c.a(scopeDefinition4, new b0.f.c.f.a<>(scopeDefinition4, y_2.a(MoviesService.class), null, moviesServiceFactory, kind, emptyList, options4, null, null, 384), false, 2);
        ConcurrencyServiceFactory concurrencyServiceFactory = ConcurrencyServiceFactory.INSTANCE;
        b0.f.c.m.c scopeDefinition5 = module.a;
        b0.f.c.f.d_2 options5 = module.a(false, false);
        b0.f.c.m.c.a(scopeDefinition5, new b0.f.c.f.a<>(scopeDefinition5, y_2.a(ConcurrencyService.class), null, concurrencyServiceFactory, kind, emptyList, options5, null, null, 384),
                false, 2);
        ConcurrencyRepositoryFactory concurrencyRepositoryFactory = ConcurrencyRepositoryFactory.INSTANCE;
        b0.f.c.m.c scopeDefinition6 = module.a;
        b0.f.c.f.d_2 options6 = module.a(false, false);
        b0.f.c.m.c.a(scopeDefinition6, new b0.f.c.f.a<>(scopeDefinition6, y_2.a(ConcurrencyRemoteSource.class), null, concurrencyRepositoryFactory, kind, emptyList, options6, null, null, 384),
                false, 2);
        return Unit.INSTANCE;
    }
}
