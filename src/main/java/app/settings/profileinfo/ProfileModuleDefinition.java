/*
 * Builds the Koin definition for ProfileInfoViewModel. Koin's module builder, called from
 * ProfileModuleKt, runs the shared stateless INSTANCE on the new Module. That call wraps
 * ProfileViewModelCreator as a factory and adds it to the module's definition set.
 */
package app.settings.profileinfo;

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

/**
 * Registers ProfileInfoViewModel in the module, with ProfileViewModelCreator as its creator.
 */
public final class ProfileModuleDefinition extends Lambda implements Function1 {
    public static final ProfileModuleDefinition INSTANCE = new ProfileModuleDefinition();

    @Override
    public Object invoke(Object obj) {
        Module module = (Module) obj;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        ProfileViewModelCreator creator = ProfileViewModelCreator.INSTANCE;
        // The definition is bound to the module's root scope qualifier rather than a named scope.
        Qualifier scopeDefinition = module.getRootScope();
        Options options = module.makeOptions(false, false);
        // No secondary types, together with the null qualifier in the definition below, means
        // ProfileInfoViewModel itself is the only lookup key.
        EmptyList emptyList = EmptyList.INSTANCE;
        // factory definition for the view model, registered in the module's scope
        BeanDefinition definition = new BeanDefinition<>(scopeDefinition, Reflection.getOrCreateKotlinClass(ProfileInfoViewModel.class), null, creator, Kind.Factory, emptyList, options, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        // The view-model flag is set on the same object already added, so Koin's Android
        // view-model helpers can resolve it.
        ModuleExtKt.setIsViewModel(definition);
        return Unit.INSTANCE;
    }

    public ProfileModuleDefinition() {
        super(1);
    }
}
