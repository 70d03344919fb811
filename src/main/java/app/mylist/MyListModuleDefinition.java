/*
 * Koin module body for the list screen. When the module is built, it creates one bean definition
 * for MyListSessionViewModel with MyListViewModelFactory as its constructor, adds it to the
 * module's definitions and flags it as a view model. No qualifier and no secondary types are set.
 */
package app.mylist;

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
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import java.util.concurrent.ConcurrentHashMap;
import org.koin.core.definition.Properties;
import org.koin.core.module.ModuleKt;

public final class MyListModuleDefinition extends Lambda<Unit> implements Function1<Module, Unit> {
    public static final MyListModuleDefinition INSTANCE = new MyListModuleDefinition();

    public MyListModuleDefinition() {
        super(1);
    }

    // Declares MyListSessionViewModel as a factory definition in the module's root scope.
    @Override
    public Unit invoke(Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        MyListViewModelFactory myListViewModelFactory = MyListViewModelFactory.INSTANCE;
        // Factory kind, so the factory runs on each request and callers never share one instance.
        Kind kind = Kind.Factory;
        Qualifier rootScope = module.getRootScope();
        Options options = module.makeOptions(false, false);
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        BeanDefinition definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(MyListSessionViewModel.class), null, myListViewModelFactory, kind, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        // Marks the definition as a view model, which Koin's Android view-model lookup expects.
        ModuleExtKt.setIsViewModel(definition);
        return Unit.INSTANCE;
    }
}
