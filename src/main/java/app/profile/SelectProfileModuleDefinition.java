/*
 * Registers ProfileViewModel in a Koin module as a view model. invoke receives the module under
 * construction and builds a factory-kind bean definition in its root scope. That definition hands
 * creation to SelectProfileViewModelInitializer. The definition is added to the module's
 * definitions and then flagged as a view model.
 */
package app.profile;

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

public final class SelectProfileModuleDefinition extends Lambda implements Function1 {
    public static final SelectProfileModuleDefinition INSTANCE = new SelectProfileModuleDefinition();

    public SelectProfileModuleDefinition() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object o) {
        Module module = (Module) o;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        SelectProfileViewModelInitializer selectProfileViewModelInitializer = SelectProfileViewModelInitializer.INSTANCE;
        Qualifier scopeDefinition = module.getRootScope();
        Options options = module.makeOptions(false, false);
        EmptyList emptyList = EmptyList.INSTANCE;
        // A factory definition creates a new ProfileViewModel on each resolution. The null
        // qualifier and empty secondary-type list leave it bound only under its own class, without
        // a name.
        BeanDefinition definition = new BeanDefinition<>(scopeDefinition, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), null, selectProfileViewModelInitializer, Kind.Factory, emptyList, options, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        // The flag is set on the same definition object already added, so the registered entry is
        // the one marked as a view model.
        ModuleExtKt.setIsViewModel(definition);
        return Unit.INSTANCE;
    }
}
