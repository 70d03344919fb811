/*
 * Koin module body that registers PinViewModel in the module's root scope. The definition is a
 * factory-kind definition marked as a view model, and PinViewModelFactory builds its instances. It
 * runs against the Module passed in when PinModule is created.
 */
package app.pin;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.EmptyList;
import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;

public final class PinModuleDefinition extends Lambda implements Function1 {
    /**
     * Shared instance passed to ModuleKt.module in PinModule.
     */
    public static final PinModuleDefinition instance = new PinModuleDefinition();

    public PinModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Module module = (Module) obj;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        PinViewModelFactory factory = PinViewModelFactory.instance;
        Qualifier scopeDefinition = module.getRootScope();
        Options options = module.makeOptions(false, false);
        EmptyList emptyList = EmptyList.INSTANCE;
        // Kind.Factory gives a new PinViewModel per request. The null qualifier and empty list
        // mean no name and no extra bound types.
        BeanDefinition definition = new BeanDefinition<>(scopeDefinition, Reflection.getOrCreateKotlinClass(PinViewModel.class), null, factory, Kind.Factory, emptyList, options, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        // The view-model flag is set after the definition is added, and it marks the definition
        // for Koin's Android view model helpers.
        ModuleExtKt.setIsViewModel(definition);
        return Unit.INSTANCE;
    }
}
