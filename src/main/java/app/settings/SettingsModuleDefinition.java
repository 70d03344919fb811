/*
 * Koin module body for the settings screen. When invoked on a module, it builds one factory
 * definition for SettingsViewModel backed by SettingsViewModelFactory. It adds that definition to
 * the module and marks it as a view model so view-model lookups can find it.
 */
package app.settings;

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

public final class SettingsModuleDefinition extends Lambda<Unit> implements Function1<Module, Unit> {
    public static final SettingsModuleDefinition INSTANCE = new SettingsModuleDefinition();

    public SettingsModuleDefinition() {
        // Arity 1: the lambda receives the Module it fills in.
        super(1);
    }

    // Registers the settings view model as a factory definition
    @Override
    public Unit invoke(Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        SettingsViewModelFactory settingsViewModelFactory = SettingsViewModelFactory.INSTANCE;
        Qualifier scopeDefinition = module.getRootScope();
        Options options = module.makeOptions(false, false);
        EmptyList emptyList = EmptyList.INSTANCE;
        // Kind.Factory makes Koin call SettingsViewModelFactory on every resolution instead of
        // reusing one instance. The null qualifier and the empty list mean the view model is found
        // by its class alone, with no extra bound types. Both option flags passed to makeOptions
        // are false.
        BeanDefinition definition = new BeanDefinition(scopeDefinition, Reflection.getOrCreateKotlinClass(SettingsViewModel.class), null, settingsViewModelFactory, Kind.Factory, emptyList, options, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        ModuleExtKt.setIsViewModel(definition);
        return Unit.INSTANCE;
    }
}
