/*
 * Declares the Koin module that lets the create-profile screen obtain a ProfileViewModel. Building
 * the module runs the nested definition, which registers CreateProfileViewModelFactory in the root
 * scope as a factory marked as a view model.
 */
package app.login.firstaccess;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.dsl.ModuleKt;

public final class CreateProfileModule {
    /**
     * Both boolean flags are passed as false; the definition block below fills the module.
     */
    public static final Module module = ModuleKt.module(false, false, CreateProfileModuleDefinition.instance);

    /**
     * Stateless function object applied to the module being built; a single shared instance is
     * enough.
     */
    public static final class CreateProfileModuleDefinition extends Lambda implements Function1 {
        public static final CreateProfileModuleDefinition instance = new CreateProfileModuleDefinition();

        public CreateProfileModuleDefinition() {
            super(1);
        }

        public final Object invoke(Object obj) {
            Module module = (Module) obj;
            Intrinsics.checkNotNullParameter(module, "$this$module");
            CreateProfileViewModelFactory factory = CreateProfileViewModelFactory.instance;
            Qualifier registry = module.getRootScope();
            // Options are created with both flags false, matching the module itself.
            Options options = module.makeOptions(false, false);
            EmptyList emptyList = EmptyList.INSTANCE;
            // Kind.Factory makes Koin call the factory on each request; the definition has no
            // qualifier and no secondary types.
            BeanDefinition beanDefinition = new BeanDefinition<>(registry, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), null, factory, Kind.Factory, emptyList, options, new Properties());
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);
            // Marking the definition as a view model lets the Android view-model helpers resolve
            // it through the ViewModel machinery.
            ModuleExtKt.setIsViewModel(beanDefinition);
            return Unit.INSTANCE;
        }
    }
}
