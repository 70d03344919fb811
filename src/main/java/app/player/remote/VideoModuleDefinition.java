/*
 * Registers six factory bindings in the video Koin module as three pairs, each a Retrofit service
 * plus the data source that wraps it: VideosService and VideoService, MoviesService and
 * MovieDataSource, ConcurrencyService and ConcurrencyRemoteSource. Every binding sits in the root
 * scope with no qualifier, no secondary types and both option flags false. Registration order does
 * not constrain resolution, because each factory looks up its service only when it is invoked.
 * Every lookup builds new objects, so resolving a data source also creates a new service proxy.
 */
package app.player.remote;

import app.player.remote.concurrency.ConcurrencyService;
import app.player2.MovieDataSource;
import app.player2.VideoService;
import app.concurrency.ConcurrencyRemoteSource;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import java.util.concurrent.ConcurrentHashMap;
import org.koin.core.definition.Properties;
import org.koin.core.module.ModuleKt;

public final class VideoModuleDefinition extends Lambda implements Function1 {
    public static final VideoModuleDefinition INSTANCE = new VideoModuleDefinition();

    public VideoModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Module module = (Module) obj;
        // Throws NullPointerException if invoked without a module.
        Intrinsics.checkNotNullParameter(module, "$this$module");
        VideoRepositoryFactory videoRepositoryFactory = VideoRepositoryFactory.INSTANCE;
        Qualifier scopeDefinition = module.getRootScope();
        // A separate Options object is made for each definition rather than shared.
        Options options = module.makeOptions(false, false);
        EmptyList emptyList = EmptyList.INSTANCE;
        // Set to Kind.Factory inside the first call and reused by the other five definitions.
        Kind kind;
        // VideoService is served by the VideosRemoteDataSource from VideoRepositoryFactory, which
        // needs the VideosService registered next.
        ModuleKt.addDefinition(module.getDefinitions(),
                new BeanDefinition<>(scopeDefinition, Reflection.getOrCreateKotlinClass(VideoService.class), null, videoRepositoryFactory, kind = Kind.Factory, emptyList, options, new Properties(new ConcurrentHashMap<>())));
        VideosServiceFactory videosServiceFactory = VideosServiceFactory.INSTANCE;
        Qualifier scopeDefinition2 = module.getRootScope();
        Options options2 = module.makeOptions(false, false);
        // VideosService is created from the unqualified Retrofit.
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition<>(scopeDefinition2, Reflection.getOrCreateKotlinClass(VideosService.class), null, videosServiceFactory, kind, emptyList, options2, new Properties(new ConcurrentHashMap<>())));
        MoviesRepositoryFactory moviesRepositoryFactory = MoviesRepositoryFactory.INSTANCE;
        Qualifier scopeDefinition3 = module.getRootScope();
        Options options3 = module.makeOptions(false, false);
        // MovieDataSource is served by MoviesRemoteDataSource, which resolves the MoviesService
        // registered next.
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition<>(scopeDefinition3, Reflection.getOrCreateKotlinClass(MovieDataSource.class), null, moviesRepositoryFactory, kind, emptyList, options3, new Properties(new ConcurrentHashMap<>())));
        MoviesServiceFactory moviesServiceFactory = MoviesServiceFactory.INSTANCE;
        Qualifier scopeDefinition4 = module.getRootScope();
        Options options4 = module.makeOptions(false, false);
        // MoviesService needs the retrofitXml Retrofit and ConcurrencyService below needs
        // retrofitConcurrency, so both qualified Retrofit definitions have to be in a loaded
        // module for these lookups to succeed.
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition<>(scopeDefinition4, Reflection.getOrCreateKotlinClass(MoviesService.class), null, moviesServiceFactory, kind, emptyList, options4, new Properties(new ConcurrentHashMap<>())));
        ConcurrencyServiceFactory concurrencyServiceFactory = ConcurrencyServiceFactory.INSTANCE;
        Qualifier scopeDefinition5 = module.getRootScope();
        Options options5 = module.makeOptions(false, false);
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition<>(scopeDefinition5, Reflection.getOrCreateKotlinClass(ConcurrencyService.class), null, concurrencyServiceFactory, kind, emptyList, options5, new Properties(new ConcurrentHashMap<>())));
        ConcurrencyRepositoryFactory concurrencyRepositoryFactory = ConcurrencyRepositoryFactory.INSTANCE;
        Qualifier scopeDefinition6 = module.getRootScope();
        Options options6 = module.makeOptions(false, false);
        // ConcurrencyRemoteSource is served by the ConcurrencyRemoteDataSource that
        // ConcurrencyRepositoryFactory builds.
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition<>(scopeDefinition6, Reflection.getOrCreateKotlinClass(ConcurrencyRemoteSource.class), null, concurrencyRepositoryFactory, kind, emptyList, options6, new Properties(new ConcurrentHashMap<>())));
        return Unit.INSTANCE;
    }
}
