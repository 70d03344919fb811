package app.policy;

import android.content.Context;

import app.reflect.k;
import app.reflect.l;

import kotlin.jvm.functions.Function2;

/**
 * Definition body registered as Single: each call builds an AssetPolicyReader from the Android
 * context taken from the resolving scope.
 */
public final class PolicyDefinition extends l implements Function2 {
    public static final PolicyDefinition INSTANCE = new PolicyDefinition();

    public PolicyDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        b0.f.c.m.a scope = (b0.f.c.m.a) receiver;
        k.e(scope, "$this$single");
        k.e((b0.f.c.j.a) parameters, "it");
        Context context = d.a.a.a.v0.m.n1.c.k(scope);
        // Reads the module holder; the value itself is unused
        b0.f.c.i.a module = PolicyModule.module;
        return new AssetPolicyReader(context);
    }
}
