/*
 * Koin module body that registers three root-scope definitions: InAppViewModel as a view-model
 * factory, and Environment and SdkGateway as singles. Each registration wraps a creator singleton
 * in a BeanDefinition with no qualifier, no secondary types, default options and an empty property
 * map. It then adds the definition to the module's definitions. Definitions hold only creator
 * functions, so links between them, such as the gateway needing Environment, are resolved when an
 * instance is requested.
 */
package app.purchase;

import com.selvoro.globovendassdk.domain.entity.Environment;

import vending.bridge.SdkGateway;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.collections.EmptyList;
import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import java.util.concurrent.ConcurrentHashMap;
import org.koin.core.definition.Properties;
import org.koin.core.module.ModuleKt;

public final class ModuleDefinition extends Lambda<Unit> implements Function1<Module, Unit> {
    public static final ModuleDefinition INSTANCE = new ModuleDefinition();

    @Override
    public Unit invoke(Module module) {
        Module receiver$0 = module;
        Function2<Scope, DefinitionParameters, InAppViewModel> viewModelDefinition = ViewModelCreator.INSTANCE;
        Qualifier rootScope = receiver$0.getRootScope();
        Options options = receiver$0.makeOptions(false, false);
        EmptyList emptyList = EmptyList.INSTANCE;
        // Kind.Factory builds a new InAppViewModel on every request; setIsViewModel below flags
        // this definition for Koin's Android view-model support.
        BeanDefinition beanDefinition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(InAppViewModel.class), null, viewModelDefinition, Kind.Factory, emptyList, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(receiver$0.getDefinitions(), beanDefinition);
        ModuleExtKt.setIsViewModel(beanDefinition);
        Function2<Scope, DefinitionParameters, Environment> factoryDefinition = EnvironmentProvider.INSTANCE;
        Qualifier rootScope2 = receiver$0.getRootScope();
        Options options2 = receiver$0.makeOptions(false, false);
        // Kind.Single creates one Environment on first request and returns that same instance
        // afterwards.
        BeanDefinition beanDefinition2 = new BeanDefinition<>(rootScope2, Reflection.getOrCreateKotlinClass(Environment.class), null, factoryDefinition, Kind.Single, emptyList, options2, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(receiver$0.getDefinitions(), beanDefinition2);
        Function2<Scope, DefinitionParameters, SdkGateway> factoryDefinition2 = ApiClientCreator.INSTANCE;
        Qualifier rootScope3 = receiver$0.getRootScope();
        Options options3 = receiver$0.makeOptions(false, false);
        // Registered under the SdkGateway interface, not VendingSdkGateway, so lookups must ask
        // for SdkGateway to find it.
        BeanDefinition beanDefinition3 = new BeanDefinition<>(rootScope3, Reflection.getOrCreateKotlinClass(SdkGateway.class), null, factoryDefinition2, Kind.Single, emptyList, options3, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(receiver$0.getDefinitions(), beanDefinition3);
        return Unit.INSTANCE;
    }

    public ModuleDefinition() {
        super(1);
    }

}
