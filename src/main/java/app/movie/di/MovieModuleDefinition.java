/*
 * Fills a Koin module with two factory bindings at the root scope: MovieRemoteService is built by
 * MovieRepositoryFactory, and MovieService is built by RemoteMovieServiceFactory. MovieModule
 * passes the shared instance to module(), which runs invoke once on the new module. Because the
 * kind is Factory, each lookup creates a fresh object. The first binding resolves the second from
 * the same scope, so both must stay in a loaded module.
 */
package app.movie.di;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.movie.MovieRemoteService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import java.util.concurrent.ConcurrentHashMap;
import org.koin.core.definition.Properties;
import org.koin.core.module.ModuleKt;

public final class MovieModuleDefinition extends Lambda<Unit> implements Function1<Module, Unit> {
    /**
     * Stateless; this one instance is what MovieModule passes to module().
     */
    public static final MovieModuleDefinition instance = new MovieModuleDefinition();

    public MovieModuleDefinition() {
        // Arity 1, because the module receiver is the only argument.
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        MovieRepositoryFactory movieRepositoryFactory = MovieRepositoryFactory.instance;
        Qualifier scopeDefinition = $this$module.getRootScope();
        Options options = $this$module.makeOptions(false, false);
        // Both definitions share this list, and it is empty, so each binds only its primary type
        // and can't be reached through another interface.
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        ModuleKt.addDefinition($this$module.getDefinitions(), new BeanDefinition<>(scopeDefinition, Reflection.getOrCreateKotlinClass(MovieRemoteService.class), null, movieRepositoryFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>())));
        RemoteMovieServiceFactory remoteMovieServiceFactory = RemoteMovieServiceFactory.instance;
        Qualifier scopeDefinition2 = $this$module.getRootScope();
        Options options2 = $this$module.makeOptions(false, false);
        ModuleKt.addDefinition($this$module.getDefinitions(), new BeanDefinition<>(scopeDefinition2, Reflection.getOrCreateKotlinClass(MovieService.class), null, remoteMovieServiceFactory, Kind.Factory, secondaryTypes, options2, new Properties(new ConcurrentHashMap<>())));
        return Unit.INSTANCE;
    }
}
