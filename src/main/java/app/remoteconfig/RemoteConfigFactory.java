package app.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.jvm.functions.Function2;

import t.j.a.w_2;

import util.StringBuilderUtil;

/**
 * Builds a RemoteConfigSource from FirebaseRemoteConfig and moshi, both resolved from the same
 * scope.
 */
public final class RemoteConfigFactory extends l implements Function2 {
    public static final RemoteConfigFactory INSTANCE = new RemoteConfigFactory();

    public RemoteConfigFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object scopeObject, Object parametersObject) {
        b0.f.c.m.a scope = (b0.f.c.m.a) scopeObject;
        // FirebaseRemoteConfig is resolved through the definition that RemoteConfigProvider
        // supplies in RemoteConfigModuleDefinition.
        FirebaseRemoteConfig config = (FirebaseRemoteConfig) StringBuilderUtil.checkedGet(scope, "$this$factory",
                (b0.f.c.j.a) parametersObject, "it", FirebaseRemoteConfig.class, null, null);
        w_2 moshi = (w_2) scope.b(y_2.a(w_2.class), null, null);
        b0.f.c.i.a module = RemoteConfigModule.module;
        k.e(config, "remoteConfig");
        k.e(moshi, "moshi");
        return new RemoteConfigDataSource(config, moshi);
    }
}
