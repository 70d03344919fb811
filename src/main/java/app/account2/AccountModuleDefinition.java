/*
 * Koin module body for the account feature, run once when the module is built. It adds a single
 * factory definition whose instances come from AccountViewModelDefinition.
 */
package app.account2;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;

public final class AccountModuleDefinition extends Lambda<Unit> implements Function1<Module, Unit> {

    public static final AccountModuleDefinition INSTANCE = new AccountModuleDefinition();

    @Override
    public Unit invoke(Module module) {
        AccountViewModelDefinition definition = AccountViewModelDefinition.INSTANCE;
        Qualifier factory = module.getRootScope();
        Options options = module.makeOptions(false, false);
        EmptyList qualifier = EmptyList.INSTANCE;
        // Factory kind, so every lookup builds a fresh repository instead of sharing one.
        Kind kind = Kind.Factory;

        // Lookups for the AccountRemoteApi type are answered by the AccountViewModelDefinition
        // lambda, which constructs an AccountRepositoryImpl.
        ModuleKt.addDefinition(module.getDefinitions(),
                new BeanDefinition<>(factory, Reflection.getOrCreateKotlinClass(AccountRemoteApi.class), null, definition, kind, qualifier, options, new Properties()));

        return Unit.INSTANCE;
    }

    public AccountModuleDefinition() {
        // The lambda arity of 1 matches invoke, which takes only the module.
        super(1);
    }

}
