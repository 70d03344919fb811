package app.toggles;

import d.t.EmptyList;

import app.reflect.Intrinsics;
import app.reflect.Lambda;
import app.reflect.Reflection;

import app.toggles2.ToggleRemoteSource;

import b0.f.c.f.BeanDefinition;
import b0.f.c.f.Kind;
import b0.f.c.f.Options;
import b0.f.c.i.Module;
import b0.f.c.m.ScopeDefinition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TogglesModule {
    /**
     * Created once at class initialization from TogglesModuleDefinition; both factories in this
     * package read this same instance.
     */
    public static final Module module = d.a.a.a.v0.m.n1.c.i1(false, false, TogglesModuleDefinition.INSTANCE, 3);

    public static final class TogglesModuleDefinition extends Lambda implements Function1 {
        public static final TogglesModuleDefinition INSTANCE = new TogglesModuleDefinition();

        @Override
        public Object invoke(Object receiver) {
            Module module = (Module) receiver;
            Intrinsics.e(module, "$this$module");
            // Registers the service and the data source as factories in the module's root scope.
            TogglesServiceFactory serviceFactory = TogglesServiceFactory.INSTANCE;
            ScopeDefinition scopeDefinition = module.a;
            Options options = module.makeOptions(false, false);
            // The Factory kind and empty secondary type list set here are reused by the data
            // source definition, so changing them changes both.
            EmptyList secondaryTypes = EmptyList.INSTANCE;
            Kind kind;
            ScopeDefinition.a(scopeDefinition,
                    new BeanDefinition<>(scopeDefinition, Reflection.a(TogglesService.class), null, serviceFactory, kind = Kind.Factory, secondaryTypes, options, null, null, 384),
                    false, 2);
            TogglesRepositoryFactory repositoryFactory = TogglesRepositoryFactory.INSTANCE;
            ScopeDefinition scopeDefinition2 = module.a;
            Options options2 = module.makeOptions(false, false);
            // Bound only under ToggleRemoteSource, not under TogglesRemoteDataSourceImpl; with no
            // secondary types, callers must ask for ToggleRemoteSource.
            ScopeDefinition.a(scopeDefinition2,
                    new BeanDefinition<>(scopeDefinition2, Reflection.a(ToggleRemoteSource.class), null, repositoryFactory, kind, secondaryTypes, options2, null, null, 384),
                    false, 2);
            return Unit.INSTANCE;
        }

        public TogglesModuleDefinition() {
            super(1);
        }
    }
}
