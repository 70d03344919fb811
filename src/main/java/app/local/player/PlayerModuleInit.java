/*
 * Adds two root-scope singletons: CurrentVideoStorage, made by CurrentVideoRepositoryFactory, and
 * CurrentVideoDao, made by CurrentVideoDaoFactory. Neither is built until requested, so
 * registering the storage before its DAO works. Resolving the DAO also needs an AppDatabase
 * definition from another loaded module.
 */
package app.local.player;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Reflection;

import app.player2.CurrentVideoStorage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;

public final class PlayerModuleInit extends Lambda implements Function1 {
    public static final PlayerModuleInit INSTANCE = new PlayerModuleInit();

    public PlayerModuleInit() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        Module module = (Module) receiver;
        CurrentVideoRepositoryFactory currentVideoRepositoryFactory = CurrentVideoRepositoryFactory.INSTANCE;
        Qualifier scopeDefinition = module.getRootScope();
        // Both flags are false: no overriding of an existing definition and no eager creation at
        // start.
        Options options = module.makeOptions(false, false);
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        // The null qualifier makes this the default CurrentVideoStorage binding; the empty
        // secondaryTypes list binds it to no other type.
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition<>(scopeDefinition, Reflection.getOrCreateKotlinClass(CurrentVideoStorage.class), null, currentVideoRepositoryFactory, Kind.Single, secondaryTypes, options, new Properties()));
        CurrentVideoDaoFactory currentVideoDaoFactory = CurrentVideoDaoFactory.INSTANCE;
        Qualifier daoScopeDefinition = module.getRootScope();
        Options daoOptions = module.makeOptions(false, false);
        // Same shape as the storage definition: fresh options from module.makeOptions, shared
        // secondaryTypes, kind Single.
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition<>(daoScopeDefinition, Reflection.getOrCreateKotlinClass(CurrentVideoDao.class), null, currentVideoDaoFactory, Kind.Single, secondaryTypes, daoOptions, new Properties()));
        return Unit.INSTANCE;
    }
}
