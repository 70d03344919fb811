/*
 * Builds a Koin module for the communication API with two root-scope factory definitions.
 * CommunicationServiceFactory turns Retrofit into a CommunicationService.
 * CommunicationRepositoryFactory wraps that service and Moshi in a data source exposed as
 * CommunicationRepository. Registration happens once, when the static module field is initialised;
 * instances are produced later on each lookup.
 */
package app.communication2;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.di3.CommunicationRepository;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.koin.core.definition.Properties;
import org.koin.core.qualifier.Qualifier;
import org.koin.dsl.ModuleKt;

public final class CommunicationModule {
    /**
     * Both flags are false, so the module is neither created eagerly nor allowed to override
     * existing definitions.
     */
    public static final Module module = ModuleKt.module(false, false, CommunicationModuleDefinition.INSTANCE);

    /**
     * The module body as a one-argument function whose receiver is the Module to fill; invoke
     * returns Unit.
     */
    public static final class CommunicationModuleDefinition extends Lambda implements Function1 {
        public static final CommunicationModuleDefinition INSTANCE = new CommunicationModuleDefinition();

        @Override
        public Object invoke(Object receiver) {
            Module module = (Module) receiver;
            Intrinsics.checkNotNullParameter(module, "$this$module");
            // Registers the service and the data source as factories in the module's root scope.
            CommunicationServiceFactory communicationServiceFactory = CommunicationServiceFactory.INSTANCE;
            Qualifier scopeDefinition = module.getRootScope();
            // Both option flags are off, so the definition is not created at start and may not
            // replace another binding of the same type.
            Options options = module.makeOptions(false, false);
            EmptyList emptyList = EmptyList.INSTANCE;
            // With the factory kind, every request calls the factory anew; the same kind is reused
            // for the repository binding.
            Kind kind = Kind.Factory;
            // No qualifier and no secondary types, so only a request for CommunicationService
            // reaches this factory.
            BeanDefinition<?> beanDefinition = new BeanDefinition<>(scopeDefinition, Reflection.getOrCreateKotlinClass(CommunicationService.class), null, communicationServiceFactory, kind, emptyList, options, new Properties());
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);
            CommunicationRepositoryFactory communicationRepositoryFactory = CommunicationRepositoryFactory.INSTANCE;
            Qualifier scopeDefinition2 = module.getRootScope();
            Options options2 = module.makeOptions(false, false);
            // The data source is bound under the CommunicationRepository type from another
            // package. Its factory needs CommunicationService, so the definition above must
            // resolve in the same scope.
            BeanDefinition<?> beanDefinition2 = new BeanDefinition<>(scopeDefinition2, Reflection.getOrCreateKotlinClass(CommunicationRepository.class), null, communicationRepositoryFactory, kind, emptyList, options2, new Properties());
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), beanDefinition2);
            return Unit.INSTANCE;
        }

        public CommunicationModuleDefinition() {
            // Arity 1 matches the receiver-only invoke.
            super(1);
        }
    }
}
