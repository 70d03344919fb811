/*
 * A one-argument Kotlin function used as the builder block for remoteConfigSettings. It sets the
 * minimum fetch interval on the Firebase settings builder and returns Unit. RemoteConfigProvider
 * passes the single instance when it configures FirebaseRemoteConfig.
 */
package app.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConfigSettingsInitializer extends Lambda implements Function1 {
    public static final ConfigSettingsInitializer INSTANCE = new ConfigSettingsInitializer();

    public ConfigSettingsInitializer() {
        super(1);
    }

    @Override
    public Object invoke(Object builderObject) {
        FirebaseRemoteConfigSettings.Builder builder = (FirebaseRemoteConfigSettings.Builder) builderObject;
        Intrinsics.checkNotNullParameter(builder, "$this$remoteConfigSettings");
        // 900 seconds is 15 minutes, so a fetch made sooner than that after a successful one is
        // answered from cached values instead of the backend.
        builder.setMinimumFetchIntervalInSeconds(900L);
        return Unit.INSTANCE;
    }
}
