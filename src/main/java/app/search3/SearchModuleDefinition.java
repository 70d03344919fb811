/*
 * Registers two root-scoped definitions in the search module. LocalDataSource is a factory, so
 * each lookup builds a fresh SearchRepository. SearchDao is a single, so all those repositories
 * share one DAO. Resolution runs from repository to DAO to AppDatabase, so the same container
 * needs an AppDatabase binding for either lookup to succeed.
 */
package app.search3;

import app.content.repository.LocalDataSource;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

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
    public final Object invoke(Object receiver) {
        Module module = (Module) receiver;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        SearchRepositoryDefinition searchRepositoryDefinition = SearchRepositoryDefinition.INSTANCE;
        Qualifier repositoryScope = module.getRootScope();
        Options repositoryOptions = module.makeOptions(false, false);
        EmptyList emptyList = EmptyList.INSTANCE;
        // Kind.Factory means SearchRepositoryDefinition runs on every lookup; the null qualifier
        // makes the LocalDataSource type alone the lookup key.
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition<>(repositoryScope, Reflection.getOrCreateKotlinClass(LocalDataSource.class), null, searchRepositoryDefinition, Kind.Factory, emptyList, repositoryOptions, new Properties(new ConcurrentHashMap<>())));
        SearchDaoDefinition searchDaoDefinition = SearchDaoDefinition.INSTANCE;
        Qualifier daoScope = module.getRootScope();
        Options daoOptions = module.makeOptions(false, false);
        // Kind.Single means the DAO is created on its first lookup and cached, so building
        // repositories repeatedly never builds a second DAO.
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition<>(daoScope, Reflection.getOrCreateKotlinClass(SearchDao.class), null, searchDaoDefinition, Kind.Single, emptyList, daoOptions, new Properties(new ConcurrentHashMap<>())));
        return Unit.INSTANCE;
    }
}
