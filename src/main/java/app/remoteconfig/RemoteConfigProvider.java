/*
 * Creates and configures the app's FirebaseRemoteConfig for the Koin single. It takes the default
 * Firebase instance, applies a 15-minute minimum fetch interval, loads in-app defaults from an XML
 * resource, and starts a fetch-and-activate whose result ConfigFetchListener logs. These calls are
 * asynchronous and the instance is returned at once, so early reads may see defaults or previously
 * activated values.
 */
package app.remoteconfig;

import br.com.quarerio.android.R;

import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function2;
import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class RemoteConfigProvider extends Lambda implements Function2 {
    public static final RemoteConfigProvider INSTANCE = new RemoteConfigProvider();

    public RemoteConfigProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object scopeObject, Object parametersObject) {
        Scope scope = (Scope) scopeObject;
        DefinitionParameters parameters = (DefinitionParameters) parametersObject;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        Module module = RemoteConfigModule.module;
        FirebaseRemoteConfig remoteConfig = RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE);
        remoteConfig.setConfigSettingsAsync(RemoteConfigKt.remoteConfigSettings(ConfigSettingsInitializer.INSTANCE));
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // The listener only logs the result; reads in RemoteConfigDataSource pick up new values
        // once activation completes.
        remoteConfig.fetchAndActivate().addOnCompleteListener(ConfigFetchListener.INSTANCE);
        return remoteConfig;
    }
}
