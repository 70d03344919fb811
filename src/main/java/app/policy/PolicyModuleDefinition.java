package app.policy;

import app.session.SessionTokenProvider;

import b0.f.c.f.d_2;

import d.t.n;
import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PolicyModuleDefinition extends l implements Function1 {
    public static final PolicyModuleDefinition INSTANCE = new PolicyModuleDefinition();

    public PolicyModuleDefinition() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        // Registers PolicyDefinition under the SessionTokenProvider type with kind Single. Callers
        // must ask for the interface, not AssetPolicyReader, to be served by this definition.
        b0.f.c.i.a module = (b0.f.c.i.a) receiver;
        k.e(module, "$this$module");
        PolicyDefinition policyDefinition = PolicyDefinition.INSTANCE;
        b0.f.c.m.c scopeDefinition = module.a;
        d_2 options = module.a(false, false);
        n emptyList = n.f_3;
        b0.f.c.m.c.a(scopeDefinition, new b0.f.c.f.a<>(scopeDefinition, y_2.a(SessionTokenProvider.class), null, policyDefinition, b0.f.c.f.c.Single, emptyList, options, null, null, 384), false, 2);
        return Unit.INSTANCE;
    }
}
