package br.jalvenex.play.di.jalvenex.v2;
import axis.android.sdk.client.ui.ActionsMediator;
import axis.android.sdk.client.ui.VideoAnalyticsMediator;

import br.jalvenex.android.DomainServicesModule;
import br.jalvenex.android.DomainServicesModule_ProvideDeviceTypeFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesBookmarkNetworkSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesBookmarkRepositoryFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesBookmarkServiceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesDeviceManagementServiceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesDeviceNetSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesDeviceRepositoryFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesDeviceUpdateNetSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesItemActionsNetSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesItemActionsRepositoryFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesItemActionsServiceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesMpxRepositoryFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesVideoNetSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesVideoRepositoryFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesVideoServiceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesWatchedHistoryServiceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesWatchedNetSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesWatchedRepositoryFactory;
import br.jalvenex.android.bookmark.BookmarkService;
import br.jalvenex.android.bookmark.repository.BookmarkRepository;
import br.jalvenex.android.bookmark.repository.net.BookmarkNetworkSource;
import br.jalvenex.android.content.ItemActionsService;
import br.jalvenex.android.content.repository.ItemActionsRepository;
import br.jalvenex.android.content.repository.net.ItemActionsNetSource;
import br.jalvenex.android.devices.DeviceManagementService;
import br.jalvenex.android.devices.repository.DeviceRepository;
import br.jalvenex.android.devices.repository.net.DeviceNetSource;
import br.jalvenex.android.devices.repository.net.DeviceUpdateNetSource;
import br.jalvenex.android.video.VideoService;
import br.jalvenex.android.video.repository.MpxRepository;
import br.jalvenex.android.video.repository.VideoRepository;
import br.jalvenex.android.video.repository.net.VideoNetSource;
import br.jalvenex.android.watched.WatchedHistoryService;
import br.jalvenex.android.watched.repository.WatchedRepository;
import br.jalvenex.android.watched.repository.net.WatchedNetSource;
import br.jalvenex.play.account.viewmodels.AccountEditDetailsViewModel;
import br.jalvenex.play.account.viewmodels.GloboProfilePreferencesViewModel;
import br.jalvenex.play.account.viewmodels.ParentalLockEditViewModel;
import br.jalvenex.play.account.viewmodels.ParentalLockViewModel;
import br.jalvenex.play.account.viewmodels.PinCreateModalViewModel;
import br.jalvenex.play.account.viewmodels.ProfilePreferencesViewModel;
import br.jalvenex.play.analytics.AnalyticsParamBuilder;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.analytics.VideoAnalyticsInfoStore;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.authentication.interactors.DeviceInteractor;
import br.jalvenex.play.authentication.interactors.RequestAuthenticationInteractor;
import br.jalvenex.play.bookmarks.BookmarkEventPublisher;
import br.jalvenex.play.bookmarks.BookmarksInteractor;
import br.jalvenex.play.devices.viewmodels.DeviceDisplayViewModel;
import br.jalvenex.play.devices.viewmodels.DeviceManagementListViewModel;
import br.jalvenex.play.devices.viewmodels.DeviceRenameViewModel;
import br.jalvenex.play.di.jalvenex.ActivityModule;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvideApiHandlerFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvideContextFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvideSessionManagerFactory;
import br.jalvenex.play.di.jalvenex.InteractorsModule;
import br.jalvenex.play.di.jalvenex.InteractorsModule_ProvidesActionsMediatorFactory;
import br.jalvenex.play.di.jalvenex.InteractorsModule_ProvidesBookmarksInteractorFactory;
import br.jalvenex.play.di.jalvenex.InteractorsModule_ProvidesDeviceInteractorFactory;
import br.jalvenex.play.di.jalvenex.InteractorsModule_ProvidesRatingsInteractorFactory;
import br.jalvenex.play.di.jalvenex.InteractorsModule_ProvidesRequestAuthenticationInteractorFactory;
import br.jalvenex.play.di.jalvenex.InteractorsModule_ProvidesVideoAnalyticsMediatorFactory;
import br.jalvenex.play.di.jalvenex.SystemServicesModule;
import br.jalvenex.play.di.jalvenex.SystemServicesModule_ProvidesAnalyticsParamBuilderFactory;
import br.jalvenex.play.di.jalvenex.SystemServicesModule_ProvidesTextServiceFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesAccountEditDetailsViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesCreateModalViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesDeviceDisplayViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesDeviceManagementListViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesDeviceRenameViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesGloboProfilePreferencesViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesParentalLockEditViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesParentalLockVieModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesPlayerViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesProfileCreateViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesProfilePreferencesReadViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesProfileSwitchViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesWatchVideoHandlerFactory;
import br.jalvenex.play.itemdetail.viewmodels.handlers.WatchVideoHandler;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.navigation.watched.WatchedItemEventsPublisher;
import br.jalvenex.play.player.viewmodels.PlayerViewModel;
import br.jalvenex.play.profile.viewmodels.ProfileCreateViewModel;
import br.jalvenex.play.profile.viewmodels.ProfileSwitchViewModel;
import br.jalvenex.play.ratings.RatingsInteractor;
import br.jalvenex.play.services.TextService;

import javax.inject.Provider;

/**
 * Wires view models, interactors and domain services from five modules. No object built here is
 * kept in a field. Every private getter calls its module's provider method again, so repeated
 * calls get whatever that method returns each time. Only the Provider fields can hand out shared
 * instances, and whether they do depends on their own binding.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Each module is passed as the first argument of its provider methods, so whatever state a
     * module instance holds applies to every object built from it.
     */
    private final ActivityModule activityModule;

    private final SystemServicesModule systemServicesModule;

    private final ViewModelsModule viewModelsModule;

    private final DomainServicesModule domainServicesModule;

    private final InteractorsModule interactorsModule;

    /**
     * These providers are read with get() inside each getter, at the moment it runs. The lifetime
     * and sharing of what they return follow the provider, not this class.
     */
    private Provider<AuthenticationFlow> provideJalvenexAuthenticationFlowProvider;

    private Provider<AccountNavigator> providesAccountNavigatorProvider;

    private Provider<AnalyticsService> providesAnalyticsServiceProvider;

    private Provider<BookmarkEventPublisher> providesBookmarkEventPublisherProvider;

    private Provider<VideoAnalyticsInfoStore> providesVideoAnalyticsInfoStoreProvider;

    private Provider<WatchedItemEventsPublisher> providesWatchedItemEventsPublisherProvider;

    /**
     * View model getters pass viewModelsModule first and then the dependencies in the module
     * method's parameter order. A new dependency must go into the matching position.
     */
    private AccountEditDetailsViewModel getAccountEditDetailsViewModel() {
        return ViewModelsModule_ProvidesAccountEditDetailsViewModelFactory
                .proxyProvidesAccountEditDetailsViewModel(
                        viewModelsModule,
                        getAccountService(),
                        providesAccountNavigatorProvider.get(),
                        getPinEntryMediator(),
                        getAuthenticationStateUpdater());
    }

    private ProfileCreateViewModel getProfileCreateViewModel() {
        return ViewModelsModule_ProvidesProfileCreateViewModelFactory
                .proxyProvidesProfileCreateViewModel(
                        viewModelsModule,
                        providesAccountNavigatorProvider.get(),
                        provideJalvenexAuthenticationFlowProvider.get(),
                        getConfigModel(),
                        getProfileService(),
                        getAuthenticationStateUpdater(),
                        getPinEntryMediator());
    }

    private PinCreateModalViewModel getPinCreateModalViewModel() {
        return ViewModelsModule_ProvidesCreateModalViewModelFactory
                .proxyProvidesCreateModalViewModel(
                        viewModelsModule,
                        getPinService(),
                        getAuthenticationStateUpdater());
    }

    private ProfileSwitchViewModel getProfileSwitchViewModel() {
        return ViewModelsModule_ProvidesProfileSwitchViewModelFactory
                .proxyProvidesProfileSwitchViewModel(
                        viewModelsModule,
                        provideJalvenexAuthenticationFlowProvider.get(),
                        getConfigModel(),
                        providesAccountNavigatorProvider.get(),
                        getAuthenticationStateUpdater(),
                        getAuthenticationService(),
                        getPinEntryMediator(),
                        getPinService());
    }

    private ProfilePreferencesViewModel getProfilePreferencesViewModel() {
        return ViewModelsModule_ProvidesProfilePreferencesReadViewModelFactory
                .proxyProvidesProfilePreferencesReadViewModel(
                        viewModelsModule,
                        getAuthenticationStateUpdater(),
                        getAuthenticationContext(),
                        getProfilePreferencesService(),
                        providesAccountNavigatorProvider.get());
    }

    private GloboProfilePreferencesViewModel getGloboProfilePreferencesViewModel() {
        return ViewModelsModule_ProvidesGloboProfilePreferencesViewModelFactory
                .proxyProvidesGloboProfilePreferencesViewModel(viewModelsModule,
                        getAuthenticationStateUpdater(),
                        getAuthenticationContext(),
                        getProfilePreferencesService(),
                        providesAccountNavigatorProvider.get());
    }

    private ParentalLockViewModel getParentalLockViewModel() {
        return ViewModelsModule_ProvidesParentalLockVieModelFactory
                .proxyProvidesParentalLockVieModel(
                        viewModelsModule,
                        getAuthenticationContext(),
                        providesAccountNavigatorProvider.get(),
                        getConfigModel());
    }

    private ParentalLockEditViewModel getParentalLockEditViewModel() {
        return ViewModelsModule_ProvidesParentalLockEditViewModelFactory
                .proxyProvidesParentalLockEditViewModel(
                        viewModelsModule,
                        getAuthenticationContext(),
                        getAccountService(),
                        providesAccountNavigatorProvider.get(),
                        getAuthenticationStateUpdater(),
                        getConfigModel(),
                        getPinEntryMediator());
    }

    /**
     * The API handler is requested from ActivityModule again for each net source. The device,
     * watched, video, bookmark and item-action sources get no common handler through this class.
     */
    private DeviceNetSource getDeviceNetSource() {
        return DomainServicesModule_ProvidesDeviceNetSourceFactory
                .proxyProvidesDeviceNetSource(
                        domainServicesModule,
                        ActivityModule_ProvideApiHandlerFactory
                                .proxyProvideApiHandler(activityModule));
    }

    /**
     * Uses the custom-token handler, not the plain API handler used by getDeviceNetSource.
     */
    private DeviceUpdateNetSource getDeviceUpdateNetSource() {
        return DomainServicesModule_ProvidesDeviceUpdateNetSourceFactory
                .proxyProvidesDeviceUpdateNetSource(domainServicesModule,
                        getCustomTokenApiHandler());
    }

    /**
     * Arguments follow the module method: device net source, update net source, pin-token net
     * source, then config model. Each call builds both device net sources afresh.
     */
    private DeviceRepository getDeviceRepository() {
        return DomainServicesModule_ProvidesDeviceRepositoryFactory
                .proxyProvidesDeviceRepository(domainServicesModule, getDeviceNetSource(),
                        getDeviceUpdateNetSource(), getPinTokenNetSource(), getConfigModel());
    }

    /**
     * Each call rebuilds the whole device chain: two net sources, the repository and the service.
     * The three device view models and getDeviceInteractor each get their own chain through these
     * getters.
     */
    private DeviceManagementService getDeviceManagementService() {
        return DomainServicesModule_ProvidesDeviceManagementServiceFactory
                .proxyProvidesDeviceManagementService(domainServicesModule, getDeviceRepository());
    }

    /**
     * Shares only the AccountNavigator provider with the other device view models. The management
     * service is built anew for this call.
     */
    private DeviceDisplayViewModel getDeviceDisplayViewModel() {
        return ViewModelsModule_ProvidesDeviceDisplayViewModelFactory
                .proxyProvidesDeviceDisplayViewModel(
                        viewModelsModule,
                        getDeviceManagementService(),
                        providesAccountNavigatorProvider.get());
    }

    private DeviceManagementListViewModel getDeviceManagementListViewModel() {
        return ViewModelsModule_ProvidesDeviceManagementListViewModelFactory
                .proxyProvidesDeviceManagementListViewModel(viewModelsModule,
                        getDeviceManagementService(),
                        providesAccountNavigatorProvider.get(),
                        getPinEntryMediator());
    }

    private DeviceRenameViewModel getDeviceRenameViewModel() {
        return ViewModelsModule_ProvidesDeviceRenameViewModelFactory
                .proxyProvidesDeviceRenameViewModel(
                        viewModelsModule,
                        getDeviceManagementService(),
                        providesAccountNavigatorProvider.get(),
                        getPinEntryMediator());
    }

    /**
     * Watched history goes net source, then repository, then service. Each step is rebuilt
     * whenever getPlayerViewModel runs.
     */
    private WatchedNetSource getWatchedNetSource() {
        return DomainServicesModule_ProvidesWatchedNetSourceFactory
                .proxyProvidesWatchedNetSource(
                        domainServicesModule,
                        ActivityModule_ProvideApiHandlerFactory
                                .proxyProvideApiHandler(activityModule));
    }

    private WatchedRepository getWatchedRepository() {
        return DomainServicesModule_ProvidesWatchedRepositoryFactory
                .proxyProvidesWatchedRepository(domainServicesModule, getWatchedNetSource());
    }

    private WatchedHistoryService getWatchedHistoryService() {
        return DomainServicesModule_ProvidesWatchedHistoryServiceFactory
                .proxyProvidesWatchedHistoryService(domainServicesModule, getWatchedRepository());
    }

    /**
     * The player view model gets its own watched history chain, plus the authentication flow read
     * from its provider at this call.
     */
    private PlayerViewModel getPlayerViewModel() {
        return ViewModelsModule_ProvidesPlayerViewModelFactory.proxyProvidesPlayerViewModel(
                viewModelsModule,
                provideJalvenexAuthenticationFlowProvider.get(),
                getWatchedHistoryService(),
                getAuthenticationStateUpdater());
    }

    /**
     * Takes both handlers, plain API handler first and custom-token handler second, in the order
     * the module method declares.
     */
    private VideoNetSource getVideoNetSource() {
        return DomainServicesModule_ProvidesVideoNetSourceFactory
                .proxyProvidesVideoNetSource(domainServicesModule,
                        ActivityModule_ProvideApiHandlerFactory
                                .proxyProvideApiHandler(activityModule),
                        getCustomTokenApiHandler());
    }

    /**
     * Video and device repositories both take a pin-token net source, requested separately for
     * each.
     */
    private VideoRepository getVideoRepository() {
        return DomainServicesModule_ProvidesVideoRepositoryFactory
                .proxyProvidesVideoRepository(domainServicesModule, getVideoNetSource(),
                        getPinTokenNetSource());
    }

    /**
     * The MPX repository is fed the session manager from ActivityModule, not an API handler.
     */
    private MpxRepository getMpxRepository() {
        return DomainServicesModule_ProvidesMpxRepositoryFactory
                .proxyProvidesMpxRepository(domainServicesModule,
                        ActivityModule_ProvideSessionManagerFactory
                                .proxyProvideSessionManager(activityModule));
    }

    /**
     * Builds the video repository and the MPX repository on every call, so each WatchVideoHandler
     * has its own VideoService.
     */
    private VideoService getVideoService() {
        return DomainServicesModule_ProvidesVideoServiceFactory
                .proxyProvidesVideoService(domainServicesModule, getVideoRepository(),
                        getMpxRepository());
    }

    /**
     * The text service is built from the Context that ActivityModule provides.
     */
    private TextService getTextService() {
        return SystemServicesModule_ProvidesTextServiceFactory
                .proxyProvidesTextService(systemServicesModule,
                        ActivityModule_ProvideContextFactory.proxyProvideContext(activityModule));
    }

    /**
     * Builds its own DeviceManagementService, separate from the one any device view model receives
     * through these getters.
     */
    private DeviceInteractor getDeviceInteractor() {
        return InteractorsModule_ProvidesDeviceInteractorFactory
                .proxyProvidesDeviceInteractor(interactorsModule, getDeviceManagementService(),
                        getDeviceInformationService(), getTextService());
    }

    /**
     * One handler pulls in the whole video chain and, through getDeviceInteractor, the device
     * chain and a text service. getDeviceInformationService is called twice here, once directly
     * and once inside the interactor.
     */
    private WatchVideoHandler getWatchVideoHandler() {
        return ViewModelsModule_ProvidesWatchVideoHandlerFactory
                .proxyProvidesWatchVideoHandler(viewModelsModule, getVideoService(),
                        provideJalvenexAuthenticationFlowProvider.get(),
                        getDeviceInformationService(), getConfigModel(), getPinEntryMediator(),
                        getDeviceInteractor());
    }

    /**
     * Reads the authentication flow provider at this call, apart from any flow the caller already
     * obtained.
     */
    private RequestAuthenticationInteractor getRequestAuthenticationInteractor() {
        return InteractorsModule_ProvidesRequestAuthenticationInteractorFactory
                .proxyProvidesRequestAuthenticationInteractor(interactorsModule,
                        provideJalvenexAuthenticationFlowProvider.get());
    }

    private BookmarkNetworkSource getBookmarkNetworkSource() {
        return DomainServicesModule_ProvidesBookmarkNetworkSourceFactory
                .proxyProvidesBookmarkNetworkSource(
                        domainServicesModule,
                        ActivityModule_ProvideApiHandlerFactory
                                .proxyProvideApiHandler(activityModule));
    }

    /**
     * Bookmark wiring goes net source, then repository, then service, all rebuilt on each call.
     */
    private BookmarkRepository getBookmarkRepository() {
        return DomainServicesModule_ProvidesBookmarkRepositoryFactory
                .proxyProvidesBookmarkRepository(domainServicesModule, getBookmarkNetworkSource());
    }

    private BookmarkService getBookmarkService() {
        return DomainServicesModule_ProvidesBookmarkServiceFactory
                .proxyProvidesBookmarkService(domainServicesModule, getBookmarkRepository());
    }

    /**
     * The bookmarks interactor gets a fresh BookmarkService, the flow from its provider and the
     * state updater.
     */
    private BookmarksInteractor getBookmarksInteractor() {
        return InteractorsModule_ProvidesBookmarksInteractorFactory.proxyProvidesBookmarksInteractor(
                interactorsModule, getBookmarkService(),
                provideJalvenexAuthenticationFlowProvider.get(),
                getAuthenticationStateUpdater());
    }

    /**
     * Needs no domain service, only the flow and the state updater.
     */
    private RatingsInteractor getRatingsInteractor() {
        return InteractorsModule_ProvidesRatingsInteractorFactory.proxyProvidesRatingsInteractor(
                interactorsModule, provideJalvenexAuthenticationFlowProvider.get(),
                getAuthenticationStateUpdater());
    }

    /**
     * The info store comes from its provider at this call. The mediator's sharing of it follows
     * that provider.
     */
    private VideoAnalyticsMediator getVideoAnalyticsMediator() {
        return InteractorsModule_ProvidesVideoAnalyticsMediatorFactory
                .proxyProvidesVideoAnalyticsMediator(interactorsModule,
                        providesVideoAnalyticsInfoStoreProvider.get());
    }

    /**
     * The analytics param builder is built from the ActivityModule Context.
     */
    private AnalyticsParamBuilder getAnalyticsParamBuilder() {
        return SystemServicesModule_ProvidesAnalyticsParamBuilderFactory
                .proxyProvidesAnalyticsParamBuilder(systemServicesModule,
                        ActivityModule_ProvideContextFactory
                                .proxyProvideContext(activityModule));
    }

    /**
     * Eleven collaborators, in the exact order of the module method. The flow is read once here
     * and again inside getRequestAuthenticationInteractor, getBookmarksInteractor and
     * getRatingsInteractor. Whether those calls return the same flow depends on its binding. The
     * analytics service, watched-item publisher and bookmark event publisher come from providers.
     * Everything else is built fresh for this mediator.
     */
    private ActionsMediator getActionsMediator() {
        return InteractorsModule_ProvidesActionsMediatorFactory
                .proxyProvidesActionsMediator(interactorsModule,
                        provideJalvenexAuthenticationFlowProvider.get(), getConfigModel(),
                        getRequestAuthenticationInteractor(), getBookmarksInteractor(),
                        getRatingsInteractor(), providesAnalyticsServiceProvider.get(),
                        providesWatchedItemEventsPublisherProvider.get(),
                        getVideoAnalyticsMediator(), getZendeskManager(),
                        providesBookmarkEventPublisherProvider.get(), getAnalyticsParamBuilder());
    }

    /**
     * Besides the API handler, item actions need the device type, which DomainServicesModule
     * supplies directly.
     */
    private ItemActionsNetSource getItemActionsNetSource() {
        return DomainServicesModule_ProvidesItemActionsNetSourceFactory
                .proxyProvidesItemActionsNetSource(
                        domainServicesModule,
                        ActivityModule_ProvideApiHandlerFactory
                                .proxyProvideApiHandler(activityModule),
                        DomainServicesModule_ProvideDeviceTypeFactory
                                .proxyProvideDeviceType(domainServicesModule));
    }

    /**
     * The item actions repository wraps a net source built for this call only.
     */
    private ItemActionsRepository getItemActionsRepository() {
        return DomainServicesModule_ProvidesItemActionsRepositoryFactory
                .proxyProvidesItemActionsRepository(domainServicesModule,
                        getItemActionsNetSource());
    }

    /**
     * The item actions service sits on top of that repository, so no two calls share a repository
     * or net source through this class.
     */
    private ItemActionsService getItemActionsService() {
        return DomainServicesModule_ProvidesItemActionsServiceFactory
                .proxyProvidesItemActionsService(domainServicesModule, getItemActionsRepository());
    }
}
