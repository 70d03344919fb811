/*
 * Declares Dagger bindings for the app's interactors and mediators, each built with new from
 * arguments the graph resolves. Several bindings feed one another: the
 * RequestAuthenticationInteractor, BookmarksInteractor, RatingsInteractor and
 * VideoAnalyticsMediator produced here are inputs to providesActionsMediator, so requesting an
 * ActionsMediator also builds fresh copies of them. Only ConfigurationInteractor is marked
 * @Singleton; every other method is unscoped and yields a new object per injection.
 * AuthenticationFlow is an input to four of the methods.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.config.ConfigManager;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.ui.ActionsMediator;
import axis.android.sdk.client.ui.VideoAnalyticsMediator;
import axis.android.sdk.system.services.devices.TelephonyManagerService;

import br.jalvenex.android.authentication.AuthenticationService;
import br.jalvenex.android.bookmark.BookmarkService;
import br.jalvenex.android.config.ConfigurationService;
import br.jalvenex.android.devices.DeviceManagementService;
import br.jalvenex.play.analytics.AnalyticsParamBuilder;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.analytics.JalvenexVideoAnalyticsMediator;
import br.jalvenex.play.analytics.VideoAnalyticsInfoStore;
import br.jalvenex.play.analytics.interactors.PlayerAnalyticsInteractor;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.authentication.interactors.DeviceInteractor;
import br.jalvenex.play.authentication.interactors.RequestAuthenticationInteractor;
import br.jalvenex.play.bookmarks.BookmarkEventPublisher;
import br.jalvenex.play.bookmarks.BookmarksInteractor;
import br.jalvenex.play.configuration.ConfigurationInteractor;
import br.jalvenex.play.devices.services.DeviceInformationService;
import br.jalvenex.play.help.ZendeskManager;
import br.jalvenex.play.navigation.JalvenexActionsMediator;
import br.jalvenex.play.navigation.watched.WatchedItemEventsPublisher;
import br.jalvenex.play.ratings.RatingsInteractor;
import br.jalvenex.play.services.TextService;

import com.elvadex.datalayerlib.logger.DispatchLogger;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * A dagger module to provide Interactors
 */
@dagger.Module
public class InteractorsModule {

    /**
     * Binds the ActionsMediator interface to JalvenexActionsMediator. The VideoAnalyticsMediator
     * argument is itself resolved through providesVideoAnalyticsMediator below. The binding is
     * unscoped, so each injection gets a new mediator.
     */
    @Provides
    ActionsMediator providesActionsMediator(AuthenticationFlow authenticationFlow,
                                            ConfigModel configModel,
                                            RequestAuthenticationInteractor requestAuthenticationInteractor,
                                            BookmarksInteractor bookmarksInteractor,
                                            RatingsInteractor ratingsInteractor,
                                            AnalyticsService analyticsService,
                                            WatchedItemEventsPublisher watchedItemEventsPublisher,
                                            VideoAnalyticsMediator videoAnalyticsMediator, ZendeskManager zendeskManager,
                                            BookmarkEventPublisher bookmarkEventPublisher, AnalyticsParamBuilder builder
    ) {
        // Passes all eleven arguments on unchanged and in declaration order. AnalyticsService and
        // AnalyticsParamBuilder are also inputs to providesPlayerAnalyticsInteractor, so the same
        // two bindings serve both methods.
        return new JalvenexActionsMediator(authenticationFlow, configModel, requestAuthenticationInteractor, bookmarksInteractor, ratingsInteractor, analyticsService, watchedItemEventsPublisher, videoAnalyticsMediator, zendeskManager, bookmarkEventPublisher, builder);
    }

    @Provides
    RequestAuthenticationInteractor providesRequestAuthenticationInteractor(AuthenticationFlow authenticationFlow) {
        // Wraps the AuthenticationFlow alone; its result is one of the inputs that
        // providesActionsMediator consumes.
        return new RequestAuthenticationInteractor(authenticationFlow);
    }

    @Provides
    BookmarksInteractor providesBookmarksInteractor(BookmarkService bookmarkService, AuthenticationFlow authenticationFlow, AuthenticationStateUpdater authenticationStateUpdater) {
        // Needs both the flow and the AuthenticationStateUpdater, the same pair the ratings
        // interactor below takes.
        return new BookmarksInteractor(bookmarkService, authenticationFlow, authenticationStateUpdater);
    }

    @Provides
    RatingsInteractor providesRatingsInteractor(AuthenticationFlow authenticationFlow, AuthenticationStateUpdater authenticationStateUpdater) {
        return new RatingsInteractor(authenticationFlow, authenticationStateUpdater);
    }

    /**
     * The parameters arrive as management service first and information service second, but the
     * constructor below receives them swapped, with the information service first; keep this
     * crossing in mind when editing either signature.
     */
    @Provides
    DeviceInteractor
    providesDeviceInteractor(DeviceManagementService deviceManagementService, DeviceInformationService deviceInformationService, TextService textService) {
        return new DeviceInteractor(deviceInformationService, deviceManagementService, textService);
    }

    /**
     * Binds the VideoAnalyticsMediator interface to JalvenexVideoAnalyticsMediator, which is built
     * over the VideoAnalyticsInfoStore binding.
     */
    @Provides
    VideoAnalyticsMediator providesVideoAnalyticsMediator(VideoAnalyticsInfoStore videoAnalyticsInfoStore) {
        // Gives the mediator the VideoAnalyticsInfoStore binding;
        // providesPlayerAnalyticsInteractor below takes the same store type.
        return new JalvenexVideoAnalyticsMediator(videoAnalyticsInfoStore);
    }

    @Provides
    @Singleton
    ConfigurationInteractor providesConfigurationInteractor(ConfigurationService configurationService,
                                                            AuthenticationService authenticationService,
                                                            ConfigManager configManager) {
        return new ConfigurationInteractor(configurationService, authenticationService, configManager);
    }

    @Provides
    PlayerAnalyticsInteractor providesPlayerAnalyticsInteractor(AnalyticsService analyticsService,
                                                                VideoAnalyticsInfoStore videoAnalyticsInfoStore,
                                                                TelephonyManagerService telephonyManagerService, AnalyticsParamBuilder analyticsParamBuilder) {
        // Combines the analytics service, info store, telephony service and parameter builder,
        // passing them on in the order they are declared.
        return new PlayerAnalyticsInteractor(analyticsService, videoAnalyticsInfoStore, telephonyManagerService, analyticsParamBuilder);
    }

    @Provides
    DispatchLogger prividesDispatchLogger() {
        // Takes no inputs; since the binding is unscoped, each injection point gets its own
        // DispatchLogger.
        return new DispatchLogger();
    }
}
