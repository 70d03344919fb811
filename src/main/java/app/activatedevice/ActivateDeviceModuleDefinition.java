/*
 * Koin module body that registers ActivateDeviceViewModel in the module's root scope. The
 * definition has no qualifier and no secondary types, and ActivateDeviceViewModelFactory builds
 * each instance. The definition is then marked as a view model so that Koin's AndroidX integration
 * treats it as one.
 */
package app.activatedevice;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;

public final class ActivateDeviceModuleDefinition extends Lambda implements Function1 {
    public static final ActivateDeviceModuleDefinition INSTANCE = new ActivateDeviceModuleDefinition();

    @Override
    public Object invoke(Object o) {
        Module module = (Module) o;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        // Registers ActivateDeviceViewModel as a factory definition
        ActivateDeviceViewModelFactory factory = ActivateDeviceViewModelFactory.INSTANCE;
        Qualifier registry = module.getRootScope();
        // Kind.Factory makes Koin run the factory on every request instead of keeping one shared
        // instance.
        BeanDefinition<ActivateDeviceViewModel> definition =
            new BeanDefinition<>(
                registry,
                Reflection.getOrCreateKotlinClass(ActivateDeviceViewModel.class),
                null,
                factory,
                Kind.Factory,
                EmptyList.INSTANCE,
                module.makeOptions(false, false), new Properties());
        // The definition is added to the module's definition set before it is flagged.
        // setIsViewModel changes that same object, so the module holds the flagged definition.
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        ModuleExtKt.setIsViewModel(definition);
        return Unit.INSTANCE;
    }

    public ActivateDeviceModuleDefinition() {
        super(1);
    }
}
