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
import org.koin.core.scope.ScopeDefinition;

public final class PurchaseModule {

    /**
     * Built once when PurchaseModule is loaded; every reference to this field shares the same
     * Module.
     */
    public static final Module module = d.a.a.a.v0.m.n1.c.i1(false, false, PurchaseModuleDefinition.instance, 3);

    public static final class PurchaseModuleDefinition extends Lambda implements Function1 {

        public static final PurchaseModuleDefinition instance = new PurchaseModuleDefinition();

        public PurchaseModuleDefinition() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            Module module = (Module) o;
            Intrinsics.e(module, "$this$module");
            PurchaseRepositoryDefinition definition = PurchaseRepositoryDefinition.instance;
            ScopeDefinition scopeDefinition = module.a;
            Options options = module.a(false, false);
            EmptyList emptyList = EmptyList.INSTANCE;
            // Keyed by PurchaseApi with no qualifier and Kind.Single. Callers must request
            // PurchaseApi, not InAppRepositoryImpl, and they all receive the same instance.
            ScopeDefinition.a(scopeDefinition, new BeanDefinition(scopeDefinition, Reflection.a(PurchaseApi.class), null, definition, Kind.Single, emptyList, options, null, null, 384), false, 2);
            return Unit.INSTANCE;
        }
    }
}
