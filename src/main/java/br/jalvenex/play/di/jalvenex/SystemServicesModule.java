/*
 * Declares how platform-backed services are built, most of them from the Android Context:
 * preferences, network detection, logging, device and telephony information, text, audio focus and
 * analytics. The analytics bindings form a chain. FirebaseAnalytics is obtained from the context
 * and wrapped in a JalvenexAnalyticsManager, which is then combined with an authentication flow, a
 * config model, an AnalyticsParamBuilder and a token service into an AnalyticsService. Only the
 * AnalyticsService binding is @Singleton; the others are unscoped, so their methods run on each
 * request.
 */
package br.jalvenex.play.di.jalvenex;

import android.content.Context;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.system.services.audio.AudioFocusService;
import axis.android.sdk.system.services.devices.TelephonyManagerService;
import axis.android.sdk.system.services.log.AxisLogger;
import axis.android.sdk.system.services.log.Logger;
import axis.android.sdk.system.services.net.NetworkDetector;
import axis.android.sdk.system.services.preferences.PreferenceRepository;

import br.jalvenex.android.account.token.TokenService;
import br.jalvenex.play.analytics.AnalyticsParamBuilder;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.analytics.JalvenexAnalyticsManager;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.devices.services.DeviceInformationService;
import br.jalvenex.play.services.TextService;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class SystemServicesModule {

    @Provides
    PreferenceRepository providesPreferenceRepository(Context context) {
        return new PreferenceRepository(context);
    }

    @Provides
    NetworkDetector providesNetworkDetector(Context context, Logger logger) {
        return new NetworkDetector(context, logger);
    }

    @Provides
    Logger providesLogger() {
        // The comparison is between two equal literals, so equalsIgnoreCase returns true and the
        // argument passed to createLogger is false on every call.
        return AxisLogger.createLogger(!"release".equalsIgnoreCase("release"));
    }

    @Provides
    DeviceInformationService providesDeviceInformationService(Context context) {
        return new DeviceInformationService(context);
    }

    @Provides
    TelephonyManagerService providesTelephonyManagerService(Context context) {
        return new TelephonyManagerService(context);
    }

    @Provides
    @Singleton
    AnalyticsService providesAnalyticsService(AuthenticationFlow authenticationFlow, JalvenexAnalyticsManager jalvenexAnalyticsManager, ConfigModel configModel, AnalyticsParamBuilder analyticsParamBuilder, TokenService tokenService) {
        return new AnalyticsService(authenticationFlow, jalvenexAnalyticsManager, configModel, analyticsParamBuilder, tokenService);
    }

    @Provides
    JalvenexAnalyticsManager providesJalvenexAnalyticsManager(FirebaseAnalytics firebaseAnalytics) {
        return new JalvenexAnalyticsManager(firebaseAnalytics);
    }

    @Provides
    FirebaseAnalytics providesFirebaseAnalytics(Context context) {
        // FirebaseAnalytics.getInstance returns the library's shared instance for the app, so
        // repeated calls here do not create separate analytics clients.
        return FirebaseAnalytics.getInstance(context);
    }

    @Provides
    TextService providesTextService(Context context) {
        return new TextService(context);
    }

    @Provides
    AudioFocusService providesAudioFocusService(Context context) {
        return new AudioFocusService(context);
    }

    @Provides
    AnalyticsParamBuilder providesAnalyticsParamBuilder(Context context) {
        return new AnalyticsParamBuilder(context);
    }

}
