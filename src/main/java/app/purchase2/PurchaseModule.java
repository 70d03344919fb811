/*
 * Holds a Koin module that binds PurchaseApi to the object created by
 * PurchaseRepositoryDefinition. The module is built when the class initialises; the nested lambda
 * runs inside ModuleKt.module and adds one definition to it.
 */
package app.purchase2;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.dsl.ModuleKt;
import java.util.concurrent.ConcurrentHashMap;
import org.koin.core.definition.Properties;

public final class PurchaseModule {

    public static final Module module = ModuleKt.module(false, false, PurchaseModuleDefinition.instance);

    public static final class PurchaseModuleDefinition extends Lambda implements Function1 {

        public static final PurchaseModuleDefinition instance = new PurchaseModuleDefinition();

        public PurchaseModuleDefinition() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            Module module = (Module) o;
            Intrinsics.checkNotNullParameter(module, "$this$module");
            PurchaseRepositoryDefinition definition = PurchaseRepositoryDefinition.instance;
            Qualifier scopeDefinition = module.getRootScope();
            Options options = module.makeOptions(false, false);
            EmptyList emptyList = EmptyList.INSTANCE;
            // Registers in the root scope with no qualifier and no secondary types, as
            // Kind.Single, so Koin keeps one instance per container and requests for PurchaseApi
            // by type alone reach PurchaseRepositoryDefinition.
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeDefinition, Reflection.getOrCreateKotlinClass(PurchaseApi.class), null, definition, Kind.Single, emptyList, options, new Properties(new ConcurrentHashMap<>())));
            return Unit.INSTANCE;
        }
    }
}
