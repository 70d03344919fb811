/*
 * Registers two singletons in the root scope: AccountDeviceStore, built by
 * DeviceAccountRepositoryFactory, and DeviceAccountDao, built by DeviceAccountDaoFactory.
 * Definitions are only built when first requested, so the store can be added before the DAO it
 * resolves. The DAO factory in turn needs an AppDatabase definition, which this module does not
 * add.
 */
package app.local.account;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Reflection;

import app.account2.AccountDeviceStore;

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

public final class DeviceAccountModuleInit extends Lambda implements Function1 {
    public static final DeviceAccountModuleInit INSTANCE = new DeviceAccountModuleInit();

    public DeviceAccountModuleInit() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        Module module = (Module) receiver;
        DeviceAccountRepositoryFactory deviceAccountRepositoryFactory = DeviceAccountRepositoryFactory.INSTANCE;
        Qualifier scopeDefinition = module.getRootScope();
        // The two false flags ask for neither override permission nor creation at start, matching
        // the module(false, false, ...) call.
        Options options = module.makeOptions(false, false);
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        // A null qualifier makes this the unqualified binding, the one that scope.get(..., null,
        // null) finds.
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition<>(scopeDefinition, Reflection.getOrCreateKotlinClass(AccountDeviceStore.class), null, deviceAccountRepositoryFactory, Kind.Single, secondaryTypes, options, new Properties()));
        DeviceAccountDaoFactory deviceAccountDaoFactory = DeviceAccountDaoFactory.INSTANCE;
        Qualifier daoScopeDefinition = module.getRootScope();
        Options daoOptions = module.makeOptions(false, false);
        // The DAO definition reuses secondaryTypes from the store definition but takes fresh
        // options from module.makeOptions. Both use kind Single.
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition<>(daoScopeDefinition, Reflection.getOrCreateKotlinClass(DeviceAccountDao.class), null, deviceAccountDaoFactory, Kind.Single, secondaryTypes, daoOptions, new Properties()));
        return Unit.INSTANCE;
    }
}
