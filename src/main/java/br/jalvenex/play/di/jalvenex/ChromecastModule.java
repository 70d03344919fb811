/*
 * Declares how the Cast-related objects are built and wired for Dagger. Everything hangs off one
 * CastContext obtained from the Cast framework's shared instance: the session manager and current
 * session are read from it, and each ChannelService pairs that context with one channel object
 * (audio track, subtitle track, background list or error). Higher-level objects such as the
 * playback manager, cast-state messenger and video event tracker receive these pieces plus app
 * services for analytics, authentication and preferences. Only the messenger, the video event
 * tracker and the error ChannelService are marked @Singleton; the other methods run again on each
 * request.
 */
package br.jalvenex.play.di.jalvenex;

import android.content.Context;
import android.support.annotation.Nullable;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.system.services.devices.TelephonyManagerService;
import axis.android.sdk.system.services.preferences.PreferenceRepository;

import br.jalvenex.android.watched.WatchedHistoryService;
import br.jalvenex.play.analytics.AnalyticsParamBuilder;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.analytics.VideoAnalyticsHelper;
import br.jalvenex.play.analytics.VideoAnalyticsInfoStore;
import br.jalvenex.play.analytics.interactors.ChromecastAnalyticsInteractor;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.chromecast.ChromecastPlaybackManager;
import br.jalvenex.play.chromecast.NewChromeCastHelper;
import br.jalvenex.play.chromecast.channels.AudioTrackChannel;
import br.jalvenex.play.chromecast.channels.BackgroundListChannel;
import br.jalvenex.play.chromecast.channels.ErrorChannel;
import br.jalvenex.play.chromecast.channels.SubtitleTrackChannel;
import br.jalvenex.play.chromecast.channels.interactors.CastStateChannelServiceInteractor;
import br.jalvenex.play.chromecast.channels.interactors.VideoChannelServiceInteractor;
import br.jalvenex.play.chromecast.channels.services.ChannelService;
import br.jalvenex.play.chromecast.configuration.CurrentVideoPreferencesStore;
import br.jalvenex.play.chromecast.events.ChromecastVideoEventTracker;
import br.jalvenex.play.chromecast.events.OnCastStateChangeEventMessenger;
import br.jalvenex.play.chromecast.util.ChromecastMediaProvider;
import br.jalvenex.play.configuration.ConfigurationInteractor;

import co.pelberix.chromecast.ChromecastHelper;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ChromecastModule {
    /**
     * Both helper types here are built with no-argument constructors and are unscoped, so each
     * request receives its own new instance.
     */
    @Provides
    ChromecastHelper providesChromecastHelper() {
        return new ChromecastHelper();
    }

    @Provides
    NewChromeCastHelper providesNewChromeCastHelper() {
        return new NewChromeCastHelper();
    }

    /**
     * The media provider combines config, the analytics info store and the auth flow, and is
     * itself an input to the playback manager below.
     */
    @Provides
    ChromecastMediaProvider providesChromecastMediaProvider(ConfigModel configModel,
                                                            VideoAnalyticsInfoStore videoAnalyticsInfoStore,
                                                            AuthenticationFlow authenticationFlow) {
        return new ChromecastMediaProvider(configModel, videoAnalyticsInfoStore, authenticationFlow);
    }

    /**
     * Takes eight collaborators, including the unscoped ChromecastHelper and
     * ChromecastMediaProvider above, so each manager built here gets fresh instances of those two.
     */
    @Provides
    ChromecastPlaybackManager providesChromecastPlaybackManager(Context context,
                                                                ChromecastHelper chromecastHelper,
                                                                ChromecastMediaProvider chromecastMediaProvider,
                                                                CastContext castContext,
                                                                AuthenticationFlow authenticationFlow,
                                                                WatchedHistoryService watchedHistoryService,
                                                                AuthenticationStateUpdater authenticationStateUpdater,
                                                                PreferenceRepository preferenceRepository) {
        return new ChromecastPlaybackManager(context,
                                             chromecastHelper,
                                             chromecastMediaProvider,
                                             castContext,
                                             authenticationFlow,
                                             watchedHistoryService,
                                             authenticationStateUpdater,
                                             preferenceRepository);
    }

    /**
     * getSharedInstance returns the process-wide Cast context, so even though this method is
     * unscoped every caller sees the same underlying object.
     */
    @Provides
    CastContext providesCastContext(Context context) {
        return CastContext.getSharedInstance(context);
    }

    @Provides
    SessionManager providesSessionManager(CastContext castContext) {
        return castContext.getSessionManager();
    }

    @Provides
    @Nullable
    CastSession providesCastSession(SessionManager sessionManager) {
        return sessionManager.getCurrentCastSession();
    }

    /**
     * Builds two ChannelService instances on the same CastContext, one wrapping an
     * AudioTrackChannel and one a SubtitleTrackChannel; the audio-track service is passed first
     * and the subtitle-track service second, so constructor argument order matters.
     */
    @Provides
    VideoChannelServiceInteractor providesChannelServiceInteractor(CastContext castContext) {
        ChannelService videoChannelService = new ChannelService(castContext, new AudioTrackChannel());
        ChannelService subtitleTrackService = new ChannelService(castContext, new SubtitleTrackChannel());
        return new VideoChannelServiceInteractor(videoChannelService, subtitleTrackService);
    }

    /**
     * Wraps the preference repository; unscoped, so each request creates a new store object.
     */
    @Provides
    CurrentVideoPreferencesStore providesCurrentVideoPreferencesStore(PreferenceRepository preferenceRepository) {
        return new CurrentVideoPreferencesStore(preferenceRepository);
    }

    /**
     * An injected ChannelService would resolve to the error-channel singleton below, so the
     * background-list service is constructed here directly.
     */
    @Provides
    CastStateChannelServiceInteractor providesCastStateChannelServiceInteractor(CastContext castContext,
                                                                                ConfigurationInteractor configurationInteractor) {
        return new CastStateChannelServiceInteractor(new ChannelService(castContext, new BackgroundListChannel()),
                                                     configurationInteractor);
    }

    /**
     * Being a singleton, the messenger keeps the playback manager it was first built with; its
     * ChannelService parameter resolves to the error-channel binding from providesChannelService,
     * the only ChannelService binding in this module.
     */
    @Provides
    @Singleton
    OnCastStateChangeEventMessenger providesOnCastStateChangeEventMessenger(CastContext castContext,
                                                                            CastStateChannelServiceInteractor castStateChannelServiceInteractor,
                                                                            ChromecastAnalyticsInteractor chromecastAnalyticsInteractor,
                                                                            ChannelService errorChannelService,
                                                                            ChromecastPlaybackManager chromecastPlaybackManager) {
        return new OnCastStateChangeEventMessenger(castContext,
                                                   castStateChannelServiceInteractor,
                                                   chromecastAnalyticsInteractor,
                                                   errorChannelService,
                                                   chromecastPlaybackManager);
    }

    @Provides
    ChromecastAnalyticsInteractor providesChromecastAnalyticsInteractor(AnalyticsService analyticsService) {
        return new ChromecastAnalyticsInteractor(analyticsService);
    }

    /**
     * Combines the analytics service, info store, telephony service and parameter builder; it is
     * unscoped, but the singleton tracker below captures a single instance.
     */
    @Provides
    VideoAnalyticsHelper providesVideoAnalyticsHelper(AnalyticsService analyticsService,
                                                      VideoAnalyticsInfoStore videoAnalyticsInfoStore,
                                                      TelephonyManagerService telephonyManagerService,
                                                      AnalyticsParamBuilder analyticsParamBuilder) {
        return new VideoAnalyticsHelper(analyticsService,
                                        videoAnalyticsInfoStore,
                                        telephonyManagerService,
                                        analyticsParamBuilder);
    }

    /**
     * The singleton tracker keeps one CastContext and one VideoAnalyticsHelper for the component's
     * lifetime.
     */
    @Provides
    @Singleton
    ChromecastVideoEventTracker providesVideoEventTracker(CastContext castContext, VideoAnalyticsHelper videoAnalyticsHelper) {
        return new ChromecastVideoEventTracker(castContext, videoAnalyticsHelper);
    }

    /**
     * The error channel is the only ChannelService binding in this module, so any injected
     * ChannelService receives this single instance.
     */
    @Provides
    @Singleton
    ChannelService providesChannelService(CastContext castContext) {
        return new ChannelService(castContext, new ErrorChannel());
    }
}
