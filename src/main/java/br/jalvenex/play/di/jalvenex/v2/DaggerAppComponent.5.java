package br.jalvenex.play.di.jalvenex.v2;
import axis.android.sdk.client.ui.AnalyticsMediator;
import axis.android.sdk.system.services.devices.TelephonyManagerService;

import br.jalvenex.android.DomainServicesModule;
import br.jalvenex.android.DomainServicesModule_ProvideDeviceTypeFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesPageNetSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesPageRepositoryFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesPageServiceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesProfileRecommendationRepositoryFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesProfileRecommendationsNetworkSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesProfileRecommendationsServiceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesSearchNetRepositoryFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesSearchNetSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesSearchServiceFactory;
import br.jalvenex.android.page.PageService;
import br.jalvenex.android.page.repository.PageRepository;
import br.jalvenex.android.page.repository.net.PageNetSource;
import br.jalvenex.android.profile.ProfileRecommendationsService;
import br.jalvenex.android.profile.repository.ProfileRecommendationsRepository;
import br.jalvenex.android.profile.repository.net.ProfileRecommendationsNetworkSource;
import br.jalvenex.android.search.SearchService;
import br.jalvenex.android.search.repository.SearchNetRepository;
import br.jalvenex.android.search.repository.net.SearchNetSource;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.analytics.VideoAnalyticsInfoStore;
import br.jalvenex.play.analytics.interactors.ChromecastAnalyticsInteractor;
import br.jalvenex.play.analytics.interactors.PlayerAnalyticsInteractor;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.chromecast.ChromecastPlaybackManager;
import br.jalvenex.play.chromecast.channels.interactors.VideoChannelServiceInteractor;
import br.jalvenex.play.chromecast.configuration.CurrentVideoPreferencesStore;
import br.jalvenex.play.chromecast.util.ChromecastMediaProvider;
import br.jalvenex.play.devices.viewmodels.DeviceActivateViewModel;
import br.jalvenex.play.di.jalvenex.ActivityModule;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvideApiHandlerFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvideBookmarkServiceFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvideContextFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvideListActionsFactory;
import br.jalvenex.play.di.jalvenex.ChromecastModule;
import br.jalvenex.play.di.jalvenex.ChromecastModule_ProvidesCastContextFactory;
import br.jalvenex.play.di.jalvenex.ChromecastModule_ProvidesChannelServiceInteractorFactory;
import br.jalvenex.play.di.jalvenex.ChromecastModule_ProvidesChromecastAnalyticsInteractorFactory;
import br.jalvenex.play.di.jalvenex.ChromecastModule_ProvidesChromecastHelperFactory;
import br.jalvenex.play.di.jalvenex.ChromecastModule_ProvidesChromecastMediaProviderFactory;
import br.jalvenex.play.di.jalvenex.ChromecastModule_ProvidesChromecastPlaybackManagerFactory;
import br.jalvenex.play.di.jalvenex.ChromecastModule_ProvidesCurrentVideoPreferencesStoreFactory;
import br.jalvenex.play.di.jalvenex.InteractorsModule;
import br.jalvenex.play.di.jalvenex.InteractorsModule_ProvidesPlayerAnalyticsInteractorFactory;
import br.jalvenex.play.di.jalvenex.SystemServicesModule;
import br.jalvenex.play.di.jalvenex.SystemServicesModule_ProvidesTelephonyManagerServiceFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvideCategoryViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvideMessageDialogViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvideMyListViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvideJalvenexPageModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvideWatchedHistoryViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvideesAnalyticsMediatorFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesAxisSearchViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesConcurrencyLockHandlerFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesDeviceActivateViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesDrmHandlerFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesItemDetailViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesNewPlayerViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesSearchViewModelFactory;
import br.jalvenex.play.itemdetail.viewmodels.ItemDetailViewModel;
import br.jalvenex.play.mylist.MyListEventsPublisher;
import br.jalvenex.play.mylist.viewmodels.MyListViewModel;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.page.model.PageViewModel;
import br.jalvenex.play.player.event.EventTracker;
import br.jalvenex.play.player.viewmodels.NewPlayerViewModel;
import br.jalvenex.play.search.viewmodels.SearchViewModel;
import br.jalvenex.play.ui.common.CategoryViewModel;
import br.jalvenex.play.ui.dialogs.viewmodels.MessageDialogViewModel;
import br.jalvenex.play.watched.viewmodels.WatchedHistoryViewModel;

import com.google.android.gms.cast.framework.CastContext;

import javax.inject.Provider;

/**
 * Dagger component that builds view models, services and analytics helpers from its modules.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The module instances are final and are handed to every provider call below, so each object is
   * built by the same module instance for this component's whole lifetime.
   */
  private final DomainServicesModule domainServicesModule;

  private final ViewModelsModule viewModelsModule;

  private final ChromecastModule chromecastModule;

  private final ActivityModule activityModule;

  private final SystemServicesModule systemServicesModule;

  private final InteractorsModule interactorsModule;

  /**
   * These provider fields are not final and are not set in a constructor. They must be assigned
   * before any getter below runs, or the first .get() throws a NullPointerException.
   */
  private Provider<AnalyticsService> providesAnalyticsServiceProvider;

  private Provider<MyListEventsPublisher> providesMyListEventsPublisherProvider;

  private Provider<EventTracker> providesPlayerEventTrackerProvider;

  private Provider<VideoAnalyticsInfoStore> providesVideoAnalyticsInfoStoreProvider;

  /**
   * Most getters read this provider. Each .get() call is one request; whether callers share an
   * instance depends on the provider, not on the getters.
   */
  private Provider<AuthenticationFlow> provideJalvenexAuthenticationFlowProvider;

  private Provider<AccountNavigator> providesAccountNavigatorProvider;

  /**
   * Nothing here is cached. Each call goes through the whole chain of getters again, and the
   * arguments must stay in the order the module method declares them.
   */
  private ItemDetailViewModel getItemDetailViewModel() {
    return ViewModelsModule_ProvidesItemDetailViewModelFactory.proxyProvidesItemDetailViewModel(viewModelsModule, getPinEntryMediator(), getWatchVideoHandler(), provideJalvenexAuthenticationFlowProvider.get(), getActionsMediator(), getItemActionsService(), getConfigModel());
  }

  private ChromecastMediaProvider getChromecastMediaProvider() {
    return ChromecastModule_ProvidesChromecastMediaProviderFactory.proxyProvidesChromecastMediaProvider(chromecastModule, getConfigModel(), providesVideoAnalyticsInfoStoreProvider.get(), provideJalvenexAuthenticationFlowProvider.get());
  }

  /**
   * The CastContext is requested from the activity module's context each time this runs. Anything
   * that needs the same context object must get it from one call.
   */
  private CastContext getCastContext() {
    return ChromecastModule_ProvidesCastContextFactory.proxyProvidesCastContext(chromecastModule, ActivityModule_ProvideContextFactory.proxyProvideContext(activityModule));
  }

  /**
   * This calls getChromecastMediaProvider() and getCastContext() itself. It does not reuse objects
   * from other getters, so a new media provider is made on every call, and the cast context is
   * fetched again from the module.
   */
  private ChromecastPlaybackManager getChromecastPlaybackManager() {
    return ChromecastModule_ProvidesChromecastPlaybackManagerFactory.proxyProvidesChromecastPlaybackManager(chromecastModule, ActivityModule_ProvideContextFactory.proxyProvideContext(activityModule), ChromecastModule_ProvidesChromecastHelperFactory.proxyProvidesChromecastHelper(chromecastModule), getChromecastMediaProvider(), getCastContext(), provideJalvenexAuthenticationFlowProvider.get(), getWatchedHistoryService(), getAuthenticationStateUpdater(), getPreferenceRepository());
  }

  private VideoChannelServiceInteractor getVideoChannelServiceInteractor() {
    return ChromecastModule_ProvidesChannelServiceInteractorFactory.proxyProvidesChannelServiceInteractor(chromecastModule, getCastContext());
  }

  private WatchedHistoryViewModel getWatchedHistoryViewModel() {
    return ViewModelsModule_ProvideWatchedHistoryViewModelFactory.proxyProvideWatchedHistoryViewModel(viewModelsModule, getWatchedHistoryService(), getAuthenticationContext(), getConfigModel(), getAuthenticationStateUpdater(), getActionsMediator());
  }

  /**
   * The search source gets the API handler and device type on every call. The page source below
   * takes the same two inputs, so both go through the same ActivityModule and DomainServicesModule
   * methods.
   */
  private SearchNetSource getSearchNetSource() {
    return DomainServicesModule_ProvidesSearchNetSourceFactory.proxyProvidesSearchNetSource(domainServicesModule, ActivityModule_ProvideApiHandlerFactory.proxyProvideApiHandler(activityModule), DomainServicesModule_ProvideDeviceTypeFactory.proxyProvideDeviceType(domainServicesModule));
  }

  private SearchNetRepository getSearchNetRepository() {
    return DomainServicesModule_ProvidesSearchNetRepositoryFactory.proxyProvidesSearchNetRepository(domainServicesModule, getSearchNetSource());
  }

  /**
   * Source, repository, service: each call to this getter builds the full three-step search chain
   * again.
   */
  private SearchService getSearchService() {
    return DomainServicesModule_ProvidesSearchServiceFactory.proxyProvidesSearchService(domainServicesModule, getSearchNetRepository());
  }

  private SearchViewModel getSearchViewModel() {
    return ViewModelsModule_ProvidesSearchViewModelFactory.proxyProvidesSearchViewModel(viewModelsModule, getSearchService());
  }

  private MessageDialogViewModel getMessageDialogViewModel() {
    return ViewModelsModule_ProvideMessageDialogViewModelFactory.proxyProvideMessageDialogViewModel(viewModelsModule, getZendeskManager());
  }

  /**
   * A new AnalyticsMediator is built on each call. The AnalyticsService inside it comes from the
   * shared provider field.
   */
  private AnalyticsMediator getAnalyticsMediator() {
    return ViewModelsModule_ProvideesAnalyticsMediatorFactory.proxyProvideesAnalyticsMediator(viewModelsModule, providesAnalyticsServiceProvider.get(), getAnalyticsParamBuilder());
  }

  /**
   * This returns the SearchViewModel from the axis package. It is fully qualified because the
   * imported SearchViewModel from br.jalvenex.play.search.viewmodels has the same simple name. It
   * reuses getSearchService() but also needs auth flow, config and an analytics mediator.
   */
  private br.jalvenex.play.search.ui.axis.SearchViewModel getSearchViewModel2() {
    return ViewModelsModule_ProvidesAxisSearchViewModelFactory.proxyProvidesAxisSearchViewModel(viewModelsModule, getSearchService(), provideJalvenexAuthenticationFlowProvider.get(), getConfigModel(), getAnalyticsMediator());
  }

  /**
   * My-list and category view models both take their publisher from
   * providesMyListEventsPublisherProvider. Whether they see the same events depends on that
   * provider handing back the same instance.
   */
  private MyListViewModel getMyListViewModel() {
    return ViewModelsModule_ProvideMyListViewModelFactory.proxyProvideMyListViewModel(viewModelsModule, ActivityModule_ProvideListActionsFactory.proxyProvideListActions(activityModule), provideJalvenexAuthenticationFlowProvider.get(), ActivityModule_ProvideBookmarkServiceFactory.proxyProvideBookmarkService(activityModule), getConfigModel(), getProfileMyListService(), getWatchedHistoryService(), getAuthenticationService(), providesMyListEventsPublisherProvider.get());
  }

  private DeviceActivateViewModel getDeviceActivateViewModel() {
    return ViewModelsModule_ProvidesDeviceActivateViewModelFactory.proxyProvidesDeviceActivateViewModel(viewModelsModule, getDeviceManagementService(), providesAccountNavigatorProvider.get(), getPinEntryMediator());
  }

  private ProfileRecommendationsNetworkSource getProfileRecommendationsNetworkSource() {
    return DomainServicesModule_ProvidesProfileRecommendationsNetworkSourceFactory.proxyProvidesProfileRecommendationsNetworkSource(domainServicesModule, ActivityModule_ProvideApiHandlerFactory.proxyProvideApiHandler(activityModule));
  }

  private ProfileRecommendationsRepository getProfileRecommendationsRepository() {
    return DomainServicesModule_ProvidesProfileRecommendationRepositoryFactory.proxyProvidesProfileRecommendationRepository(domainServicesModule, getProfileRecommendationsNetworkSource());
  }

  /**
   * Network source, repository, service: this chain is rebuilt on each call and is only used by
   * getPageViewModel().
   */
  private ProfileRecommendationsService getProfileRecommendationsService() {
    return DomainServicesModule_ProvidesProfileRecommendationsServiceFactory.proxyProvidesProfileRecommendationsService(domainServicesModule, getProfileRecommendationsRepository());
  }

  private PageNetSource getPageNetSource() {
    return DomainServicesModule_ProvidesPageNetSourceFactory.proxyProvidesPageNetSource(domainServicesModule, ActivityModule_ProvideApiHandlerFactory.proxyProvideApiHandler(activityModule), DomainServicesModule_ProvideDeviceTypeFactory.proxyProvideDeviceType(domainServicesModule));
  }

  private PageRepository getPageRepository() {
    return DomainServicesModule_ProvidesPageRepositoryFactory.proxyProvidesPageRepository(domainServicesModule, getPageNetSource());
  }

  private PageService getPageService() {
    return DomainServicesModule_ProvidesPageServiceFactory.proxyProvidesPageService(domainServicesModule, getPageRepository());
  }

  private PageViewModel getPageViewModel() {
    return ViewModelsModule_ProvideJalvenexPageModelFactory.proxyProvideJalvenexPageModel(viewModelsModule, getProfileMyListService(), getProfileRecommendationsService(), provideJalvenexAuthenticationFlowProvider.get(), getPageService(), getConfigModel());
  }

  /**
   * Each category view model calls getPageViewModel() again. It never reuses a page view model
   * made elsewhere, so a new page chain is built inside every category view model.
   */
  private CategoryViewModel getCategoryViewModel() {
    return ViewModelsModule_ProvideCategoryViewModelFactory.proxyProvideCategoryViewModel(viewModelsModule, getPageViewModel(), getConfigModel(), ActivityModule_ProvideListActionsFactory.proxyProvideListActions(activityModule), getAuthenticationService(), provideJalvenexAuthenticationFlowProvider.get(), providesMyListEventsPublisherProvider.get());
  }

  private CurrentVideoPreferencesStore getCurrentVideoPreferencesStore() {
    return ChromecastModule_ProvidesCurrentVideoPreferencesStoreFactory.proxyProvidesCurrentVideoPreferencesStore(chromecastModule, getPreferenceRepository());
  }

  private ChromecastAnalyticsInteractor getChromecastAnalyticsInteractor() {
    return ChromecastModule_ProvidesChromecastAnalyticsInteractorFactory.proxyProvidesChromecastAnalyticsInteractor(chromecastModule, providesAnalyticsServiceProvider.get());
  }

  /**
   * The DRM handler and the concurrency lock handler are requested from viewModelsModule on every
   * call. Like the rest of this getter's inputs, they are not held on the component.
   */
  private NewPlayerViewModel getNewPlayerViewModel() {
    return ViewModelsModule_ProvidesNewPlayerViewModelFactory.proxyProvidesNewPlayerViewModel(viewModelsModule, provideJalvenexAuthenticationFlowProvider.get(), getDeviceInformationService(), providesPlayerEventTrackerProvider.get(), ViewModelsModule_ProvidesDrmHandlerFactory.proxyProvidesDrmHandler(viewModelsModule), getConfigModel(), ViewModelsModule_ProvidesConcurrencyLockHandlerFactory.proxyProvidesConcurrencyLockHandler(viewModelsModule));
  }

  /**
   * The telephony service is built from the activity module's context. It is only used for player
   * analytics.
   */
  private TelephonyManagerService getTelephonyManagerService() {
    return SystemServicesModule_ProvidesTelephonyManagerServiceFactory.proxyProvidesTelephonyManagerService(systemServicesModule, ActivityModule_ProvideContextFactory.proxyProvideContext(activityModule));
  }

  /**
   * Player analytics reads two provider fields: the analytics service and the video info store.
   * The Chromecast media provider also reads the video info store provider, so both sides get
   * whatever instance that provider hands out.
   */
  private PlayerAnalyticsInteractor getPlayerAnalyticsInteractor() {
    return InteractorsModule_ProvidesPlayerAnalyticsInteractorFactory.proxyProvidesPlayerAnalyticsInteractor(interactorsModule, providesAnalyticsServiceProvider.get(), providesVideoAnalyticsInfoStoreProvider.get(), getTelephonyManagerService(), getAnalyticsParamBuilder());
  }
}
