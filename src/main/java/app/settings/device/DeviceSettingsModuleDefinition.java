/*
 * Fills the device settings dependency module. The module builder invokes this singleton with the
 * module being built. It registers one factory definition for ManageDeviceViewModel in the root
 * scope, creates instances through ManageDeviceViewModelFactory, and then flags the definition as
 * a view model.
 */
package app.settings.device;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;

public final class DeviceSettingsModuleDefinition extends Lambda implements Function1 {
    public static final DeviceSettingsModuleDefinition INSTANCE = new DeviceSettingsModuleDefinition();

    public DeviceSettingsModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Module module = (Module) obj;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        ManageDeviceViewModelFactory manageDeviceViewModelFactory = ManageDeviceViewModelFactory.INSTANCE;
        Qualifier instanceRegistry = module.getRootScope();
        // Options are made with both flags switched off.
        Options options = module.makeOptions(false, false);
        // An empty list of secondary types means the view model can be resolved only by its own
        // class.
        EmptyList emptyList = EmptyList.INSTANCE;
        // The factory kind makes the scope build a fresh view model on each request rather than
        // reuse a single instance.
        Kind kind = Kind.Factory;
        // Registers ManageDeviceViewModel as a factory definition and marks it as a view model.
        BeanDefinition beanDefinition = new BeanDefinition(instanceRegistry, Reflection.getOrCreateKotlinClass(ManageDeviceViewModel.class), null, manageDeviceViewModelFactory, kind, emptyList, options, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);
        ModuleExtKt.setIsViewModel(beanDefinition);
        return Unit.INSTANCE;
    }
}
