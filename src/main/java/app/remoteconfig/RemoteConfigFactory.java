/*
 * Koin definition function for RemoteConfigSource. It resolves FirebaseRemoteConfig and Moshi from
 * the calling scope and wraps them in a new RemoteConfigDataSource. It is registered as a factory,
 * so each injection gets a fresh data source over the same shared dependencies.
 */
package app.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;

import com.squareup.moshi.Moshi;

import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class RemoteConfigFactory extends Lambda implements Function2 {
    public static final RemoteConfigFactory INSTANCE = new RemoteConfigFactory();

    public RemoteConfigFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object scopeObject, Object parametersObject) {
        Scope scope = (Scope) scopeObject;
        // The first lookup of this single runs RemoteConfigProvider, which also starts the initial
        // fetch.
        FirebaseRemoteConfig config = (FirebaseRemoteConfig) scope.get(Reflection.getOrCreateKotlinClass(FirebaseRemoteConfig.class), null, null);
        Moshi moshi = (Moshi) scope.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null);
        Module module = RemoteConfigModule.module;
        Intrinsics.checkNotNullParameter(config, "remoteConfig");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        return new RemoteConfigDataSource(config, moshi);
    }
}
