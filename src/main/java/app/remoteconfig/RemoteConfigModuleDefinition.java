package app.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import d.t.n;
import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import app.repository.RemoteConfigSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Registers FirebaseRemoteConfig and RemoteConfigSource for the remote config module.
 */
public final class RemoteConfigModuleDefinition extends l implements Function1 {
    public static final RemoteConfigModuleDefinition INSTANCE = new RemoteConfigModuleDefinition();

    public RemoteConfigModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object moduleObject) {
        b0.f.c.i.a module = (b0.f.c.i.a) moduleObject;
        k.e(module, "$this$module");
        RemoteConfigProvider remoteConfigProvider = RemoteConfigProvider.INSTANCE;
        b0.f.c.m.c scopeDefinition = module.a;
        b0.f.c.f.d_2 options = module.a(false, false);
        n emptyList = n.f_3;
        // Kind Single: setup and the fetch in RemoteConfigProvider are tied to one shared
        // FirebaseRemoteConfig.
        b0.f.c.m.c.a(scopeDefinition, new b0.f.c.f.a(scopeDefinition, y_2.a(FirebaseRemoteConfig.class), null, remoteConfigProvider, b0.f.c.f.c.Single, emptyList, options, null, null, 384), false, 2);
        RemoteConfigFactory remoteConfigFactory = RemoteConfigFactory.INSTANCE;
        b0.f.c.m.c scopeDefinition2 = module.a;
        b0.f.c.f.d_2 options2 = module.a(false, false);
        // Kind Factory: every lookup calls RemoteConfigFactory, which depends on the
        // FirebaseRemoteConfig definition above.
        b0.f.c.m.c.a(scopeDefinition2, new b0.f.c.f.a(scopeDefinition2, y_2.a(RemoteConfigSource.class), null, remoteConfigFactory, b0.f.c.f.c.Factory, emptyList, options2, null, null, 384), false, 2);
        return Unit.INSTANCE;
    }
}
