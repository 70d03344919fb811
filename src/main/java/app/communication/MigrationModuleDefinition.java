/*
 * Builds Koin's migration module when Koin's module function invokes it with the module under
 * construction. It adds one definition for MigrationCommunicationViewModel to the root scope and
 * flags that definition as a view model. Instances come from MigrationViewModelFactory, which runs
 * again for every request.
 */
package app.communication;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.core.scope.ScopeDefinition;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.definition.Properties;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;

public final class MigrationModuleDefinition extends Lambda implements Function1 {
    public static final MigrationModuleDefinition INSTANCE = new MigrationModuleDefinition();

    @Override
    public Object invoke(Object obj) {
        Module module = (Module) obj;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        MigrationViewModelFactory factory = MigrationViewModelFactory.INSTANCE;
        Qualifier rootScope = module.getRootScope();
        Options options = module.makeOptions(false, false);
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        // Kind.Factory keeps no cached instance, so each lookup runs the factory again. The null
        // qualifier and empty secondary types mean lookups must ask for
        // MigrationCommunicationViewModel by its own class.
        BeanDefinition beanDefinition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(MigrationCommunicationViewModel.class), null, factory, Kind.Factory, secondaryTypes, options, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);
        // The flag is set on the definition object already added above, so the registered entry
        // carries it.
        ModuleExtKt.setIsViewModel(beanDefinition);
        return Unit.INSTANCE;
    }

    public MigrationModuleDefinition() {
        super(1);
    }
}
