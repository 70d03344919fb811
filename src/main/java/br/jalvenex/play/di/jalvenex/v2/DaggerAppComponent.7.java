package br.jalvenex.play.di.jalvenex.v2;
import android.content.Context;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.system.services.log.Logger;
import axis.android.sdk.system.services.net.NetworkDetector;
import axis.android.sdk.system.services.preferences.PreferenceRepository;

import br.jalvenex.android.DomainServicesModule;
import br.jalvenex.android.DomainServicesModule_ProvidesWatchedHistoryServiceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesWatchedNetSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesWatchedRepositoryFactory;
import br.jalvenex.android.account.token.TokenService;
import br.jalvenex.android.watched.WatchedHistoryService;
import br.jalvenex.android.watched.repository.WatchedRepository;
import br.jalvenex.android.watched.repository.net.WatchedNetSource;
import br.jalvenex.play.JalvenexApplication;
import br.jalvenex.play.JalvenexApplication_MembersInjector;
import br.jalvenex.play.account.ui.AccountActivateDeviceActivity;
import br.jalvenex.play.account.ui.AccountActivateDeviceActivity_MembersInjector;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.analytics.VideoAnalyticsInfoStore;
import br.jalvenex.play.analytics.interactors.ChromecastAnalyticsInteractor;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.bookmarks.BookmarkEventPublisher;
import br.jalvenex.play.chromecast.ChromecastPlaybackManager;
import br.jalvenex.play.chromecast.channels.interactors.CastStateChannelServiceInteractor;
import br.jalvenex.play.chromecast.channels.services.ChannelService;
import br.jalvenex.play.chromecast.events.OnCastStateChangeEventMessenger;
import br.jalvenex.play.chromecast.expandedcontrollers.JalvenexExpandedControllerActivity;
import br.jalvenex.play.chromecast.expandedcontrollers.JalvenexExpandedControllerActivity_MembersInjector;
import br.jalvenex.play.chromecast.util.ChromecastMediaProvider;
import br.jalvenex.play.devices.services.DeviceInformationService;
import br.jalvenex.play.di.jalvenex.ActivityModule;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvidesAccountNavigatorFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvidesAuthenticationStateUpdaterFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvidesBitmovinUIConfigurationFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvidesPlayerEventTrackerFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvidesPlayerFlowFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvidesPlayerPageNavigatorFactory;
import br.jalvenex.play.di.jalvenex.ChromecastModule;
import br.jalvenex.play.di.jalvenex.ChromecastModule_ProvidesChromecastMediaProviderFactory;
import br.jalvenex.play.di.jalvenex.ChromecastModule_ProvidesChromecastPlaybackManagerFactory;
import br.jalvenex.play.di.jalvenex.ChromecastModule_ProvidesNewChromeCastHelperFactory;
import br.jalvenex.play.di.jalvenex.ChromecastModule_ProvidesOnCastStateChangeEventMessengerFactory;
import br.jalvenex.play.di.jalvenex.InteractorsModule;
import br.jalvenex.play.di.jalvenex.InteractorsModule_PrividesDispatchLoggerFactory;
import br.jalvenex.play.di.jalvenex.NavigationComponentsModule;
import br.jalvenex.play.di.jalvenex.NavigationComponentsModule_ProvidesBookmarkEventPublisherFactory;
import br.jalvenex.play.di.jalvenex.NavigationComponentsModule_ProvidesMyListEventsPublisherFactory;
import br.jalvenex.play.di.jalvenex.NavigationComponentsModule_ProvidesVideoAnalyticsInfoStoreFactory;
import br.jalvenex.play.di.jalvenex.NavigationComponentsModule_ProvidesWatchedItemEventsPublisherFactory;
import br.jalvenex.play.di.jalvenex.SystemServicesModule;
import br.jalvenex.play.di.jalvenex.SystemServicesModule_ProvidesDeviceInformationServiceFactory;
import br.jalvenex.play.di.jalvenex.SystemServicesModule_ProvidesNetworkDetectorFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule;
import br.jalvenex.play.mylist.MyListEventsPublisher;
import br.jalvenex.play.mylist.ui.NavigationMyListFragment;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.navigation.watched.WatchedItemEventsPublisher;
import br.jalvenex.play.player.event.EventTracker;
import br.jalvenex.play.player.flow.PlayerPageFlow;
import br.jalvenex.play.player.flow.PlayerPageNavigator;
import br.jalvenex.play.player.ui.NewPlayerFragment;
import br.jalvenex.play.player.ui.NewPlayerFragment_MembersInjector;
import br.jalvenex.play.ui.common.BaseActivity_MembersInjector;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment_MembersInjector;
import br.jalvenex.play.ui.dialogs.PinEntryDialog;
import br.jalvenex.play.ui.dialogs.PinEntryDialog_MembersInjector;

import co.pelberix.chromecast.ChromecastHelper;

import com.google.android.gms.cast.framework.CastContext;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
    private Provider<Context> provideContextProvider;

    private Provider<Logger> providesLoggerProvider;

    private Provider<ConfigModel> provideConfigModelProvider;

    private Provider<TokenService> providesTokenServiceProvider;

    private Provider<PreferenceRepository> providesPreferenceRepositoryProvider;

    private Provider<AuthenticationFlow> provideJalvenexAuthenticationFlowProvider;

    private Provider<NetworkDetector> providesNetworkDetectorProvider;

    private Provider<DeviceInformationService> providesDeviceInformationServiceProvider;

    private Provider<VideoAnalyticsInfoStore> providesVideoAnalyticsInfoStoreProvider;

    private Provider<CastContext> providesCastContextProvider;

    private Provider<ApiHandler> provideApiHandlerProvider;

    private Provider<WatchedNetSource> providesWatchedNetSourceProvider;

    private Provider<WatchedRepository> providesWatchedRepositoryProvider;

    private Provider<WatchedHistoryService> providesWatchedHistoryServiceProvider;

    private Provider<WatchedItemEventsPublisher> providesWatchedItemEventsPublisherProvider;

    private Provider<AuthenticationStateUpdater> providesAuthenticationStateUpdaterProvider;

    private Provider<ChromecastPlaybackManager> providesChromecastPlaybackManagerProvider;

    private Provider<AnalyticsService> providesAnalyticsServiceProvider;

    private Provider<CastStateChannelServiceInteractor> providesCastStateChannelServiceInteractorProvider;

    private Provider<ChromecastAnalyticsInteractor> providesChromecastAnalyticsInteractorProvider;

    private Provider<ChannelService> providesChannelServiceProvider;

    private Provider<OnCastStateChangeEventMessenger> providesOnCastStateChangeEventMessengerProvider;

    private Provider<AccountNavigator> providesAccountNavigatorProvider;

    private Provider<MyListEventsPublisher> providesMyListEventsPublisherProvider;

    private Provider<PlayerPageNavigator> providesPlayerPageNavigatorProvider;

    private Provider<PlayerPageFlow> providesPlayerFlowProvider;

    private Provider<BookmarkEventPublisher> providesBookmarkEventPublisherProvider;

    private Provider<EventTracker> providesPlayerEventTrackerProvider;

    private Provider<ChromecastMediaProvider> providesChromecastMediaProvider;

    private Provider<ChromecastHelper> providesChromecastHelperProvider;

    /**
     * The modules are kept so that injection methods can call their provider methods directly,
     * without going through a Provider.
     */
    private final ChromecastModule chromecastModule;

    private final ActivityModule activityModule;

    private final InteractorsModule interactorsModule;

    /**
     * Wires the providers in dependency order. Each create call captures the current value of
     * every provider field passed to it, so a field must be assigned before any line that passes
     * it; a field still null at that point stays null inside the factory even if it is set later.
     */
    private void initialize2(final ChromecastModule chromecastModuleParam,
            final SystemServicesModule systemServicesModuleParam,
            final ActivityModule activityModuleParam, final InteractorsModule interactorsModuleParam,
            final DomainServicesModule domainServicesModuleParam,
            final ViewModelsModule viewModelsModuleParam,
            final NavigationComponentsModule navigationComponentsModuleParam) {
        this.providesNetworkDetectorProvider = SystemServicesModule_ProvidesNetworkDetectorFactory.create(systemServicesModuleParam, provideContextProvider, providesLoggerProvider);
        this.providesDeviceInformationServiceProvider = SystemServicesModule_ProvidesDeviceInformationServiceFactory.create(systemServicesModuleParam, provideContextProvider);
        // DoubleCheck memoizes the first instance with double-checked locking, so every consumer
        // of this component shares one store. This line must run before the media provider line
        // below, which takes this field.
        this.providesVideoAnalyticsInfoStoreProvider = DoubleCheck.provider(NavigationComponentsModule_ProvidesVideoAnalyticsInfoStoreFactory.create(navigationComponentsModuleParam, provideJalvenexAuthenticationFlowProvider, providesNetworkDetectorProvider, providesDeviceInformationServiceProvider, providesTokenServiceProvider));
        // This provider is unscoped, so each get() yields a new media provider, but all of them
        // share the single memoized analytics info store.
        this.providesChromecastMediaProvider = ChromecastModule_ProvidesChromecastMediaProviderFactory.create(chromecastModuleParam, provideConfigModelProvider, providesVideoAnalyticsInfoStoreProvider, provideJalvenexAuthenticationFlowProvider);
        // The net source, repository and history service are chained and unscoped, so each history
        // service gets a fresh repository and net source. Their order matters: each line reads the
        // field set on the line before.
        this.providesWatchedNetSourceProvider = DomainServicesModule_ProvidesWatchedNetSourceFactory.create(domainServicesModuleParam, provideApiHandlerProvider);
        this.providesWatchedRepositoryProvider = DomainServicesModule_ProvidesWatchedRepositoryFactory.create(domainServicesModuleParam, providesWatchedNetSourceProvider);
        this.providesWatchedHistoryServiceProvider = DomainServicesModule_ProvidesWatchedHistoryServiceFactory.create(domainServicesModuleParam, providesWatchedRepositoryProvider);
        this.providesWatchedItemEventsPublisherProvider = DoubleCheck.provider(NavigationComponentsModule_ProvidesWatchedItemEventsPublisherFactory.create(navigationComponentsModuleParam));
        // Needs the watched-item publisher from the previous line. Because that publisher is
        // memoized, every updater built here posts to the same publisher instance.
        this.providesAuthenticationStateUpdaterProvider = ActivityModule_ProvidesAuthenticationStateUpdaterFactory.create(activityModuleParam, provideJalvenexAuthenticationFlowProvider, providesWatchedItemEventsPublisherProvider);
        // Every get() builds a new playback manager, because this provider is not wrapped in
        // DoubleCheck. The helper and cast-context providers passed here must already be assigned
        // when this line runs, or the factory holds null for them.
        this.providesChromecastPlaybackManagerProvider = ChromecastModule_ProvidesChromecastPlaybackManagerFactory.create(chromecastModuleParam, provideContextProvider, providesChromecastHelperProvider, providesChromecastMediaProvider, providesCastContextProvider, provideJalvenexAuthenticationFlowProvider, providesWatchedHistoryServiceProvider, providesAuthenticationStateUpdaterProvider, providesPreferenceRepositoryProvider);
        // The messenger is memoized, so it is built once, with one playback manager taken from the
        // unscoped provider above. Later calls to providesChromecastPlaybackManagerProvider return
        // managers that this messenger never sees.
        this.providesOnCastStateChangeEventMessengerProvider = DoubleCheck.provider(ChromecastModule_ProvidesOnCastStateChangeEventMessengerFactory.create(chromecastModuleParam, providesCastContextProvider, providesCastStateChannelServiceInteractorProvider, providesChromecastAnalyticsInteractorProvider, providesChannelServiceProvider, providesChromecastPlaybackManagerProvider));
        this.providesAccountNavigatorProvider = DoubleCheck.provider(ActivityModule_ProvidesAccountNavigatorFactory.create(activityModuleParam));
        this.providesMyListEventsPublisherProvider = DoubleCheck.provider(NavigationComponentsModule_ProvidesMyListEventsPublisherFactory.create(navigationComponentsModuleParam));
        this.providesPlayerPageNavigatorProvider = DoubleCheck.provider(ActivityModule_ProvidesPlayerPageNavigatorFactory.create(activityModuleParam));
        // The player flow and any direct consumer of providesPlayerPageNavigatorProvider share one
        // navigator, since both providers are memoized. The navigator field must be assigned
        // first.
        this.providesPlayerFlowProvider = DoubleCheck.provider(ActivityModule_ProvidesPlayerFlowFactory.create(activityModuleParam, providesPlayerPageNavigatorProvider));
        this.providesBookmarkEventPublisherProvider = DoubleCheck.provider(NavigationComponentsModule_ProvidesBookmarkEventPublisherFactory.create(navigationComponentsModuleParam));
        this.providesPlayerEventTrackerProvider = DoubleCheck.provider(ActivityModule_ProvidesPlayerEventTrackerFactory.create(activityModuleParam));
    }

    @Override
    public void inject(JalvenexApplication jalvenexApplication) {
        injectJalvenexApplication(jalvenexApplication);
    }

    @Override
    public void inject(PinEntryDialog pinEntryDialog) {
        injectPinEntryDialog(pinEntryDialog);
    }

    private JalvenexApplication injectJalvenexApplication(JalvenexApplication instance) {
        JalvenexApplication_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfActivity());
        JalvenexApplication_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
        // The helper is produced by calling the module method directly, with no provider or
        // caching, so each call to inject(JalvenexApplication) yields a new helper.
        JalvenexApplication_MembersInjector.injectNewChromeCastHelper(instance, ChromecastModule_ProvidesNewChromeCastHelperFactory.proxyProvidesNewChromeCastHelper(chromecastModule));
        return instance;
    }

    private PinEntryDialog injectPinEntryDialog(PinEntryDialog instance) {
        // The service is resolved at injection time, so the dialog keeps whatever instance the
        // provider returns at that moment.
        PinEntryDialog_MembersInjector.injectAnalyticsService(instance, providesAnalyticsServiceProvider.get());
        return instance;
    }

    /**
     * Created per NewPlayerFragment. The fragment passed to the constructor is not stored;
     * dependencies come from the enclosing component and its modules.
     */
    private final class NewPlayerFragmentSubcomponentImpl implements AppModule_ContributesNewPlayerFragment.NewPlayerFragmentSubcomponent {
        private NewPlayerFragmentSubcomponentImpl(NewPlayerFragment fragment) {
        }

        @Override
        public void inject(NewPlayerFragment fragment) {
            injectNewPlayerFragment(fragment);
        }

        private NewPlayerFragment injectNewPlayerFragment(NewPlayerFragment instance) {
            // The base-fragment field is set before the NewPlayerFragment fields, so the
            // supertype's members are injected first.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getNewPlayerViewModel());
            // These two values come straight from module method calls, so each injection builds
            // new ones rather than reusing earlier instances.
            NewPlayerFragment_MembersInjector.injectBitmovinUIConfiguration(instance, ActivityModule_ProvidesBitmovinUIConfigurationFactory.proxyProvidesBitmovinUIConfiguration(activityModule));
            NewPlayerFragment_MembersInjector.injectDispatchLogger(instance, InteractorsModule_PrividesDispatchLoggerFactory.proxyPrividesDispatchLogger(interactorsModule));
            NewPlayerFragment_MembersInjector.injectPreferenceRepository(instance, getPreferenceRepository());
            NewPlayerFragment_MembersInjector.injectPlayerAnalyticsInteractor(instance, getPlayerAnalyticsInteractor());
            return instance;
        }
    }

    private final class NewPlayerFragmentSubcomponentBuilder extends AppModule_ContributesNewPlayerFragment.NewPlayerFragmentSubcomponent.Builder {
        private NewPlayerFragment seedInstance;

        @Override
        public void seedInstance(NewPlayerFragment fragment) {
            // Throws NullPointerException on a null fragment, so a null fragment never reaches
            // build().
            this.seedInstance = Preconditions.checkNotNull(fragment);
        }

        @Override
        public AppModule_ContributesNewPlayerFragment.NewPlayerFragmentSubcomponent build() {
            // Throws IllegalStateException when seedInstance was never called, so a subcomponent
            // is never built without a seed.
            Preconditions.checkBuilderRequirement(seedInstance, NewPlayerFragment.class);
            return new NewPlayerFragmentSubcomponentImpl(seedInstance);
        }
    }

    private final class JalvenexExpandedControllerActivitySubcomponentImpl implements AppModule_ContributesJalvenexExpandedControllerActivity.JalvenexExpandedControllerActivitySubcomponent {
        private JalvenexExpandedControllerActivitySubcomponentImpl(JalvenexExpandedControllerActivity activity) {
        }

        @Override
        public void inject(JalvenexExpandedControllerActivity activity) {
            injectJalvenexExpandedControllerActivity(activity);
        }

        private JalvenexExpandedControllerActivity injectJalvenexExpandedControllerActivity(JalvenexExpandedControllerActivity instance) {
            JalvenexExpandedControllerActivity_MembersInjector.injectChannelServiceInteractor(instance, getVideoChannelServiceInteractor());
            JalvenexExpandedControllerActivity_MembersInjector.injectCurrentVideoPreferencesStore(instance, getCurrentVideoPreferencesStore());
            JalvenexExpandedControllerActivity_MembersInjector.injectChromecastAnalyticsInteractor(instance, getChromecastAnalyticsInteractor());
            return instance;
        }
    }

    private final class JalvenexExpandedControllerActivitySubcomponentBuilder extends AppModule_ContributesJalvenexExpandedControllerActivity.JalvenexExpandedControllerActivitySubcomponent.Builder {
        private JalvenexExpandedControllerActivity seedInstance;

        @Override
        public void seedInstance(JalvenexExpandedControllerActivity activity) {
            // A null activity is rejected here with NullPointerException, not deferred to build().
            this.seedInstance = Preconditions.checkNotNull(activity);
        }

        @Override
        public AppModule_ContributesJalvenexExpandedControllerActivity.JalvenexExpandedControllerActivitySubcomponent build() {
            // Fails with IllegalStateException if seedInstance was not called first.
            Preconditions.checkBuilderRequirement(seedInstance, JalvenexExpandedControllerActivity.class);
            return new JalvenexExpandedControllerActivitySubcomponentImpl(seedInstance);
        }
    }

    private final class AccountActivateDeviceActivitySubcomponentImpl implements AppModule_ContributesAccountActivateDeviceActivity.AccountActivateDeviceActivitySubcomponent {
        private AccountActivateDeviceActivitySubcomponentImpl(AccountActivateDeviceActivity activity) {
        }

        @Override
        public void inject(AccountActivateDeviceActivity activity) {
            injectAccountActivateDeviceActivity(activity);
        }

        private AccountActivateDeviceActivity injectAccountActivateDeviceActivity(
                AccountActivateDeviceActivity instance) {
            // BaseActivity fields are injected before the AccountActivateDeviceActivity field, so
            // the supertype's state is in place before the subclass's.
            BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticsServiceProvider.get());
            BaseActivity_MembersInjector.injectSiteMap(instance, getSiteMapLookup());
            BaseActivity_MembersInjector.injectBaseConfigurationViewModel(instance, getBaseConfigurationViewModel());
            // The messenger is memoized in the parent component, so every injected activity
            // receives the same instance and the same playback manager inside it.
            BaseActivity_MembersInjector.injectCastStateChangeEventMessenger(instance, providesOnCastStateChangeEventMessengerProvider.get());
            // Memoized, so all activities injected through this component share one account
            // navigator.
            AccountActivateDeviceActivity_MembersInjector.injectAccountNavigator(instance, providesAccountNavigatorProvider.get());
            return instance;
        }
    }

    private final class AccountActivateDeviceActivitySubcomponentBuilder extends AppModule_ContributesAccountActivateDeviceActivity.AccountActivateDeviceActivitySubcomponent.Builder {
        private AccountActivateDeviceActivity seedInstance;

        @Override
        public void seedInstance(AccountActivateDeviceActivity activity) {
            // Rejects a null activity with NullPointerException.
            this.seedInstance = Preconditions.checkNotNull(activity);
        }

        @Override
        public AppModule_ContributesAccountActivateDeviceActivity.AccountActivateDeviceActivitySubcomponent build(
                ) {
            // Building without a seeded activity throws IllegalStateException.
            Preconditions.checkBuilderRequirement(seedInstance, AccountActivateDeviceActivity.class);
            return new AccountActivateDeviceActivitySubcomponentImpl(seedInstance);
        }
    }

    /**
     * The fragment given to the constructor is ignored; only the view model is injected.
     */
    private final class NavigationMyListFragmentSubcomponentImpl implements AppModule_ContributesNavigationMyListFragment.NavigationMyListFragmentSubcomponent {
        private NavigationMyListFragmentSubcomponentImpl(NavigationMyListFragment fragment) {
        }

        @Override
        public void inject(NavigationMyListFragment fragment) {
            injectNavigationMyListFragment(fragment);
        }

        private NavigationMyListFragment injectNavigationMyListFragment(NavigationMyListFragment instance) {
            // The view model is obtained at injection time, once per inject call.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getNavigationMyListViewModel());
            return instance;
        }
    }

    private final class NavigationMyListFragmentSubcomponentBuilder extends AppModule_ContributesNavigationMyListFragment.NavigationMyListFragmentSubcomponent.Builder {
        private NavigationMyListFragment seedInstance;

        @Override
        public void seedInstance(NavigationMyListFragment fragment) {
            // Null is rejected with NullPointerException before the fragment is stored.
            this.seedInstance = Preconditions.checkNotNull(fragment);
        }
    }
}
