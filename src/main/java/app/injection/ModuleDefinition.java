/*
 * Registers one Koin definition: a factory that builds UserListViewModel through
 * UserListViewModelFactory.instance, flagged as a view model so the Koin AndroidX view-model
 * helpers can resolve it. AppModule passes the shared INSTANCE to the module builder, which calls
 * invoke with the new module.
 */
package app.injection;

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

public final class ModuleDefinition extends Lambda<Unit> implements Function1<Module, Unit> {
    public static final ModuleDefinition INSTANCE = new ModuleDefinition();

    public ModuleDefinition() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Module module) {
        // The receiver module must be non-null, or the check throws, naming the parameter.
        Intrinsics.checkNotNullParameter(module, "$this$module");
        UserListViewModelFactory instance = UserListViewModelFactory.instance;
        Qualifier scope = module.getRootScope();
        Options options = module.makeOptions(false, false);
        EmptyList emptyList = EmptyList.INSTANCE;
        // Factory definition for the view model
        BeanDefinition definition = new BeanDefinition<>(scope, Reflection.getOrCreateKotlinClass(UserListViewModel.class), null, instance, Kind.Factory, emptyList, options, new Properties());
        // The definition is added first and flagged afterwards; setIsViewModel changes the same
        // object the module already holds.
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        ModuleExtKt.setIsViewModel(definition);
        return Unit.INSTANCE;
    }
}
