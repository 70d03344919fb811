package app.purchase;

import com.selvoro.globovendassdk.domain.entity.Environment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EnvironmentProvider extends Lambda implements Function2<b0.f.c.m.a, b0.f.c.j.a, Environment> {
    public static final EnvironmentProvider INSTANCE = new EnvironmentProvider();

    @Override
    public Environment invoke(b0.f.c.m.a scope, b0.f.c.j.a parameters) {
        b0.f.c.i.a module = InAppModule.module;
        // Build flavor check, fixed to "prod" in this build
        return Intrinsics.areEqual("prod", "prod") ? Environment.PROD : Environment.QA;
    }

    public EnvironmentProvider() {
        super(2);
    }
}
