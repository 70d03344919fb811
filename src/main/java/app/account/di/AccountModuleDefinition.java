/*
 * Fills a Koin module with one definition that builds ForgotPinViewModel through
 * AccountViewModelFactory. AccountModule passes INSTANCE to the module builder, which calls invoke
 * with the new Module. The definition is added to that module and then flagged as a view model.
 */
package app.account.di;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;

public final class AccountModuleDefinition extends Lambda implements Function1 {

    public static final AccountModuleDefinition INSTANCE = new AccountModuleDefinition();

    public AccountModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        Module module = (Module) o;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        AccountViewModelFactory accountViewModelFactory = AccountViewModelFactory.INSTANCE;
        Qualifier registry = module.getRootScope();
        Options options = module.makeOptions(false, false);
        EmptyList typeParameters = EmptyList.INSTANCE;
        // Kind.Factory makes Koin call the factory on each request instead of caching one
        // instance, and the null qualifier means lookups match by type alone.
        BeanDefinition definition = new BeanDefinition<>(registry, Reflection.getOrCreateKotlinClass(ForgotPinViewModel.class), null, accountViewModelFactory, Kind.Factory, typeParameters, options, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        // Marks the definition as a view model so Koin's view-model helpers can resolve it.
        ModuleExtKt.setIsViewModel(definition);
        return Unit.INSTANCE;
    }
}
