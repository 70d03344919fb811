package app.communication2;

import d.t.EmptyList;

import app.reflect.Intrinsics;
import app.reflect.Lambda;
import app.reflect.Reflection;

import app.di3.CommunicationRepository;

import b0.f.c.f.BeanDefinition;
import b0.f.c.f.Kind;
import b0.f.c.f.Options;
import b0.f.c.i.Module;
import b0.f.c.m.ScopeDefinition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CommunicationModule {
    /**
     * Created once at class initialization from CommunicationModuleDefinition; both factories in
     * this package read this same instance.
     */
    public static final Module module = d.a.a.a.v0.m.n1.c.i1(false, false, CommunicationModuleDefinition.INSTANCE, 3);

    public static final class CommunicationModuleDefinition extends Lambda implements Function1 {
        public static final CommunicationModuleDefinition INSTANCE = new CommunicationModuleDefinition();

        @Override
        public Object invoke(Object receiver) {
            Module module = (Module) receiver;
            Intrinsics.e(module, "$this$module");
            // Registers the service and the data source as factories in the module's root scope.
            CommunicationServiceFactory communicationServiceFactory = CommunicationServiceFactory.INSTANCE;
            ScopeDefinition scopeDefinition = module.a;
            Options options = module.makeOptions(false, false);
            // This empty secondary type list and the Factory kind below are reused by the second
            // definition, so changing either changes both.
            EmptyList emptyList = EmptyList.INSTANCE;
            Kind kind = Kind.Factory;
            BeanDefinition<?> beanDefinition = new BeanDefinition<>(scopeDefinition, Reflection.a(CommunicationService.class), null, communicationServiceFactory, kind, emptyList, options, null, null, 384);
            ScopeDefinition.a(scopeDefinition, beanDefinition, false, 2);
            CommunicationRepositoryFactory communicationRepositoryFactory = CommunicationRepositoryFactory.INSTANCE;
            ScopeDefinition scopeDefinition2 = module.a;
            Options options2 = module.makeOptions(false, false);
            // Bound under CommunicationRepository from another package, not under
            // RemoteCommunicationDataSource; consumers of CommunicationRepository receive this
            // remote implementation built on CommunicationService.
            BeanDefinition<?> beanDefinition2 = new BeanDefinition<>(scopeDefinition2, Reflection.a(CommunicationRepository.class), null, communicationRepositoryFactory, kind, emptyList, options2, null, null, 384);
            ScopeDefinition.a(scopeDefinition2, beanDefinition2, false, 2);
            return Unit.INSTANCE;
        }

        public CommunicationModuleDefinition() {
            super(1);
        }
    }
}
