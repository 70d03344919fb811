/*
 * Fills a Koin module with one definition: MovieService as a single instance in the module's root
 * scope, produced by MovieRepositoryFactory. Koin passes the module under construction to invoke.
 * Eager creation is off, so the factory runs when MovieService is first resolved, and that
 * instance is then reused.
 */
package app.movie;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import java.util.concurrent.ConcurrentHashMap;
import org.koin.core.definition.Properties;
import org.koin.core.module.ModuleKt;

public final class MovieModuleDefinition extends Lambda<Unit> implements Function1<Module, Unit> {
    public static final MovieModuleDefinition INSTANCE = new MovieModuleDefinition();

    public MovieModuleDefinition() {
        // Arity 1 matches Function1, whose one argument is the Module receiver.
        super(1);
    }

    public Unit invoke(Module module) {
        Module $this$module = module;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        MovieRepositoryFactory movieRepositoryFactory = MovieRepositoryFactory.INSTANCE;
        Qualifier rootScope = $this$module.getRootScope();
        // makeOptions(false, false) asks for neither override nor creation at start.
        Options options = $this$module.makeOptions(false, false);
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        // A null qualifier and empty secondary types mean the bean answers only to the unqualified
        // MovieService type.
        BeanDefinition<MovieService> movieRepositoryFactory2 = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(MovieService.class), null, movieRepositoryFactory, Kind.Single, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition($this$module.getDefinitions(), movieRepositoryFactory2);
        return Unit.INSTANCE;
    }
}
