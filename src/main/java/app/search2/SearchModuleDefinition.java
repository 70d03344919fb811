/*
 * Body of the search Koin module. It registers two root-scope factory definitions without
 * qualifiers. SearchServiceFactory produces SearchService from a Retrofit instance.
 * SearchRepositoryFactory produces RemoteDataSource and needs that SearchService plus Moshi.
 * Because both are factories, each RemoteDataSource request also creates a new Retrofit service
 * proxy.
 */
package app.search2;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.content.repository.RemoteDataSource;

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

public final class SearchModuleDefinition extends Lambda implements Function1 {
    public static final SearchModuleDefinition INSTANCE = new SearchModuleDefinition();

    public SearchModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object moduleObject) {
        Module module = (Module) moduleObject;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        SearchServiceFactory searchServiceFactory = SearchServiceFactory.INSTANCE;
        Qualifier scopeDefinition = module.getRootScope();
        Options options = module.makeOptions(false, false);
        EmptyList emptyList = EmptyList.INSTANCE;
        // The same Kind.Factory value is used for both definitions, so Koin caches neither
        // instance.
        Kind factory = Kind.Factory;
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeDefinition, Reflection.getOrCreateKotlinClass(SearchService.class), null, searchServiceFactory, factory, emptyList, options, new Properties(new ConcurrentHashMap<>())));
        SearchRepositoryFactory searchRepositoryFactory = SearchRepositoryFactory.INSTANCE;
        Qualifier scopeDefinition2 = module.getRootScope();
        Options options2 = module.makeOptions(false, false);
        // This binds the RemoteDataSource type to a search-backed implementation. Koin rejects
        // loading another module that defines the same type unless overriding is allowed.
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeDefinition2, Reflection.getOrCreateKotlinClass(RemoteDataSource.class), null, searchRepositoryFactory, factory, emptyList, options2, new Properties(new ConcurrentHashMap<>())));
        return Unit.INSTANCE;
    }
}
