/*
 * Builds a Koin module for feature toggles. It registers a Retrofit-backed TogglesService and a
 * data source exposed as ToggleRemoteSource, both as root-scope factories. The lambda runs once,
 * when the static module field is initialised. Each later lookup calls TogglesServiceFactory or
 * TogglesRepositoryFactory, and the second of these depends on the first.
 */
package app.toggles;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.toggles2.ToggleRemoteSource;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.koin.core.definition.Properties;
import org.koin.core.qualifier.Qualifier;
import org.koin.dsl.ModuleKt;

public final class TogglesModule {
    /**
     * Both flags are false: the module is not created eagerly and may not override existing
     * definitions.
     */
    public static final Module module = ModuleKt.module(false, false, TogglesModuleDefinition.INSTANCE);

    /**
     * The module body as a one-argument function over the Module being filled; invoke returns
     * Unit.
     */
    public static final class TogglesModuleDefinition extends Lambda implements Function1 {
        public static final TogglesModuleDefinition INSTANCE = new TogglesModuleDefinition();

        @Override
        public Object invoke(Object receiver) {
            Module module = (Module) receiver;
            Intrinsics.checkNotNullParameter(module, "$this$module");
            // Registers the service and the data source as factories in the module's root scope.
            TogglesServiceFactory serviceFactory = TogglesServiceFactory.INSTANCE;
            Qualifier scopeDefinition = module.getRootScope();
            // Both option flags are off, so this binding is neither created at start nor allowed
            // to replace another of the same type.
            Options options = module.makeOptions(false, false);
            EmptyList secondaryTypes = EmptyList.INSTANCE;
            // The kind is assigned inside the first BeanDefinition call and then reused by the
            // second, so both bindings are factories that build a new instance per request.
            Kind kind;
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(),
                    new BeanDefinition<>(scopeDefinition, Reflection.getOrCreateKotlinClass(TogglesService.class), null, serviceFactory, kind = Kind.Factory, secondaryTypes, options, new Properties()));
            TogglesRepositoryFactory repositoryFactory = TogglesRepositoryFactory.INSTANCE;
            Qualifier scopeDefinition2 = module.getRootScope();
            Options options2 = module.makeOptions(false, false);
            // The data source is bound under ToggleRemoteSource, so callers must request that
            // type. Its factory resolves TogglesService, so the first binding must be available in
            // the same scope.
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(),
                    new BeanDefinition<>(scopeDefinition2, Reflection.getOrCreateKotlinClass(ToggleRemoteSource.class), null, repositoryFactory, kind, secondaryTypes, options2, new Properties()));
            return Unit.INSTANCE;
        }

        public TogglesModuleDefinition() {
            // Arity 1 matches the receiver-only invoke.
            super(1);
        }
    }
}
