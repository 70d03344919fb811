/*
 * Builds a Koin module that wires the account API in two steps: first a Retrofit-generated
 * AccountService, then a data source exposed as AccountRemoteService and built from that service
 * plus Moshi. The definition lambda runs when the static module field is initialised and adds two
 * factory bean definitions to the root scope. Later lookups call AccountServiceFactory and
 * AccountRepositoryFactory, in that dependency order.
 */
package app.account3;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.account2.AccountRemoteService;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.koin.core.definition.Properties;
import org.koin.core.qualifier.Qualifier;
import org.koin.dsl.ModuleKt;

public final class AccountModule {
    /**
     * Both flags are false, so the module is not created eagerly at start and its definitions may
     * not override existing ones.
     */
    public static final Module module = ModuleKt.module(false, false, AccountModuleDefinition.INSTANCE);

    /**
     * The module body as a one-argument function: the receiver is the Module being filled, and
     * invoke returns Unit.
     */
    public static final class AccountModuleDefinition extends Lambda implements Function1 {
        public static final AccountModuleDefinition INSTANCE = new AccountModuleDefinition();

        @Override
        public Object invoke(Object receiver) {
            Module module = (Module) receiver;
            Intrinsics.checkNotNullParameter(module, "$this$module");
            // Registers the service and the data source as factories in the module's root scope.
            AccountServiceFactory accountServiceFactory = AccountServiceFactory.INSTANCE;
            Qualifier scopeDefinition = module.getRootScope();
            // Both option flags are off, so this definition is neither created at start nor
            // allowed to replace another binding of the same type.
            Options options = module.makeOptions(false, false);
            EmptyList emptyList = EmptyList.INSTANCE;
            // Factory kind means every lookup runs the factory again instead of caching one
            // instance; the same kind is reused for the second definition.
            Kind kind = Kind.Factory;
            // No qualifier and no secondary types, so callers must request exactly AccountService
            // to reach this factory.
            BeanDefinition<?> beanDefinition = new BeanDefinition<>(scopeDefinition, Reflection.getOrCreateKotlinClass(AccountService.class), null, accountServiceFactory, kind, emptyList, options, new Properties());
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);
            AccountRepositoryFactory accountRepositoryFactory = AccountRepositoryFactory.INSTANCE;
            Qualifier scopeDefinition2 = module.getRootScope();
            Options options2 = module.makeOptions(false, false);
            // The data source is bound under AccountRemoteService, not under its concrete class.
            // Its factory looks up AccountService, so the first definition must resolve in the
            // same scope.
            BeanDefinition<?> beanDefinition2 = new BeanDefinition<>(scopeDefinition2, Reflection.getOrCreateKotlinClass(AccountRemoteService.class), null, accountRepositoryFactory, kind, emptyList, options2, new Properties());
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), beanDefinition2);
            return Unit.INSTANCE;
        }

        public AccountModuleDefinition() {
            // Arity 1 matches the single receiver argument of invoke.
            super(1);
        }
    }
}
