package app.purchase;

import com.selvoro.globovendassdk.domain.entity.Environment;

import vending.bridge.SdkGateway;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ModuleDefinition extends Lambda implements Function1<b0.f.c.i.a, Unit> {
    public static final ModuleDefinition INSTANCE = new ModuleDefinition();

    @Override
    public Unit invoke(b0.f.c.i.a module) {
        b0.f.c.i.a receiver$0 = module;
        Function2<b0.f.c.m.a, b0.f.c.j.a, InAppViewModel> viewModelDefinition = ViewModelCreator.INSTANCE;
        b0.f.c.m.c rootScope = receiver$0.a;
        b0.f.c.f.d_2 options = receiver$0.a(false, false);
        d.t.n emptyList = d.t.n.f_3;
        // All three definitions share the same empty list. Each one gets its own options from
        // a(false, false).
        b0.f.c.f.a beanDefinition = new b0.f.c.f.a<>(rootScope, Reflection.getOrCreateKotlinClass(InAppViewModel.class), null, viewModelDefinition, b0.f.c.f.c.Factory, emptyList, options, null, null, 384);
        b0.f.c.m.c.a(rootScope, beanDefinition, false, 2);
        d.a.a.a.v0.m.n1.c.Z1(beanDefinition);
        Function2<b0.f.c.m.a, b0.f.c.j.a, Environment> factoryDefinition = EnvironmentProvider.INSTANCE;
        b0.f.c.m.c rootScope2 = receiver$0.a;
        b0.f.c.f.d_2 options2 = receiver$0.a(false, false);
        b0.f.c.f.a beanDefinition2 = new b0.f.c.f.a<>(rootScope2, Reflection.getOrCreateKotlinClass(Environment.class), null, factoryDefinition, b0.f.c.f.c.Single, emptyList, options2, null, null, 384);
        b0.f.c.m.c.a(rootScope2, beanDefinition2, false, 2);
        Function2<b0.f.c.m.a, b0.f.c.j.a, SdkGateway> factoryDefinition2 = ApiClientCreator.INSTANCE;
        b0.f.c.m.c rootScope3 = receiver$0.a;
        b0.f.c.f.d_2 options3 = receiver$0.a(false, false);
        b0.f.c.f.a beanDefinition3 = new b0.f.c.f.a<>(rootScope3, Reflection.getOrCreateKotlinClass(SdkGateway.class), null, factoryDefinition2, b0.f.c.f.c.Single, emptyList, options3, null, null, 384);
        b0.f.c.m.c.a(rootScope3, beanDefinition3, false, 2);
        return Unit.INSTANCE;
    }

    public ModuleDefinition() {
        super(1);
    }

}
