/*
 * Registers HomeViewModel in a Koin module as a factory-kind view-model definition built by
 * HomeViewModelFactory. HomeModule hands INSTANCE to the module builder, which invokes it on the
 * new module.
 */
package app.home;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Reflection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import java.util.concurrent.ConcurrentHashMap;
import org.koin.core.definition.Properties;
import org.koin.core.module.ModuleKt;

public final class HomeModuleDefinition extends Lambda implements Function1 {

    public static final HomeModuleDefinition INSTANCE = new HomeModuleDefinition();

    public HomeModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Module module = (Module) obj;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        HomeViewModelFactory homeViewModelFactory = HomeViewModelFactory.INSTANCE;
        Qualifier registry = module.getRootScope();
        Options options = module.makeOptions(false, false);
        // Factory kind means each resolution builds a new HomeViewModel. The properties start as
        // an empty ConcurrentHashMap, and the qualifier is null, so lookups match by type.
        BeanDefinition definition = new BeanDefinition<>(registry, Reflection.getOrCreateKotlinClass(HomeViewModel.class), null, homeViewModelFactory, Kind.Factory, EmptyList.INSTANCE, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        // The definition is flagged after it is added to the module's definition set, and Koin's
        // view-model extensions read this flag.
        ModuleExtKt.setIsViewModel(definition);
        return Unit.INSTANCE;
    }
}
