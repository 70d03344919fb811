/*
 * Koin module body that registers PreferencesViewModel as a view-model factory definition in the
 * module's root scope. PreferencesViewModelFactory.INSTANCE supplies each instance.
 * PreferencesModule passes this singleton to module(), which calls invoke with the Module being
 * built.
 */
package app.settings.preferences;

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

public final class PreferencesModuleDefinition extends Lambda implements Function1 {
    public static final PreferencesModuleDefinition INSTANCE = new PreferencesModuleDefinition();

    public PreferencesModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        Module module = (Module) o;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        PreferencesViewModelFactory preferencesViewModelFactory = PreferencesViewModelFactory.INSTANCE;
        // The definition is tied to the root scope, so it is not limited to a narrower scope.
        Qualifier scopeDefinition = module.getRootScope();
        Options options = module.makeOptions(false, false);
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        // Registers the preferences view model as a factory definition
        BeanDefinition definition = new BeanDefinition<>(scopeDefinition, Reflection.getOrCreateKotlinClass(PreferencesViewModel.class), null, preferencesViewModelFactory, Kind.Factory, secondaryTypes, options, new Properties());
        // Kind.Factory creates a new view model on every resolution. The null qualifier and empty
        // secondary types leave it resolvable only by the PreferencesViewModel type.
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        // Marks the already-added definition as a view model, as Koin's androidx viewModel helpers
        // do.
        ModuleExtKt.setIsViewModel(definition);
        return Unit.INSTANCE;
    }
}
