/*
 * Body of the detail Koin module. When Koin invokes it with the Module, it registers one
 * factory-kind bean for MovieDetailViewModel, whose instances come from DetailViewModelFactory,
 * and marks that bean as a view model. DetailKoinModules passes the shared INSTANCE to
 * module(...).
 */
package app.moviedetail.delayed;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import java.util.concurrent.ConcurrentHashMap;
import org.koin.core.definition.Properties;
import org.koin.core.module.ModuleKt;

public final class DetailModuleDefinition extends Lambda implements Function1 {
    public static final DetailModuleDefinition INSTANCE;

    static {
        DetailModuleDefinition moduleDefinition = new DetailModuleDefinition();
        INSTANCE = moduleDefinition;
    }

    public DetailModuleDefinition() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Module module = (Module) obj;
        DetailViewModelFactory detailViewModelFactory = DetailViewModelFactory.INSTANCE;
        Qualifier scopeRegistry = module.getRootScope();
        Options options = module.makeOptions(false, false);
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        // Kind.Factory makes each resolution call DetailViewModelFactory again instead of reusing
        // an instance. The bean has a null qualifier and no secondary types, so it is found only
        // by the MovieDetailViewModel class.
        BeanDefinition createInstance = new BeanDefinition<>(scopeRegistry, Reflection.getOrCreateKotlinClass(MovieDetailViewModel.class), null, detailViewModelFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), createInstance);
        // Marks the definition object that was just added as a view model, so Koin's androidx
        // view-model helpers can resolve it.
        ModuleExtKt.setIsViewModel(createInstance);
        return Unit.INSTANCE;
    }
}
