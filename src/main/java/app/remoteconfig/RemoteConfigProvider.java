package app.remoteconfig;

import br.com.quarerio.android.R;

import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;

import app.reflect.k;
import app.reflect.l;

import kotlin.jvm.functions.Function2;

/**
 * Builds the FirebaseRemoteConfig instance registered as Single and starts its first fetch.
 */
public final class RemoteConfigProvider extends l implements Function2 {
    public static final RemoteConfigProvider INSTANCE = new RemoteConfigProvider();

    public RemoteConfigProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object scopeObject, Object parametersObject) {
        b0.f.c.m.a scope = (b0.f.c.m.a) scopeObject;
        b0.f.c.j.a parameters = (b0.f.c.j.a) parametersObject;
        k.e(scope, "$this$single");
        k.e(parameters, "it");
        b0.f.c.i.a module = RemoteConfigModule.module;
        FirebaseRemoteConfig remoteConfig = RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE);
        // Settings and defaults are requested before the fetch, so the interval and fallback
        // values can apply to it.
        remoteConfig.setConfigSettingsAsync(RemoteConfigKt.remoteConfigSettings(ConfigSettingsInitializer.INSTANCE));
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // Not awaited: the instance returns at once, so early reads may still see defaults.
        remoteConfig.fetchAndActivate().addOnCompleteListener(ConfigFetchListener.INSTANCE);
        return remoteConfig;
    }
}
