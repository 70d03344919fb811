/*
 * Supplies the dependency graph with objects taken from the ConfigManager and Context passed to
 * the constructor, or built here. The getters that delegate to ConfigManager call it again on
 * every request and return whatever it holds at that moment. Methods marked @Singleton run once
 * per component and their result is shared, while the others run on every injection. The
 * authentication bindings form a chain: one shared AuthenticationEventObserver and a persistence
 * object build a single AuthenticationFlow, and the context, updater, help and chat bindings are
 * all derived from that flow.
 */
package br.jalvenex.play.di.jalvenex;

import android.content.Context;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.account.bookmark.BookmarkService;
import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.app.AxisApplication;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.base.network.AxisHttpClient;
import axis.android.sdk.client.base.network.AxisRetrofit;
import axis.android.sdk.client.config.ConfigManager;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.content.listentry.ListActions;
import axis.android.sdk.client.page.PageActions;
import axis.android.sdk.client.page.SiteMapLookup;
import axis.android.sdk.system.services.preferences.PreferenceRepository;

import br.jalvenex.android.account.token.TokenService;
import br.jalvenex.android.common.repositories.net.CustomTokenApiHandler;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.authentication.flow.v2.AuthenticationStatePersistence;
import br.jalvenex.play.configuration.ConfigurationInteractor;
import br.jalvenex.play.devices.services.DeviceInformationService;
import br.jalvenex.play.help.ZendeskManager;
import br.jalvenex.play.help.chat.ZendeskChat;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.navigation.watched.WatchedItemEventsPublisher;
import br.jalvenex.play.player.bitmovin.BitmovinErrorHelper;
import br.jalvenex.play.player.bitmovin.BitmovinErrorHelperImpl;
import br.jalvenex.play.player.bitmovin.BitmovinUIConfiguration;
import br.jalvenex.play.player.bitmovin.BitmovinUIConfigurationImpl;
import br.jalvenex.play.player.drm.JalvenexDrmHolder;
import br.jalvenex.play.player.event.EventTracker;
import br.jalvenex.play.player.event.PlayerEventTracker;
import br.jalvenex.play.player.flow.PlayerPageFlow;
import br.jalvenex.play.player.flow.PlayerPageNavigator;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class ActivityModule {
    /**
     * Returned as the Context binding and cast to AxisApplication in
     * providesLimitedTokenApiHandler, so it must be an AxisApplication instance for that binding
     * to work.
     */
    private Context context;
    /**
     * Backs most SDK bindings below; nothing it returns is cached in this module.
     */
    private ConfigManager configManager;

    public ActivityModule(Context context, ConfigManager configManager) {
        this.context = context;
        this.configManager = configManager;
    }

    @Provides
    ApiHandler provideApiHandler() {
        return configManager.getApiHandler();
    }

    @Provides
    ListActions provideListActions() {
        return configManager.getListActions();
    }

    @Provides
    SessionManager provideSessionManager() {
        return configManager.getSessionManager();
    }

    @Provides
    Context provideContext() {
        return context;
    }

    @Provides
    ProfileModel provideProfileModel() {
        return configManager.getProfileModel();
    }

    @Provides
    AccountModel provideAccountModel() {
        return configManager.getAccountModel();
    }

    @Provides
    PageActions providePageActions() {
        return configManager.getPageActions();
    }

    @Provides
    ConfigManager providesConfigManager() {
        return configManager;
    }

    /**
     * Goes through getServiceFactory on each call instead of storing the service, so the result
     * depends on that factory at request time.
     */
    @Provides
    BookmarkService provideBookmarkService() {
        return configManager.getServiceFactory().getBookmarkService();
    }

    /**
     * Takes the model from ConfigurationInteractor rather than from the ConfigManager field, and
     * asks it again on each request.
     */
    @Provides
    ConfigModel provideConfigModel(ConfigurationInteractor configurationInteractor) {
        return configurationInteractor.getConfigModel();
    }

    /**
     * Builds a new lookup for every injection, wrapping the ConfigModel resolved through
     * provideConfigModel.
     */
    @Provides
    SiteMapLookup providesSiteMapLookup(ConfigModel configModel) {
        return new SiteMapLookup(configModel);
    }

    @Provides
    ZendeskManager providesZendeskManager(Context context, DeviceInformationService deviceInformationService, AuthenticationFlow authenticationFlow, TokenService tokenService) {
        return new ZendeskManager(context, deviceInformationService, authenticationFlow, tokenService);
    }

    @Provides
    ZendeskChat providesZendeskChat(AuthenticationFlow authenticationFlow) {
        return new ZendeskChat(authenticationFlow);
    }

    @Provides
    AuthenticationStateUpdater providesAuthenticationStateUpdater(AuthenticationFlow authenticationFlow, WatchedItemEventsPublisher watchedItemEventsPublisher) {
        return new AuthenticationStateUpdater(authenticationFlow, watchedItemEventsPublisher);
    }

    @Provides
    @Singleton
    AuthenticationEventObserver providesJalvenexAuthenticationEventsObserver() {
        return new AuthenticationEventObserver();
    }

    /**
     * Unscoped, so each request gets a new object over the PreferenceRepository. The singleton
     * AuthenticationFlow keeps only the one it received when it was first built.
     */
    @Provides
    AuthenticationStatePersistence providesAuthenticationStatePersistence(PreferenceRepository preferenceRepository) {
        return new AuthenticationStatePersistence(preferenceRepository);
    }

    /**
     * Built once from the shared observer, so the updater, help, chat and context bindings all see
     * the same flow.
     */
    @Provides
    @Singleton
    AuthenticationFlow provideJalvenexAuthenticationFlow(AuthenticationEventObserver authenticationEventObserver, AuthenticationStatePersistence authenticationStatePersistence) {
        return new AuthenticationFlow(authenticationEventObserver, authenticationStatePersistence);
    }

    /**
     * Read from the shared flow on each request, so callers get the context the flow holds at that
     * moment.
     */
    @Provides
    AuthenticationContext providesJalvenexAuthenticationContext(AuthenticationFlow authenticationFlow) {
        return authenticationFlow.getContext();
    }

    @Provides
    @Singleton
    AccountNavigator providesAccountNavigator() {
        return new AccountNavigator();
    }

    /**
     * Qualified by name so it does not clash with other String bindings. Setting the system
     * property toolbox.base.url overrides the built-in default.
     */
    @Named("TOOLBOX_CLIENT_BASEURL")
    @Provides
    String providesToolboxBaseUrl() {
        return System.getProperty("toolbox.base.url", "https://sp.tbxnet.com/v2/auth/jalvenex/");
    }

    /**
     * Each call builds a new HTTP client and Retrofit wrapper for this handler instead of using
     * the ApiHandler from ConfigManager. Only the SessionManager is shared with other bindings.
     */
    @Provides
    CustomTokenApiHandler providesLimitedTokenApiHandler(SessionManager sessionManager) {
        AxisApplication application = (AxisApplication) context;
        AxisHttpClient axisHttpClient = new AxisHttpClient(application);
        // Both the main base URL and the CDN base URL come from the application object.
        AxisRetrofit axisRetrofit = new AxisRetrofit(application.getBaseUrl(), application.getBaseUrlCdn());
        return new CustomTokenApiHandler(axisHttpClient, axisRetrofit, sessionManager);
    }

    /**
     * The flow and its navigator are both singletons, so the flow holds the same
     * PlayerPageNavigator that every other injection point receives.
     */
    @Provides
    @Singleton
    PlayerPageFlow providesPlayerFlow(PlayerPageNavigator pageNavigator) {
        return new PlayerPageFlow(pageNavigator);
    }

    @Provides
    @Singleton
    PlayerPageNavigator providesPlayerPageNavigator() {
        return new PlayerPageNavigator();
    }

    @Provides
    @Singleton
    JalvenexDrmHolder providesJalvenexDrmHolder() {
        return new JalvenexDrmHolder();
    }

    @Provides
    @Singleton
    EventTracker providesPlayerEventTracker() {
        return new PlayerEventTracker();
    }

    @Provides
    BitmovinUIConfiguration providesBitmovinUIConfiguration() {
        return new BitmovinUIConfigurationImpl();
    }

    @Provides
    BitmovinErrorHelper providesErrorHelper() {
        return new BitmovinErrorHelperImpl();
    }
}
