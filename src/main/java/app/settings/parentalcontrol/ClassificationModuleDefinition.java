/*
 * Koin module body that registers ParentalControlViewModel in the module's root scope. The
 * definition is a factory-kind definition marked as a view model, and
 * ParentalControlViewModelFactory.INSTANCE builds its instances. ClassificationModule passes this
 * instance to ModuleKt.module, so it runs against that Module when it is created.
 */
package app.settings.parentalcontrol;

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

public final class ClassificationModuleDefinition extends Lambda implements Function1 {
    /**
     * Single shared instance, referenced from ClassificationModule.
     */
    public static final ClassificationModuleDefinition instance = new ClassificationModuleDefinition();

    public ClassificationModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Module module = (Module) obj;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        ParentalControlViewModelFactory factory = ParentalControlViewModelFactory.INSTANCE;
        Qualifier scopeDefinition = module.getRootScope();
        Options options = module.makeOptions(false, false);
        EmptyList emptyList = EmptyList.INSTANCE;
        // Kind.Factory means each request builds a new ParentalControlViewModel. The null
        // qualifier and empty list mean the definition has no name and no extra bound types.
        BeanDefinition definition = new BeanDefinition<>(scopeDefinition, Reflection.getOrCreateKotlinClass(ParentalControlViewModel.class), null, factory, Kind.Factory, emptyList, options, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        // The view-model flag is set after the definition is added, and it marks the definition
        // for Koin's Android view model helpers.
        ModuleExtKt.setIsViewModel(definition);
        return Unit.INSTANCE;
    }
}
