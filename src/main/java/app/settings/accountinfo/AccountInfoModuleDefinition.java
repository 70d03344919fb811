/*
 * Koin module body for the account info screens. When invoked on a module, it builds one factory
 * definition for AccountViewModel2 backed by AccountViewModelFactory. It adds that definition to
 * the module and flags it as a view model so view-model lookups resolve it.
 */
package app.settings.accountinfo;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;

public final class AccountInfoModuleDefinition extends Lambda<Unit> implements Function1<Module, Unit> {
    public static final AccountInfoModuleDefinition INSTANCE = new AccountInfoModuleDefinition();

    public AccountInfoModuleDefinition() {
        // Arity 1: the lambda receives the Module it fills in.
        super(1);
    }

    // Registers the account view model as a factory definition
    @Override
    public Unit invoke(Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        AccountViewModelFactory accountViewModelFactory = AccountViewModelFactory.INSTANCE;
        Qualifier scopeDefinition = module.getRootScope();
        Options options = module.makeOptions(false, false);
        EmptyList emptyList = EmptyList.INSTANCE;
        // Kind.Factory means AccountViewModelFactory runs for every resolution rather than one
        // shared instance. The null qualifier and the empty secondary-type list mean
        // AccountViewModel2 is found by its class alone. Both option flags passed to makeOptions
        // are false.
        BeanDefinition definition = new BeanDefinition(scopeDefinition, Reflection.getOrCreateKotlinClass(AccountViewModel2.class), null, accountViewModelFactory, Kind.Factory, emptyList, options, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        ModuleExtKt.setIsViewModel(definition);
        return Unit.INSTANCE;
    }
}
