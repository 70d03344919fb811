/*
 * Builds the object graph for the app's screens from seven modules and serves injectors for 63
 * activity and fragment classes. The constructor keeps six of the modules, then initialize and
 * initialize2 assign every Provider field in dependency order, and each factory receives providers
 * assigned before it. inject(JalvenexApplication) gives the application two
 * DispatchingAndroidInjector objects backed by a class-to-builder map. When a screen is injected,
 * the matching provider yields a new builder, the builder checks and takes the screen, and its
 * subcomponent sets the screen's fields through this component's getters and providers. Fourteen
 * providers are wrapped in DoubleCheck and give one object per component, while each private
 * getter rebuilds its chain of module calls on every use.
 */
package br.jalvenex.play.di.jalvenex.v2;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.config.ConfigManager;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.page.SiteMapLookup;
import axis.android.sdk.client.ui.ActionsMediator;
import axis.android.sdk.client.ui.AnalyticsMediator;
import axis.android.sdk.client.ui.VideoAnalyticsMediator;
import axis.android.sdk.system.services.devices.TelephonyManagerService;
import axis.android.sdk.system.services.log.Logger;
import axis.android.sdk.system.services.net.NetworkDetector;
import axis.android.sdk.system.services.preferences.PreferenceRepository;

import br.jalvenex.android.DomainServicesModule;
import br.jalvenex.android.DomainServicesModule_ProfileDetailNetworkSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvideDeviceTypeFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesAccountDetailsNetworkSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesAccountDetailsRepositoryFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesAccountDetailsUpdateNetworkSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesAccountNetworkSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesAccountRepositoryFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesAccountServiceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesAlertNetSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesAlertRepositoryFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesAlertServiceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesAuthenticationServiceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesAuthorizationNetworkSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesAuthorizationRepositoryFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesBookmarkNetworkSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesBookmarkRepositoryFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesBookmarkServiceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesConfigurationNetSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesConfigurationRepositoryFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesConfigurationServiceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesDeviceManagementServiceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesDeviceNetSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesDeviceRepositoryFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesDeviceUpdateNetSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesItemActionsNetSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesItemActionsRepositoryFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesItemActionsServiceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesMpxRepositoryFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesPageNetSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesPageRepositoryFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesPageServiceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesPasswordNetSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesPasswordRepositoryFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesPasswordServiceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesPinRepositoryFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesPinResetNetSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesPinServiceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesPinTokenNetSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesPinUpdateNetSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesProfileMyListNetworkSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesProfileMyListRepositoryFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesProfileMyListServiceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesProfilePreferencesNetworkSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesProfilePreferencesRepositoryFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesProfilePreferencesServiceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesProfileRecommendationRepositoryFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesProfileRecommendationsNetworkSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesProfileRecommendationsServiceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesProfileRepositoryFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesProfileServiceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesProfileUpdateNetSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesProviderServiceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesProvidersCacheSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesProvidersNetworkSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesProvidersRepositoryFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesRetrofitForToolboxFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesSearchNetRepositoryFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesSearchNetSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesSearchServiceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesTokenRepositoryFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesTokenServiceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesUpdateProfileRepositoryFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesVideoNetSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesVideoRepositoryFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesVideoServiceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesWatchedHistoryServiceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesWatchedNetSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesWatchedRepositoryFactory;
import br.jalvenex.android.account.AccountService;
import br.jalvenex.android.account.alert.AlertNetSource;
import br.jalvenex.android.account.alert.AlertRepository;
import br.jalvenex.android.account.alert.AlertService;
import br.jalvenex.android.account.password.PasswordService;
import br.jalvenex.android.account.password.repository.PasswordRepository;
import br.jalvenex.android.account.password.repository.net.PasswordNetSource;
import br.jalvenex.android.account.repository.AccountDetailsRepository;
import br.jalvenex.android.account.repository.net.AccountDetailsNetworkSource;
import br.jalvenex.android.account.repository.net.AccountDetailsUpdateNetworkSource;
import br.jalvenex.android.account.token.TokenService;
import br.jalvenex.android.account.token.repository.TokenRepository;
import br.jalvenex.android.authentication.AuthenticationService;
import br.jalvenex.android.authentication.repository.AccountRepository;
import br.jalvenex.android.authentication.repository.AuthorizationRepository;
import br.jalvenex.android.authentication.repository.ProfileRepository;
import br.jalvenex.android.authentication.repository.cache.AuthorizationCachedSource;
import br.jalvenex.android.authentication.repository.cache.AuthorizationCachedSource_Factory;
import br.jalvenex.android.authentication.repository.cache.SignUpProgressLocalSource;
import br.jalvenex.android.authentication.repository.cache.SignUpProgressLocalSource_Factory;
import br.jalvenex.android.authentication.repository.net.AccountNetworkSource;
import br.jalvenex.android.authentication.repository.net.AuthorizationNetworkSource;
import br.jalvenex.android.authentication.repository.net.ProfileDetailNetworkSource;
import br.jalvenex.android.bookmark.BookmarkService;
import br.jalvenex.android.bookmark.repository.BookmarkRepository;
import br.jalvenex.android.bookmark.repository.net.BookmarkNetworkSource;
import br.jalvenex.android.common.repositories.net.CustomTokenApiHandler;
import br.jalvenex.android.config.ConfigurationService;
import br.jalvenex.android.config.repository.ConfigurationRepository;
import br.jalvenex.android.config.repository.net.ConfigurationNetSource;
import br.jalvenex.android.content.ItemActionsService;
import br.jalvenex.android.content.repository.ItemActionsRepository;
import br.jalvenex.android.content.repository.net.ItemActionsNetSource;
import br.jalvenex.android.devices.DeviceManagementService;
import br.jalvenex.android.devices.repository.DeviceRepository;
import br.jalvenex.android.devices.repository.net.DeviceNetSource;
import br.jalvenex.android.devices.repository.net.DeviceUpdateNetSource;
import br.jalvenex.android.page.PageService;
import br.jalvenex.android.page.repository.PageRepository;
import br.jalvenex.android.page.repository.net.PageNetSource;
import br.jalvenex.android.pin.PinService;
import br.jalvenex.android.pin.repository.PinRepository;
import br.jalvenex.android.pin.repository.net.PinResetNetSource;
import br.jalvenex.android.pin.repository.net.PinTokenNetSource;
import br.jalvenex.android.pin.repository.net.PinUpdateNetSource;
import br.jalvenex.android.profile.ProfileMyListService;
import br.jalvenex.android.profile.ProfilePreferencesService;
import br.jalvenex.android.profile.ProfileRecommendationsService;
import br.jalvenex.android.profile.ProfileService;
import br.jalvenex.android.profile.repository.ProfileMyListRepository;
import br.jalvenex.android.profile.repository.ProfilePreferencesRepository;
import br.jalvenex.android.profile.repository.ProfileRecommendationsRepository;
import br.jalvenex.android.profile.repository.ProfileUpdateRepository;
import br.jalvenex.android.profile.repository.cache.ProfilePreferencesCachedSource;
import br.jalvenex.android.profile.repository.net.ProfileMyListNetworkSource;
import br.jalvenex.android.profile.repository.net.ProfilePreferencesNetworkSource;
import br.jalvenex.android.profile.repository.net.ProfileRecommendationsNetworkSource;
import br.jalvenex.android.profile.repository.net.ProfileUpdateNetSource;
import br.jalvenex.android.providers.ProviderDomainService;
import br.jalvenex.android.providers.repository.ProvidersCachedSource;
import br.jalvenex.android.providers.repository.ProvidersNetworkSource;
import br.jalvenex.android.providers.repository.ProvidersRepository;
import br.jalvenex.android.search.SearchService;
import br.jalvenex.android.search.repository.SearchNetRepository;
import br.jalvenex.android.search.repository.net.SearchNetSource;
import br.jalvenex.android.video.VideoService;
import br.jalvenex.android.video.repository.MpxRepository;
import br.jalvenex.android.video.repository.VideoRepository;
import br.jalvenex.android.video.repository.net.VideoNetSource;
import br.jalvenex.android.watched.WatchedHistoryService;
import br.jalvenex.android.watched.repository.WatchedRepository;
import br.jalvenex.android.watched.repository.net.WatchedNetSource;
import br.jalvenex.play.JalvenexApplication;
import br.jalvenex.play.JalvenexApplication_MembersInjector;
import br.jalvenex.play.account.flows.PinEntryMediator;
import br.jalvenex.play.account.ui.AccountActivateDeviceActivity;
import br.jalvenex.play.account.ui.AccountActivateDeviceActivity_MembersInjector;
import br.jalvenex.play.account.ui.AccountDetailsReadFragment;
import br.jalvenex.play.account.ui.AccountEditDetailsFragment;
import br.jalvenex.play.account.ui.AccountEditDetailsFragment_MembersInjector;
import br.jalvenex.play.account.ui.AccountSettingsActivity;
import br.jalvenex.play.account.ui.AccountSettingsActivity_MembersInjector;
import br.jalvenex.play.account.ui.AccountSettingsFragment;
import br.jalvenex.play.account.ui.AccountSettingsHeaderFragment;
import br.jalvenex.play.account.ui.AccountSettingsMyListFragment;
import br.jalvenex.play.account.ui.GloboProfilePreferencesFragment;
import br.jalvenex.play.account.ui.MpxChangePasswordActivity;
import br.jalvenex.play.account.ui.MpxChangePasswordFragment;
import br.jalvenex.play.account.ui.ParentalLockEditFragment;
import br.jalvenex.play.account.ui.ParentalLockEditFragment_MembersInjector;
import br.jalvenex.play.account.ui.ParentalLockFragment;
import br.jalvenex.play.account.ui.PinChangeFragment;
import br.jalvenex.play.account.ui.PinCreateDialogFragment;
import br.jalvenex.play.account.ui.PinCreateFragment;
import br.jalvenex.play.account.ui.PinResetFragment;
import br.jalvenex.play.account.ui.ProfilePreferencesEditFragment;
import br.jalvenex.play.account.ui.ProfilePreferencesEditFragment_MembersInjector;
import br.jalvenex.play.account.ui.ProfilePreferencesReadFragment;
import br.jalvenex.play.account.ui.ProfilesDisplayFragment;
import br.jalvenex.play.account.viewmodels.AccountDetailsDisplayViewModel;
import br.jalvenex.play.account.viewmodels.AccountEditDetailsViewModel;
import br.jalvenex.play.account.viewmodels.AccountSettingsHeaderViewModel;
import br.jalvenex.play.account.viewmodels.AccountSettingsViewModel;
import br.jalvenex.play.account.viewmodels.GloboProfilePreferencesViewModel;
import br.jalvenex.play.account.viewmodels.MpxChangePasswordViewModel;
import br.jalvenex.play.account.viewmodels.ParentalLockEditViewModel;
import br.jalvenex.play.account.viewmodels.ParentalLockViewModel;
import br.jalvenex.play.account.viewmodels.PinChangeViewModel;
import br.jalvenex.play.account.viewmodels.PinCreateModalViewModel;
import br.jalvenex.play.account.viewmodels.PinCreateViewModel;
import br.jalvenex.play.account.viewmodels.PinResetViewModel;
import br.jalvenex.play.account.viewmodels.ProfileDisplayViewModel;
import br.jalvenex.play.account.viewmodels.ProfilePreferencesViewModel;
import br.jalvenex.play.analytics.AnalyticsParamBuilder;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.analytics.JalvenexAnalyticsManager;
import br.jalvenex.play.analytics.VideoAnalyticsInfoStore;
import br.jalvenex.play.analytics.interactors.ChromecastAnalyticsInteractor;
import br.jalvenex.play.analytics.interactors.PlayerAnalyticsInteractor;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.authentication.flow.v2.AuthenticationStatePersistence;
import br.jalvenex.play.authentication.interactors.DeviceInteractor;
import br.jalvenex.play.authentication.interactors.RequestAuthenticationInteractor;
import br.jalvenex.play.authentication.ui.AuthenticationActivity;
import br.jalvenex.play.authentication.ui.AuthenticationActivity_MembersInjector;
import br.jalvenex.play.authentication.ui.GuestFragment;
import br.jalvenex.play.authentication.ui.MpxForgotEmailResetFragment;
import br.jalvenex.play.authentication.ui.MpxForgotPasswordEditFragment;
import br.jalvenex.play.authentication.ui.MpxForgotPasswordFragment;
import br.jalvenex.play.authentication.ui.MpxForgotPasswordResendFragment;
import br.jalvenex.play.authentication.ui.MpxForgotPasswordResetFragment;
import br.jalvenex.play.authentication.ui.MpxSignedInCancelledFragment;
import br.jalvenex.play.authentication.ui.OAuthFragment;
import br.jalvenex.play.authentication.ui.ProfileDetailsFragment;
import br.jalvenex.play.authentication.ui.ProfileDetailsMoreFragment;
import br.jalvenex.play.authentication.ui.ProfileDetailsMpxCancelledFragment;
import br.jalvenex.play.authentication.ui.ProfileDetailsMpxFragment;
import br.jalvenex.play.authentication.ui.ProvidersFragment;
import br.jalvenex.play.authentication.ui.RocketSignInFragment;
import br.jalvenex.play.authentication.ui.SignInMpxFragment;
import br.jalvenex.play.authentication.ui.SignInSelectionFragment;
import br.jalvenex.play.authentication.viewmodels.GuestViewModel;
import br.jalvenex.play.authentication.viewmodels.MpxForgotEmailResetViewModel;
import br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordEditViewModel;
import br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordResendViewModel;
import br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordResetViewModel;
import br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordViewModel;
import br.jalvenex.play.authentication.viewmodels.MpxSignedInCancelledViewModel;
import br.jalvenex.play.authentication.viewmodels.OAuthViewModel;
import br.jalvenex.play.authentication.viewmodels.ProfileCompleteViewModel;
import br.jalvenex.play.authentication.viewmodels.ProfileDetailsMpxCancelledViewModel;
import br.jalvenex.play.authentication.viewmodels.ProfileDetailsMpxViewModel;
import br.jalvenex.play.authentication.viewmodels.ProfileDetailsViewModel;
import br.jalvenex.play.authentication.viewmodels.ProvidersViewModel;
import br.jalvenex.play.authentication.viewmodels.RocketSignInViewModel;
import br.jalvenex.play.authentication.viewmodels.SignInMpxViewModel;
import br.jalvenex.play.authentication.viewmodels.SignInSelectionViewModel;
import br.jalvenex.play.bookmarks.BookmarkEventPublisher;
import br.jalvenex.play.bookmarks.BookmarksInteractor;
import br.jalvenex.play.chromecast.ChromecastPlaybackManager;
import br.jalvenex.play.chromecast.channels.interactors.CastStateChannelServiceInteractor;
import br.jalvenex.play.chromecast.channels.interactors.VideoChannelServiceInteractor;
import br.jalvenex.play.chromecast.channels.services.ChannelService;
import br.jalvenex.play.chromecast.configuration.CurrentVideoPreferencesStore;
import br.jalvenex.play.chromecast.events.OnCastStateChangeEventMessenger;
import br.jalvenex.play.chromecast.expandedcontrollers.JalvenexExpandedControllerActivity;
import br.jalvenex.play.chromecast.expandedcontrollers.JalvenexExpandedControllerActivity_MembersInjector;
import br.jalvenex.play.chromecast.util.ChromecastMediaProvider;
import br.jalvenex.play.configuration.ConfigurationInteractor;
import br.jalvenex.play.devices.services.DeviceInformationService;
import br.jalvenex.play.devices.ui.DeviceActivateFragment;
import br.jalvenex.play.devices.ui.DeviceManagementFragment;
import br.jalvenex.play.devices.ui.DeviceManagementListFragment;
import br.jalvenex.play.devices.ui.DeviceManagementListFragment_MembersInjector;
import br.jalvenex.play.devices.ui.DeviceRenameFragment;
import br.jalvenex.play.devices.viewmodels.DeviceActivateViewModel;
import br.jalvenex.play.devices.viewmodels.DeviceDisplayViewModel;
import br.jalvenex.play.devices.viewmodels.DeviceManagementListViewModel;
import br.jalvenex.play.devices.viewmodels.DeviceRenameViewModel;
import br.jalvenex.play.di.jalvenex.ActivityModule;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvideAccountModelFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvideApiHandlerFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvideBookmarkServiceFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvideConfigModelFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvideContextFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvideJalvenexAuthenticationFlowFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvideListActionsFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvideProfileModelFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvideSessionManagerFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvidesAccountNavigatorFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvidesAuthenticationStatePersistenceFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvidesAuthenticationStateUpdaterFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvidesBitmovinUIConfigurationFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvidesConfigManagerFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvidesErrorHelperFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvidesJalvenexAuthenticationContextFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvidesJalvenexAuthenticationEventsObserverFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvidesLimitedTokenApiHandlerFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvidesPlayerEventTrackerFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvidesPlayerFlowFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvidesPlayerPageNavigatorFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvidesSiteMapLookupFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvidesToolboxBaseUrlFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvidesZendeskChatFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvidesZendeskManagerFactory;
import br.jalvenex.play.di.jalvenex.ChromecastModule;
import br.jalvenex.play.di.jalvenex.ChromecastModule_ProvidesCastContextFactory;
import br.jalvenex.play.di.jalvenex.ChromecastModule_ProvidesCastStateChannelServiceInteractorFactory;
import br.jalvenex.play.di.jalvenex.ChromecastModule_ProvidesChannelServiceFactory;
import br.jalvenex.play.di.jalvenex.ChromecastModule_ProvidesChannelServiceInteractorFactory;
import br.jalvenex.play.di.jalvenex.ChromecastModule_ProvidesChromecastAnalyticsInteractorFactory;
import br.jalvenex.play.di.jalvenex.ChromecastModule_ProvidesChromecastHelperFactory;
import br.jalvenex.play.di.jalvenex.ChromecastModule_ProvidesChromecastMediaProviderFactory;
import br.jalvenex.play.di.jalvenex.ChromecastModule_ProvidesChromecastPlaybackManagerFactory;
import br.jalvenex.play.di.jalvenex.ChromecastModule_ProvidesCurrentVideoPreferencesStoreFactory;
import br.jalvenex.play.di.jalvenex.ChromecastModule_ProvidesNewChromeCastHelperFactory;
import br.jalvenex.play.di.jalvenex.ChromecastModule_ProvidesOnCastStateChangeEventMessengerFactory;
import br.jalvenex.play.di.jalvenex.InteractorsModule;
import br.jalvenex.play.di.jalvenex.InteractorsModule_PrividesDispatchLoggerFactory;
import br.jalvenex.play.di.jalvenex.InteractorsModule_ProvidesActionsMediatorFactory;
import br.jalvenex.play.di.jalvenex.InteractorsModule_ProvidesBookmarksInteractorFactory;
import br.jalvenex.play.di.jalvenex.InteractorsModule_ProvidesConfigurationInteractorFactory;
import br.jalvenex.play.di.jalvenex.InteractorsModule_ProvidesDeviceInteractorFactory;
import br.jalvenex.play.di.jalvenex.InteractorsModule_ProvidesPlayerAnalyticsInteractorFactory;
import br.jalvenex.play.di.jalvenex.InteractorsModule_ProvidesRatingsInteractorFactory;
import br.jalvenex.play.di.jalvenex.InteractorsModule_ProvidesRequestAuthenticationInteractorFactory;
import br.jalvenex.play.di.jalvenex.InteractorsModule_ProvidesVideoAnalyticsMediatorFactory;
import br.jalvenex.play.di.jalvenex.NavigationComponentsModule;
import br.jalvenex.play.di.jalvenex.NavigationComponentsModule_ProvidesBookmarkEventPublisherFactory;
import br.jalvenex.play.di.jalvenex.NavigationComponentsModule_ProvidesMyListEventsPublisherFactory;
import br.jalvenex.play.di.jalvenex.NavigationComponentsModule_ProvidesVideoAnalyticsInfoStoreFactory;
import br.jalvenex.play.di.jalvenex.NavigationComponentsModule_ProvidesWatchedItemEventsPublisherFactory;
import br.jalvenex.play.di.jalvenex.SystemServicesModule;
import br.jalvenex.play.di.jalvenex.SystemServicesModule_ProvidesAnalyticsParamBuilderFactory;
import br.jalvenex.play.di.jalvenex.SystemServicesModule_ProvidesAnalyticsServiceFactory;
import br.jalvenex.play.di.jalvenex.SystemServicesModule_ProvidesDeviceInformationServiceFactory;
import br.jalvenex.play.di.jalvenex.SystemServicesModule_ProvidesFirebaseAnalyticsFactory;
import br.jalvenex.play.di.jalvenex.SystemServicesModule_ProvidesJalvenexAnalyticsManagerFactory;
import br.jalvenex.play.di.jalvenex.SystemServicesModule_ProvidesLoggerFactory;
import br.jalvenex.play.di.jalvenex.SystemServicesModule_ProvidesNetworkDetectorFactory;
import br.jalvenex.play.di.jalvenex.SystemServicesModule_ProvidesPreferenceRepositoryFactory;
import br.jalvenex.play.di.jalvenex.SystemServicesModule_ProvidesTelephonyManagerServiceFactory;
import br.jalvenex.play.di.jalvenex.SystemServicesModule_ProvidesTextServiceFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvideCategoryViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvideJalvenexPageModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvideMessageDialogViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvideMyListViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvideWatchedHistoryViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvideesAnalyticsMediatorFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesAccountDetailsDisplayViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesAccountEditDetailsViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesAccountSettingsHeaderViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesAccountSettingsViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesAxisSearchViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesBaseConfigurationViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesConcurrencyLockHandlerFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesCreateModalViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesDeviceActivateViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesDeviceDisplayViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesDeviceManagementListViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesDeviceRenameViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesDrmHandlerFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesGloboProfilePreferencesViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesGuestViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesHomeViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesItemDetailViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesMpxChangePasswordViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesMpxForgotEmailResetViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesMpxForgotPasswordEditViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesMpxForgotPasswordResendViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesMpxForgotPasswordResetViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesMpxForgotPasswordViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesMpxSignedInCancelledViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesNavigationMyListViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesNewPlayerViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesOAuthViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesParentalLockEditViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesParentalLockVieModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesPinChangeViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesPinCreateViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesPinEntryMediatorFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesPinResetViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesPlayerViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesProfileCompleteViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesProfileCreateViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesProfileDetailsMpxCancelledViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesProfileDetailsMpxViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesProfileDetailsViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesProfileDisplayViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesProfileEditViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesProfileManagementViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesProfilePreferencesReadViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesProfileSwitchViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesProvidersViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesRocketSignInViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesSearchViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesSignInMpxViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesSignInSelectViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesSplashViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesWatchVideoHandlerFactory;
import br.jalvenex.play.help.ZendeskManager;
import br.jalvenex.play.help.chat.ZendeskChat;
import br.jalvenex.play.home.ui.HomeActivity;
import br.jalvenex.play.home.ui.HomeActivity_MembersInjector;
import br.jalvenex.play.home.viewmodels.HomeViewModel;
import br.jalvenex.play.itemdetail.DetailActivity;
import br.jalvenex.play.itemdetail.DetailActivity_MembersInjector;
import br.jalvenex.play.itemdetail.ItemDetailFragment;
import br.jalvenex.play.itemdetail.ItemDetailFragment_MembersInjector;
import br.jalvenex.play.itemdetail.viewmodels.ItemDetailViewModel;
import br.jalvenex.play.itemdetail.viewmodels.handlers.WatchVideoHandler;
import br.jalvenex.play.mylist.MyListEventsPublisher;
import br.jalvenex.play.mylist.ui.MyListActivity;
import br.jalvenex.play.mylist.ui.MyListFragment;
import br.jalvenex.play.mylist.ui.NavigationMyListFragment;
import br.jalvenex.play.mylist.viewmodels.MyListViewModel;
import br.jalvenex.play.mylist.viewmodels.NavigationMyListViewModel;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.navigation.watched.WatchedItemEventsPublisher;
import br.jalvenex.play.page.model.PageViewModel;
import br.jalvenex.play.player.event.EventTracker;
import br.jalvenex.play.player.flow.PlayerPageFlow;
import br.jalvenex.play.player.flow.PlayerPageNavigator;
import br.jalvenex.play.player.ui.NewPlayerFragment;
import br.jalvenex.play.player.ui.NewPlayerFragment_MembersInjector;
import br.jalvenex.play.player.ui.PlayerActivity;
import br.jalvenex.play.player.ui.PlayerActivity_MembersInjector;
import br.jalvenex.play.player.viewmodels.NewPlayerViewModel;
import br.jalvenex.play.player.viewmodels.PlayerViewModel;
import br.jalvenex.play.profile.ui.ProfileAddFragment;
import br.jalvenex.play.profile.ui.ProfileEditFragment;
import br.jalvenex.play.profile.ui.ProfileManagementFragment;
import br.jalvenex.play.profile.ui.ProfileManagementFragment_MembersInjector;
import br.jalvenex.play.profile.ui.ProfileSwitchActivity;
import br.jalvenex.play.profile.ui.ProfileSwitchActivity_MembersInjector;
import br.jalvenex.play.profile.ui.ProfileSwitchFragment;
import br.jalvenex.play.profile.viewmodels.ProfileCreateViewModel;
import br.jalvenex.play.profile.viewmodels.ProfileEditViewModel;
import br.jalvenex.play.profile.viewmodels.ProfileManagementViewModel;
import br.jalvenex.play.profile.viewmodels.ProfileSwitchViewModel;
import br.jalvenex.play.ratings.RatingsInteractor;
import br.jalvenex.play.search.ui.axis.SearchFragment;
import br.jalvenex.play.search.ui.axis.SearchFragment_MembersInjector;
import br.jalvenex.play.search.viewmodels.SearchViewModel;
import br.jalvenex.play.services.TextService;
import br.jalvenex.play.splash.SplashActivity;
import br.jalvenex.play.splash.SplashActivity_MembersInjector;
import br.jalvenex.play.splash.SplashViewModel;
import br.jalvenex.play.ui.common.BaseActivity;
import br.jalvenex.play.ui.common.BaseActivity_MembersInjector;
import br.jalvenex.play.ui.common.CategoryFragment;
import br.jalvenex.play.ui.common.CategoryFragment_MembersInjector;
import br.jalvenex.play.ui.common.CategoryViewModel;
import br.jalvenex.play.ui.common.ForcedAppUpdateActivity;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment_MembersInjector;
import br.jalvenex.play.ui.common.JalvenexDialogFragment_MembersInjector;
import br.jalvenex.play.ui.common.JalvenexFragment_MembersInjector;
import br.jalvenex.play.ui.common.viewmodels.BaseConfigurationViewModel;
import br.jalvenex.play.ui.dialogs.MessageDialogFragment;
import br.jalvenex.play.ui.dialogs.MessageDialogFragment_MembersInjector;
import br.jalvenex.play.ui.dialogs.PinEntryDialog;
import br.jalvenex.play.ui.dialogs.PinEntryDialog_MembersInjector;
import br.jalvenex.play.ui.dialogs.viewmodels.MessageDialogViewModel;
import br.jalvenex.play.watched.ui.WatchHistoryFragment;
import br.jalvenex.play.watched.ui.WatchedHistoryActivity;
import br.jalvenex.play.watched.viewmodels.WatchedHistoryViewModel;

import co.pelberix.chromecast.ChromecastHelper;

import com.google.android.gms.cast.framework.CastContext;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Generated dependency injection component.
 * Holds the providers for subcomponent builders, the provider fields for the app's
 * services, repositories and views, and the module instances.
 *
 * Root component that connects each activity and fragment class to the builder of its own
 * subcomponent. It also creates a few objects directly from the modules it holds.
 *
 * Builds the account, profile, PIN and password objects from three modules and five shared
 * providers. Each private getter calls the module's factory method directly, so nothing is cached
 * here. Two calls to the same getter ask the module twice, and any reuse depends on what the
 * module method returns. Java evaluates arguments left to right, so every provider and getter runs
 * in the order it appears in the argument list.
 *
 * Wires view models, interactors and domain services from five modules. No object built here is
 * kept in a field. Every private getter calls its module's provider method again, so repeated
 * calls get whatever that method returns each time. Only the Provider fields can hand out shared
 * instances, and whether they do depends on their own binding.
 *
 * Dagger component that builds view models, services and analytics helpers from its modules.
 *
 * Application-level component that wires module providers into one object graph. All provider
 * fields are assigned once, in initialize, and after that they only hand out instances. Bindings
 * wrapped in DoubleCheck yield one instance for the life of this component. The rest go back to
 * their factory on every get().
 *
 * Implements AppComponent with one subcomponent per activity or fragment. Each builder takes that
 * screen's instance as its seed, and each subcomponent's inject fills the screen's fields from
 * this component's providers and getters.
 *
 * Holds one builder and subcomponent pair for each activity or fragment. Each builder checks its
 * seed, and each subcomponent fills only the members of the instance passed to inject.
 *
 * Component for the account, PIN and profile screens. Each screen has a pair of inner classes: a
 * builder that takes the screen instance, and an implementation whose inject call fills that
 * instance's fields. The inner classes are not static, so every subcomponent reads the providers
 * and view model getters of the one component instance that created it.
 *
 * Generated component holding the subcomponent implementations and builders that
 * inject view models and dependencies into fragments and activities.
 */
// Dagger-generated component wiring: subcomponent implementations and builders for fragments
// and activities, the injection code that fills their view models and services, and the Builder.
public final class DaggerAppComponent implements AppComponent {
  /**
   * Read only inside getMapOfClassOfAndProviderOfFactoryOf, where it is stored under
   * SignInSelectionFragment.class. The anonymous provider assigned in initialize returns a new
   * SignInSelectionFragmentSubcomponentBuilder on each get(), so a seed set on one builder never
   * carries into the next injection.
   */
  private Provider<AppModule_ContributesSignInSelectFragment.SignInSelectionFragmentSubcomponent.Builder> signInSelectionFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under SignInMpxFragment.class. The subcomponent its builder makes injects the view model
   * from getSignInMpxViewModel, which asks for the providers domain service chain, the shared
   * events observer, an authentication service and a ConfigModel, in that order.
   */
  private Provider<AppModule_ContributesSignInMpxFragment.SignInMpxFragmentSubcomponent.Builder> signInMpxFragmentSubcomponentBuilderProvider;

  /**
   * The field is named after GuestFragmentSubcomponent, not after its enclosing type
   * AppModule_ContributesConvidadoFragment. Search for the subcomponent name to find where this
   * builder is used.
   *
   * The contributing module and the subcomponent are named differently here (Convidado vs Guest).
   * A rename or search has to cover both names.
   */
  private Provider<AppModule_ContributesConvidadoFragment.GuestFragmentSubcomponent.Builder> guestFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under RocketSignInFragment.class. Its builder class sits near the end of the file, apart
   * from RocketSignInFragmentSubcomponentImpl, so an edit to this screen's injection has to find
   * both names.
   */
  private Provider<AppModule_ContributesRocketSignInFragment.RocketSignInFragmentSubcomponent.Builder> rocketSignInFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under OAuthFragment.class. Its subcomponent sets the view model through
   * JalvenexFragment_MembersInjector, and that view model receives the toolbox base URL straight
   * from ActivityModule.
   */
  private Provider<AppModule_ContributesOAuthFragment.OAuthFragmentSubcomponent.Builder> oAuthFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under BaseActivity.class itself. Subclasses such as HomeActivity and SplashActivity have
   * their own entries, and each of their inject methods repeats the same four BaseActivity member
   * calls before setting its own members.
   */
  private Provider<AppModule_ContributesBaseActivity.BaseActivitySubcomponent.Builder> baseActivitySubcomponentBuilderProvider;

  /**
   * Keyed under PinChangeFragment.class. Its subcomponent sets only the view model built by
   * getPinChangeViewModel.
   */
  private Provider<AppModule_ContributesPinChangeFragment.PinChangeFragmentSubcomponent.Builder> pinChangeFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under AccountActivateDeviceActivity.class. Its subcomponent sets the four BaseActivity
   * members and then the account navigator, which comes from a DoubleCheck provider and so is the
   * same navigator every other screen gets.
   */
  private Provider<AppModule_ContributesAccountActivateDeviceActivity.AccountActivateDeviceActivitySubcomponent.Builder> accountActivateDeviceActivitySubcomponentBuilderProvider;

  /**
   * Keyed under AccountSettingsActivity.class. After the four BaseActivity members, the activity's
   * subcomponent adds the shared navigator and an authentication context.
   */
  private Provider<AppModule_ContributesAccountSettingsActivity.AccountSettingsActivitySubcomponent.Builder> accountSettingsActivitySubcomponentBuilderProvider;

  /**
   * Keyed under AccountSettingsFragment.class. The fragment's view model is built by
   * getAccountSettingsViewModel from the shared navigator, an authentication context and a
   * ConfigModel.
   */
  private Provider<AppModule_ContributesAccountSettingsFragment.AccountSettingsFragmentSubcomponent.Builder> accountSettingsFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under AccountSettingsHeaderFragment.class. The header's view model needs only an
   * authentication context, the shortest chain among the account screens.
   */
  private Provider<AppModule_ContributesAccountSettingsHeaderFragment.AccountSettingsHeaderFragmentSubcomponent.Builder> accountSettingsHeaderFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under AccountDetailsReadFragment.class. Its view model comes from
   * getAccountDetailsDisplayViewModel, which builds the whole account details chain again on each
   * injection.
   */
  private Provider<AppModule_ContributesAccountDetailsReadFragment.AccountDetailsReadFragmentSubcomponent.Builder> accountDetailsReadFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under AccountEditDetailsFragment.class. That subcomponent sets a second member, the
   * shared analytics service, after the view model.
   */
  private Provider<AppModule_ContributesAccountEditDetailsFragment.AccountEditDetailsFragmentSubcomponent.Builder> accountEditDetailsFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under MessageDialogFragment.class. The dialog's subcomponent goes through
   * MessageDialogFragment_MembersInjector, not the default fragment injector.
   */
  private Provider<AppModule_ContributesMessageDialogFragment.MessageDialogFragmentSubcomponent.Builder> messageDialogFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under DeviceRenameFragment.class. The rename, list, display and activate screens all
   * draw on getDeviceManagementService, which repeats the device chain on every injection.
   */
  private Provider<AppModule_ContributesDeviceRenameFragment.DeviceRenameFragmentSubcomponent.Builder> deviceRenameFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under DeviceManagementListFragment.class. Its subcomponent also sets the analytics
   * service after the view model.
   */
  private Provider<AppModule_ContributesDeviceManagementListFragment.DeviceManagementListFragmentSubcomponent.Builder> deviceManagementListFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under DeviceManagementFragment.class. Its subcomponent injects the display view model
   * from getDeviceDisplayViewModel, not the list view model.
   */
  private Provider<AppModule_ContributesDeviceManagementFragment.DeviceManagementFragmentSubcomponent.Builder> deviceManagementFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under PinResetFragment.class. The reset view model gets the PIN service chain, the
   * shared navigator and a state updater.
   */
  private Provider<AppModule_ContributesPinResetFragment.PinResetFragmentSubcomponent.Builder> pinResetFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under PinCreateFragment.class. It is a different screen from the PIN create dialog two
   * fields below, which has its own view model getter.
   */
  private Provider<AppModule_ContributesPinCreateFragment.PinCreateFragmentSubcomponent.Builder> pinCreateFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under PinCreateDialogFragment.class. Its subcomponent uses
   * JalvenexDialogFragment_MembersInjector and getPinCreateModalViewModel.
   */
  private Provider<AppModule_ContributesPinCreateDialogFragment.PinCreateDialogFragmentSubcomponent.Builder> pinCreateDialogFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under ParentalLockFragment.class. It is the read screen; the edit screen below takes a
   * longer view model chain and the analytics service.
   */
  private Provider<AppModule_ContributesParentalLockFragment.ParentalLockFragmentSubcomponent.Builder> parentalLockFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under ParentalLockEditFragment.class. Its view model getter takes seven dependencies,
   * among them an account service and a PIN entry mediator.
   */
  private Provider<AppModule_ContributesParentalLockEditFragment.ParentalLockEditFragmentSubcomponent.Builder> parentalLockEditFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under ProfileSwitchActivity.class. Unlike most activities here, its subcomponent sets no
   * BaseActivity members, only the shared account navigator.
   */
  private Provider<AppModule_ContributesProfileSwitchActivity.ProfileSwitchActivitySubcomponent.Builder> profileSwitchActivitySubcomponentBuilderProvider;

  /**
   * Keyed under ProfileSwitchFragment.class. Its subcomponent uses
   * JalvenexDialogFragment_MembersInjector, as the PIN create dialog does.
   */
  private Provider<AppModule_ContributesProfileSwitchFragment.ProfileSwitchFragmentSubcomponent.Builder> profileSwitchFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under MyListFragment.class. Its view model is the widest list view model, with list
   * actions and a bookmark service taken straight from ActivityModule.
   */
  private Provider<AppModule_ContributesMyListFragment.MyListFragmentSubcomponent.Builder> myListFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under NavigationMyListFragment.class. The same view model getter also serves
   * AccountSettingsMyListFragment.
   */
  private Provider<AppModule_ContributesNavigationMyListFragment.NavigationMyListFragmentSubcomponent.Builder> navigationMyListFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under WatchHistoryFragment.class. The history view model goes to this fragment, while
   * the matching activity receives only BaseActivity members.
   */
  private Provider<AppModule_ContributesWatchHistoryFragment.WatchHistoryFragmentSubcomponent.Builder> watchHistoryFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under MyListActivity.class. Its subcomponent sets only the four BaseActivity members.
   */
  private Provider<AppModule_ContributesMyListActivity.MyListActivitySubcomponent.Builder> myListActivitySubcomponentBuilderProvider;

  /**
   * Keyed under WatchedHistoryActivity.class. The contributing module is named
   * ContributesWatchHistoryActivity while the subcomponent and activity use WatchedHistory, so a
   * search or rename has to cover both spellings.
   */
  private Provider<AppModule_ContributesWatchHistoryActivity.WatchedHistoryActivitySubcomponent.Builder> watchedHistoryActivitySubcomponentBuilderProvider;

  /**
   * Keyed under br.jalvenex.play.search.ui.SearchFragment, the search fragment that is not
   * imported. Its builder is AM_CSF_SearchFragmentSubcomponentBuilder.
   */
  private Provider<AppModule_ContributesSearchFragment.SearchFragmentSubcomponent.Builder> searchFragmentSubcomponentBuilderProvider;

  /**
   * The second search builder provider, keyed under the imported axis SearchFragment; the one
   * without the suffix is keyed under br.jalvenex.play.search.ui.SearchFragment. Swapping the two
   * in the map would make the injector seed each builder with an instance of the wrong class.
   */
  private Provider<AppModule_ContributesSearchFragmentAxis.SearchFragmentSubcomponent.Builder> searchFragmentSubcomponentBuilderProvider2;

  /**
   * Keyed under PlayerActivity.class. Its subcomponent sets no BaseActivity members; it takes a
   * player view model, the shared player page flow and two objects from direct module calls.
   */
  private Provider<AppModule_ContributesPlayerActivity.PlayerActivitySubcomponent.Builder> playerActivitySubcomponentBuilderProvider;

  /**
   * The enclosing type AppModule_ContributeActivityInjector does not mention HomeActivity. The
   * nested subcomponent name and this field name are the only links to it.
   *
   * Each builder provider stays null until the constructor's initialize steps assign it. Nothing
   * may read these fields before the constructor returns.
   *
   * The home activity subcomponent is declared inside AppModule_ContributeActivityInjector, not a
   * module named after the home activity. Look it up by the subcomponent name.
   */
  private Provider<AppModule_ContributeActivityInjector.HomeActivitySubcomponent.Builder> homeActivitySubcomponentBuilderProvider;

  /**
   * Keyed under CategoryFragment.class. Its subcomponent builds a page view model inside the
   * category view model on each injection.
   */
  private Provider<AppModule_ContributesCategoryFragment.CategoryFragmentSubcomponent.Builder> categoryFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under DetailActivity.class. Its subcomponent is the heaviest in the class, with nine
   * members and the item detail, Cast and channel chains.
   */
  private Provider<AppModule_ContributesDetailActivity.DetailActivitySubcomponent.Builder> detailActivitySubcomponentBuilderProvider;

  /**
   * Keyed under AuthenticationActivity.class. Its subcomponent sets two members, both from
   * DoubleCheck providers, so every authentication activity receives the same flow and interactor.
   */
  private Provider<AppModule_ContributesAuthenticationActivity.AuthenticationActivitySubcomponent.Builder> authenticationActivitySubcomponentBuilderProvider;

  /**
   * Keyed under ProfileEditFragment.class. Its view model takes the same six dependencies as the
   * profile create view model.
   */
  private Provider<AppModule_ContributesProfileEditFragment.ProfileEditFragmentSubcomponent.Builder> profileEditFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under ProfilePreferencesReadFragment.class. It shares getProfilePreferencesViewModel
   * with the edit fragment below.
   */
  private Provider<AppModule_ContributesProfilePreferencesReadFragment.ProfilePreferencesReadFragmentSubcomponent.Builder> profilePreferencesReadFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under ProfilePreferencesEditFragment.class. Its subcomponent sets the analytics service
   * after the same view model the read fragment gets.
   */
  private Provider<AppModule_ContributesProfilePreferencesEditFragment.ProfilePreferencesEditFragmentSubcomponent.Builder> profilePreferencesEditFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under ProvidersFragment.class. Its view model starts the providers chain, which builds a
   * Retrofit from the toolbox base URL on each injection.
   */
  private Provider<AppModule_ContributesProvidersFragment.ProvidersFragmentSubcomponent.Builder> providersFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under ProfileAddFragment.class. The fragment receives the view model from
   * getProfileCreateViewModel.
   */
  private Provider<AppModule_ContributesProfileAddFragment.ProfileAddFragmentSubcomponent.Builder> profileAddFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under ProfileDetailsFragment.class. Its view model needs only the shared observer and an
   * authentication service.
   */
  private Provider<AppModule_ContributesProfileDetailsFragment.ProfileDetailsFragmentSubcomponent.Builder> profileDetailsFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under ProfileDetailsMpxFragment.class. Its view model getter also builds the profile
   * preferences chain and a token service.
   */
  private Provider<AppModule_ContributesProfileDetailsMpxFragment.ProfileDetailsMpxFragmentSubcomponent.Builder> profileDetailsMpxFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under ProfileDetailsMpxCancelledFragment.class. Its view model takes the observer, an
   * authentication service and a ConfigModel.
   */
  private Provider<AppModule_ContributesProfileDetailsMpxCancelledFragment.ProfileDetailsMpxCancelledFragmentSubcomponent.Builder> profileDetailsMpxCancelledFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under ProfileDetailsMoreFragment.class. Its subcomponent injects
   * getProfileCompleteViewModel, a getter whose name does not match the fragment's.
   */
  private Provider<AppModule_ContributesProfileDetailsMoreFragment.ProfileDetailsMoreFragmentSubcomponent.Builder> profileDetailsMoreFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under ProfileManagementFragment.class. Its subcomponent sets the view model and then the
   * shared analytics service.
   */
  private Provider<AppModule_ContributesProfileManagementFragment.ProfileManagementFragmentSubcomponent.Builder> profileManagementFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under the second profile preferences fragment class. Its getter takes the same four
   * dependencies, in the same order, as getProfilePreferencesViewModel.
   */
  private Provider<AppModule_ContributesGloboProfilePreferencesFragment.GloboProfilePreferencesFragmentSubcomponent.Builder> globoProfilePreferencesFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under ItemDetailFragment.class. Its subcomponent sets only the analytics service; the
   * item detail view model is injected into DetailActivity instead.
   */
  private Provider<AppModule_ContributesItemDetailFragment.ItemDetailFragmentSubcomponent.Builder> itemDetailFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under NewPlayerFragment.class. Its subcomponent sets five members through two member
   * injectors.
   */
  private Provider<AppModule_ContributesNewPlayerFragment.NewPlayerFragmentSubcomponent.Builder> newPlayerFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under MpxSignedInCancelledFragment.class. Its view model takes the observer, an
   * authentication service and a ConfigModel.
   */
  private Provider<AppModule_ContributesMpxSignedInCancelledFragment.MpxSignedInCancelledFragmentSubcomponent.Builder> mpxSignedInCancelledFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under MpxChangePasswordFragment.class. Its view model takes only the password service
   * chain.
   */
  private Provider<AppModule_ContributesMpxChangePasswordFragment.MpxChangePasswordFragmentSubcomponent.Builder> mpxChangePasswordFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under MpxForgotPasswordFragment.class. It is one of five password screens whose view
   * models share the DoubleCheck flow and observer.
   */
  private Provider<AppModule_ContributesMpxForgotPasswordFragment.MpxForgotPasswordFragmentSubcomponent.Builder> mpxForgotPasswordFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesMpxForgotPasswordEditFragment.MpxForgotPasswordEditFragmentSubcomponent.Builder> mpxForgotPasswordEditFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesMpxForgotPasswordResendFragment.MpxForgotPasswordResendFragmentSubcomponent.Builder> mpxForgotPasswordResendFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesMpxForgotPasswordResetFragment.MpxForgotPasswordResetFragmentSubcomponent.Builder> mpxForgotPasswordResetFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under MpxForgotEmailResetFragment.class. Its view model takes the flow, the observer and
   * a password service.
   */
  private Provider<AppModule_ContributesMpxForgotEmailResetFragment.MpxForgotEmailResetFragmentSubcomponent.Builder> mpxForgotEmailResetFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under JalvenexExpandedControllerActivity.class. Its subcomponent sets three Cast-related
   * members and no BaseActivity members.
   */
  private Provider<AppModule_ContributesJalvenexExpandedControllerActivity.JalvenexExpandedControllerActivitySubcomponent.Builder> jalvenexExpandedControllerActivitySubcomponentBuilderProvider;

  /**
   * Keyed under AccountSettingsMyListFragment.class. Its subcomponent reuses
   * getNavigationMyListViewModel.
   */
  private Provider<AppModule_ContributesAccountSettingsMyListFragment.AccountSettingsMyListFragmentSubcomponent.Builder> accountSettingsMyListFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under DeviceActivateFragment.class. Its view model joins the device management chain,
   * the shared navigator and a PIN entry mediator.
   */
  private Provider<AppModule_ContributesDeviceActivateFragment.DeviceActivateFragmentSubcomponent.Builder> deviceActivateFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under ProfilesDisplayFragment.class. Its view model is built from an authentication
   * context, a ConfigModel and the shared navigator.
   */
  private Provider<AppModule_ContributesProfilesDisplayFragment.ProfilesDisplayFragmentSubcomponent.Builder> profilesDisplayFragmentSubcomponentBuilderProvider;

  /**
   * Keyed under SplashActivity.class. Its subcomponent sets six members, four of them the
   * BaseActivity set.
   */
  private Provider<AppModule_ContributeSplashActivity.SplashActivitySubcomponent.Builder> splashActivitySubcomponentBuilderProvider;

  /**
   * Keyed under MpxChangePasswordActivity.class. Its subcomponent sets only the BaseActivity
   * members; the password view model goes to the fragment.
   */
  private Provider<AppModule_ContributeMpxChangePasswordActivity.MpxChangePasswordActivitySubcomponent.Builder> mpxChangePasswordActivitySubcomponentBuilderProvider;

  /**
   * Keyed under ForcedAppUpdateActivity.class, the last builder provider field. Its subcomponent
   * also sets only the four BaseActivity members.
   */
  private Provider<AppModule_ContributeForcedAppUpdateActivity.ForcedAppUpdateActivitySubcomponent.Builder> forcedAppUpdateActivitySubcomponentBuilderProvider;

  /**
   * A plain factory, not DoubleCheck, so each get() calls ActivityModule's context method again.
   * It is assigned early in initialize because the preference, analytics, Cast, network and device
   * information factories take it.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Bound to the module's config model method over the shared configuration interactor. Only the
   * analytics service factory takes this provider; the getters use getConfigModel, which calls the
   * same module method directly.
   */
  private Provider<ConfigModel> provideConfigModelProvider;

  /**
   * Feeds the configuration net source factory only. The item actions, search and page net sources
   * get the device type from direct module calls instead.
   */
  private Provider<String> provideDeviceTypeProvider;

  /**
   * Shared by the configuration, authorization, profile detail, account and watched net source
   * factories. It is a plain factory, so each of those sources gets whatever the module method
   * returns on that call.
   */
  private Provider<ApiHandler> provideApiHandlerProvider;

  /**
   * Passed only to the configuration interactor factory in initialize.
   */
  private Provider<ConfigManager> providesConfigManagerProvider;

  /**
   * Assigned in initialize2 and given to the video analytics info store factory.
   * getNetworkDetector builds its detector through direct module calls instead.
   */
  private Provider<NetworkDetector> providesNetworkDetectorProvider;

  /**
   * Taken by the authentication state persistence, both cached sources and the Cast playback
   * manager factory. Each create call receives this field's value when it runs, so the field must
   * be set before those calls.
   */
  private Provider<PreferenceRepository> providesPreferenceRepositoryProvider;

  /**
   * Taken only by the profile repository factory.
   */
  private Provider<ProfileModel> provideProfileModelProvider;

  /**
   * Given to the authorization repository and token repository factories. Getters that need a
   * session manager, such as getCustomTokenApiHandler and getMpxRepository, call the module method
   * directly.
   */
  private Provider<SessionManager> provideSessionManagerProvider;

  /**
   * Taken only by the account repository factory.
   */
  private Provider<AccountModel> provideAccountModelProvider;

  /**
   * Shared by the authorization cached source, sign-up progress source, authorization repository
   * and network detector factories.
   */
  private Provider<Logger> providesLoggerProvider;

  /**
   * Built through the class's own factory rather than a module method, from the preference
   * repository and logger providers.
   */
  private Provider<AuthorizationCachedSource> authorizationCachedSourceProvider;

  /**
   * Profile detail net source over the API handler provider, taken by the profile repository
   * factory.
   */
  private Provider<ProfileDetailNetworkSource> profileDetailNetworkSourceProvider;

  /**
   * These providers are read with get() inside each getter, at the moment it runs. The lifetime
   * and sharing of what they return follow the provider, not this class.
   *
   * Most getters read this provider. Each .get() call is one request; whether callers share an
   * instance depends on the provider, not on the getters.
   *
   * Read on every AuthenticationActivity injection. get() is called once per injection, so
   * whether activities share one flow instance depends on how this provider is bound.
   */
  private Provider<AuthenticationFlow> provideJalvenexAuthenticationFlowProvider;

  /**
   * Wrapped in DoubleCheck in initialize2, so every screen and view model that gets an
   * AccountNavigator from this component gets the same object.
   */
  private Provider<AccountNavigator> providesAccountNavigatorProvider;

  /**
   * Account net source over the API handler provider; the account repository factory takes it.
   */
  private Provider<AccountNetworkSource> providesAccountNetworkSourceProvider;

  /**
   * A plain factory. getAuthenticationService calls get() on it each time, so every authentication
   * service it builds asks for its own account repository.
   */
  private Provider<AccountRepository> providesAccountRepositoryProvider;

  /**
   * Taken only by the analytics service factory. getAnalyticsParamBuilder calls the module method
   * directly, so the param builders handed to mediators and interactors come from separate calls.
   */
  private Provider<AnalyticsParamBuilder> providesAnalyticsParamBuilderProvider;

  /**
   * These provider fields are not final and are not set in a constructor. They must be assigned
   * before any getter below runs, or the first .get() throws a NullPointerException.
   *
   * Every subcomponent below calls get() on each inject. The binding's scope decides whether all
   * screens share one AnalyticsService or each gets its own.
   *
   * These three providers are shared by every subcomponent below. Each injection calls get() on
   * them again rather than keeping a value per screen.
   *
   * The settings activity, the account edit fragment and the profile management fragment all use
   * this provider. Each injection calls get(), so the binding's scope decides whether those
   * screens receive the same analytics instance.
   */
  private Provider<AnalyticsService> providesAnalyticsServiceProvider;

  /**
   * Given to the configuration interactor factory. getAuthenticationService calls the same module
   * method directly, with fresh get() results from the three repository providers.
   */
  private Provider<AuthenticationService> providesAuthenticationServiceProvider;

  /**
   * Taken by the flow factory. It reads the preference repository provider, so it is assigned
   * after it.
   */
  private Provider<AuthenticationStatePersistence> providesAuthenticationStatePersistenceProvider;

  /**
   * Passed only to the Cast playback manager provider; the view model getters use
   * getAuthenticationStateUpdater instead.
   */
  private Provider<AuthenticationStateUpdater> providesAuthenticationStateUpdaterProvider;

  /**
   * Authorization net source over the API handler provider, taken by the authorization repository
   * factory.
   */
  private Provider<AuthorizationNetworkSource> providesAuthorizationNetworkSourceProvider;

  /**
   * A plain factory with five dependencies. getAuthenticationService calls get() on it at each
   * use.
   */
  private Provider<AuthorizationRepository> providesAuthorizationRepositoryProvider;

  /**
   * Wrapped in DoubleCheck, so getActionsMediator always passes the same bookmark event publisher.
   */
  private Provider<BookmarkEventPublisher> providesBookmarkEventPublisherProvider;

  /**
   * A plain factory taken by the Cast factories. getCastContext calls the module directly and does
   * not read this field.
   */
  private Provider<CastContext> providesCastContextProvider;

  /**
   * Taken by the cast state messenger factory in initialize2. It combines the Cast context with
   * the shared configuration interactor.
   */
  private Provider<CastStateChannelServiceInteractor> providesCastStateChannelServiceInteractorProvider;

  /**
   * Wrapped in DoubleCheck over the Cast context provider, so the messenger factory gets one
   * channel service per component.
   */
  private Provider<ChannelService> providesChannelServiceProvider;

  /**
   * A plain factory over the shared analytics service, taken by the messenger factory.
   * JalvenexExpandedControllerActivity gets its interactor from getChromecastAnalyticsInteractor
   * instead.
   */
  private Provider<ChromecastAnalyticsInteractor> providesChromecastAnalyticsInteractorProvider;

  /**
   * Passed to the playback manager provider. HomeActivity gets its helper from a direct module
   * call, not from here.
   */
  private Provider<ChromecastHelper> providesChromecastHelperProvider;

  /**
   * Taken by the playback manager provider. getChromecastMediaProvider builds the same object kind
   * through a direct module call.
   */
  private Provider<ChromecastMediaProvider> providesChromecastMediaProvider;

  /**
   * Taken only by the cast state messenger factory. DetailActivity gets its manager from
   * getChromecastPlaybackManager.
   */
  private Provider<ChromecastPlaybackManager> providesChromecastPlaybackManagerProvider;

  /**
   * Wrapped in DoubleCheck. getConfigModel, getBaseConfigurationViewModel, getSplashViewModel,
   * getHomeViewModel and AuthenticationActivity all get this one interactor.
   */
  private Provider<ConfigurationInteractor> providesConfigurationInteractorProvider;

  /**
   * First link of the configuration chain; the repository provider wraps it.
   */
  private Provider<ConfigurationNetSource> providesConfigurationNetSourceProvider;

  /**
   * Wraps the configuration net source provider; the configuration service provider wraps it in
   * turn.
   */
  private Provider<ConfigurationRepository> providesConfigurationRepositoryProvider;

  /**
   * Taken only by the configuration interactor factory.
   */
  private Provider<ConfigurationService> providesConfigurationServiceProvider;

  /**
   * Taken by the video analytics info store factory; getDeviceInformationService calls the module
   * directly instead.
   */
  private Provider<DeviceInformationService> providesDeviceInformationServiceProvider;

  /**
   * Taken only by the analytics manager factory, which takes nothing else.
   */
  private Provider<FirebaseAnalytics> providesFirebaseAnalyticsProvider;

  /**
   * Wrapped in DoubleCheck, so the navigation list, list and category view models all publish
   * through one object.
   */
  private Provider<MyListEventsPublisher> providesMyListEventsPublisherProvider;

  /**
   * Read on every BaseActivity-style injection, so each activity receives the messenger at the
   * time it is injected.
   *
   * Only the settings activity reads this provider, at the moment that activity is injected.
   */
  private Provider<OnCastStateChangeEventMessenger> providesOnCastStateChangeEventMessengerProvider;

  /**
   * Wrapped in DoubleCheck and read only by getNewPlayerViewModel.
   */
  private Provider<EventTracker> providesPlayerEventTrackerProvider;

  /**
   * Wrapped in DoubleCheck over the DoubleCheck page navigator; PlayerActivity's injection reads
   * it.
   */
  private Provider<PlayerPageFlow> providesPlayerFlowProvider;

  /**
   * Wrapped in DoubleCheck; taken only by the player flow factory.
   */
  private Provider<PlayerPageNavigator> providesPlayerPageNavigatorProvider;

  /**
   * A plain factory over the profile detail net source and the profile model.
   */
  private Provider<ProfileRepository> providesProfileRepositoryProvider;

  /**
   * A plain factory over Firebase analytics, taken only by the analytics service factory.
   */
  private Provider<JalvenexAnalyticsManager> providesJalvenexAnalyticsManagerProvider;

  /**
   * Wrapped in DoubleCheck and assigned first among the object providers in initialize, because
   * the flow provider takes it. Every getter that passes an observer passes this same one.
   */
  private Provider<AuthenticationEventObserver> providesJalvenexAuthenticationEventsObserverProvider;

  /**
   * A plain factory over the session manager provider. getTokenService calls get() on it at each
   * use.
   */
  private Provider<TokenRepository> providesTokenRepositoryProvider;

  /**
   * Taken by the analytics service and video analytics info store factories. getTokenService
   * builds tokens services separately through a direct module call.
   */
  private Provider<TokenService> providesTokenServiceProvider;

  /**
   * Wrapped in DoubleCheck, so every media provider, analytics mediator and player analytics
   * interactor reads one info store.
   */
  private Provider<VideoAnalyticsInfoStore> providesVideoAnalyticsInfoStoreProvider;

  /**
   * Taken by the playback manager provider. The view model getters use getWatchedHistoryService
   * instead.
   */
  private Provider<WatchedHistoryService> providesWatchedHistoryServiceProvider;

  /**
   * Wrapped in DoubleCheck. Every state updater and actions mediator is handed this same
   * publisher.
   */
  private Provider<WatchedItemEventsPublisher> providesWatchedItemEventsPublisherProvider;

  /**
   * Watched net source over the API handler provider, wrapped by the repository provider.
   */
  private Provider<WatchedNetSource> providesWatchedNetSourceProvider;

  /**
   * Wraps the watched net source provider, and is wrapped by the watched history service provider.
   */
  private Provider<WatchedRepository> providesWatchedRepositoryProvider;

  /**
   * Built through the class's own factory from the preference repository and logger providers;
   * taken only by the authorization repository.
   */
  private Provider<SignUpProgressLocalSource> signUpProgressLocalSourceProvider;

  /**
   * Unlike the providers above, the module fields are final. Each one is assigned exactly once per
   * constructor, so a component keeps the same module objects for its whole life. Using a
   * different module instance means building a new component.
   *
   * Modules are kept in fields because the private getters below call their methods after
   * construction. NavigationComponentsModule is only handed to the initialize steps and is not
   * stored.
   *
   * The modules are kept so that injection methods can call their provider methods directly,
   * without going through a Provider.
   *
   * Used only for the Chromecast helper that DetailActivity receives on each injection.
   */
  private final ChromecastModule chromecastModule;

  /**
   * The modules are final and are passed into every factory call, so module state is fixed for the
   * component's lifetime.
   *
   * Each module is passed as the first argument of its provider methods, so whatever state a
   * module instance holds applies to every object built from it.
   *
   * Both modules are final and live as long as the component. Only the PlayerActivity injection
   * uses them.
   */
  private final ActivityModule activityModule;

  /**
   * Used by the getters for network detection, text, telephony, preferences, device information,
   * analytics params and logging. Each getter passes this same instance as the first argument of
   * the module's provider method.
   */
  private final SystemServicesModule systemServicesModule;

  /**
   * Every view model getter, plus getPinEntryMediator and getWatchVideoHandler, calls a provider
   * method on this instance. Builder.build always creates it with new ViewModelsModule(), because
   * the builder has no setter for it.
   */
  private final ViewModelsModule viewModelsModule;

  /**
   * Each net source, repository and service getter passes this instance. The same object was given
   * to every domain factory in the initialize steps, so the Provider fields and the getters ask
   * one module instance.
   */
  private final DomainServicesModule domainServicesModule;

  /**
   * Used by the interactor getters and by NewPlayerFragment's dispatch logger. Like the view model
   * module, it is always a default instance made in Builder.build.
   */
  private final InteractorsModule interactorsModule;

    /**
     * Private, and Builder.build is its only caller in the class. build passes seven non-null
     * modules, since it creates defaults for all but ActivityModule and rejects a missing
     * ActivityModule.
     */
    private DaggerAppComponent(
            ChromecastModule chromecastModuleParam,
            SystemServicesModule systemServicesModuleParam,
            ActivityModule activityModuleParam,
            InteractorsModule interactorsModuleParam,
            DomainServicesModule domainServicesModuleParam,
            ViewModelsModule viewModelsModuleParam,
            NavigationComponentsModule navigationComponentsModuleParam) {
        // The module fields are set before initialize runs. The initialize steps read their
        // parameters, not these fields, while getters reached later read the fields, so both must
        // be the same objects, as they are here.
        this.chromecastModule = chromecastModuleParam;
        this.activityModule = activityModuleParam;
        this.systemServicesModule = systemServicesModuleParam;
        this.viewModelsModule = viewModelsModuleParam;
        this.domainServicesModule = domainServicesModuleParam;
        this.interactorsModule = interactorsModuleParam;
        // initialize must run first. initialize2 passes providers assigned here, such as
        // provideContextProvider, providesLoggerProvider, the flow and the token service, into new
        // factories; in the other order those factories would be created with null providers.
        initialize(
                chromecastModuleParam,
                systemServicesModuleParam,
                activityModuleParam,
                interactorsModuleParam,
                domainServicesModuleParam,
                viewModelsModuleParam,
                navigationComponentsModuleParam);
        // After this call every Provider field is non-null, and no method in the class assigns
        // them again.
        initialize2(
                chromecastModuleParam,
                systemServicesModuleParam,
                activityModuleParam,
                interactorsModuleParam,
                domainServicesModuleParam,
                viewModelsModuleParam,
                navigationComponentsModuleParam);
    }

    /**
     * The only way to get a Builder, since its constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new map on each call, pairing each contributed activity or fragment class with the
     * provider of its subcomponent builder. The 63 given to newMapBuilder matches the number of
     * put calls below.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
            getMapOfClassOfAndProviderOfFactoryOf() {
        // Each value is cast to raw Provider because a Provider of one builder type is not a
        // subtype of Provider<AndroidInjector.Factory<?>> under Java's invariant generics. A new
        // entry has to follow the same cast.
        return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(63)
                .put(HomeActivity.class, ((Provider) homeActivitySubcomponentBuilderProvider))
                .put(SplashActivity.class, ((Provider) splashActivitySubcomponentBuilderProvider))
                .put(
                        ForcedAppUpdateActivity.class,
                        ((Provider) forcedAppUpdateActivitySubcomponentBuilderProvider))
                .put(
                        MpxChangePasswordActivity.class,
                        ((Provider) mpxChangePasswordActivitySubcomponentBuilderProvider))
                .put(OAuthFragment.class, ((Provider) oAuthFragmentSubcomponentBuilderProvider))
                .put(
                        SignInMpxFragment.class,
                        ((Provider) signInMpxFragmentSubcomponentBuilderProvider))
                .put(
                        MpxSignedInCancelledFragment.class,
                        ((Provider) mpxSignedInCancelledFragmentSubcomponentBuilderProvider))
                .put(
                        ProvidersFragment.class,
                        ((Provider) providersFragmentSubcomponentBuilderProvider))
                .put(
                        SignInSelectionFragment.class,
                        ((Provider) signInSelectionFragmentSubcomponentBuilderProvider))
                .put(GuestFragment.class, ((Provider) guestFragmentSubcomponentBuilderProvider))
                .put(
                        RocketSignInFragment.class,
                        ((Provider) rocketSignInFragmentSubcomponentBuilderProvider))
                .put(
                        AuthenticationActivity.class,
                        ((Provider) authenticationActivitySubcomponentBuilderProvider))
                .put(
                        ProfileDetailsFragment.class,
                        ((Provider) profileDetailsFragmentSubcomponentBuilderProvider))
                .put(
                        ProfileDetailsMoreFragment.class,
                        ((Provider) profileDetailsMoreFragmentSubcomponentBuilderProvider))
                .put(
                        ProfileDetailsMpxFragment.class,
                        ((Provider) profileDetailsMpxFragmentSubcomponentBuilderProvider))
                .put(
                        ProfileDetailsMpxCancelledFragment.class,
                        ((Provider) profileDetailsMpxCancelledFragmentSubcomponentBuilderProvider))
                .put(
                        MpxForgotPasswordFragment.class,
                        ((Provider) mpxForgotPasswordFragmentSubcomponentBuilderProvider))
                .put(
                        MpxForgotEmailResetFragment.class,
                        ((Provider) mpxForgotEmailResetFragmentSubcomponentBuilderProvider))
                .put(
                        MpxForgotPasswordEditFragment.class,
                        ((Provider) mpxForgotPasswordEditFragmentSubcomponentBuilderProvider))
                .put(
                        MpxChangePasswordFragment.class,
                        ((Provider) mpxChangePasswordFragmentSubcomponentBuilderProvider))
                .put(
                        MpxForgotPasswordResetFragment.class,
                        ((Provider) mpxForgotPasswordResetFragmentSubcomponentBuilderProvider))
                .put(
                        MpxForgotPasswordResendFragment.class,
                        ((Provider) mpxForgotPasswordResendFragmentSubcomponentBuilderProvider))
                .put(
                        AccountSettingsHeaderFragment.class,
                        ((Provider) accountSettingsHeaderFragmentSubcomponentBuilderProvider))
                .put(
                        AccountSettingsFragment.class,
                        ((Provider) accountSettingsFragmentSubcomponentBuilderProvider))
                .put(
                        AccountSettingsMyListFragment.class,
                        ((Provider) accountSettingsMyListFragmentSubcomponentBuilderProvider))
                .put(
                        AccountDetailsReadFragment.class,
                        ((Provider) accountDetailsReadFragmentSubcomponentBuilderProvider))
                .put(
                        ProfilesDisplayFragment.class,
                        ((Provider) profilesDisplayFragmentSubcomponentBuilderProvider))
                .put(
                        ProfileManagementFragment.class,
                        ((Provider) profileManagementFragmentSubcomponentBuilderProvider))
                .put(
                        ProfileEditFragment.class,
                        ((Provider) profileEditFragmentSubcomponentBuilderProvider))
                .put(
                        AccountSettingsActivity.class,
                        ((Provider) accountSettingsActivitySubcomponentBuilderProvider))
                .put(
                        PinCreateFragment.class,
                        ((Provider) pinCreateFragmentSubcomponentBuilderProvider))
                .put(
                        PinResetFragment.class,
                        ((Provider) pinResetFragmentSubcomponentBuilderProvider))
                .put(
                        PinChangeFragment.class,
                        ((Provider) pinChangeFragmentSubcomponentBuilderProvider))
                .put(
                        AccountEditDetailsFragment.class,
                        ((Provider) accountEditDetailsFragmentSubcomponentBuilderProvider))
                .put(
                        ProfileAddFragment.class,
                        ((Provider) profileAddFragmentSubcomponentBuilderProvider))
                .put(
                        PinCreateDialogFragment.class,
                        ((Provider) pinCreateDialogFragmentSubcomponentBuilderProvider))
                .put(
                        ProfileSwitchFragment.class,
                        ((Provider) profileSwitchFragmentSubcomponentBuilderProvider))
                .put(
                        ProfileSwitchActivity.class,
                        ((Provider) profileSwitchActivitySubcomponentBuilderProvider))
                .put(
                        ProfilePreferencesReadFragment.class,
                        ((Provider) profilePreferencesReadFragmentSubcomponentBuilderProvider))
                .put(
                        GloboProfilePreferencesFragment.class,
                        ((Provider) globoProfilePreferencesFragmentSubcomponentBuilderProvider))
                .put(
                        ProfilePreferencesEditFragment.class,
                        ((Provider) profilePreferencesEditFragmentSubcomponentBuilderProvider))
                .put(
                        ParentalLockFragment.class,
                        ((Provider) parentalLockFragmentSubcomponentBuilderProvider))
                .put(
                        ParentalLockEditFragment.class,
                        ((Provider) parentalLockEditFragmentSubcomponentBuilderProvider))
                .put(
                        DeviceManagementFragment.class,
                        ((Provider) deviceManagementFragmentSubcomponentBuilderProvider))
                .put(
                        DeviceManagementListFragment.class,
                        ((Provider) deviceManagementListFragmentSubcomponentBuilderProvider))
                .put(
                        DeviceRenameFragment.class,
                        ((Provider) deviceRenameFragmentSubcomponentBuilderProvider))
                .put(PlayerActivity.class, ((Provider) playerActivitySubcomponentBuilderProvider))
                .put(DetailActivity.class, ((Provider) detailActivitySubcomponentBuilderProvider))
                .put(
                        WatchHistoryFragment.class,
                        ((Provider) watchHistoryFragmentSubcomponentBuilderProvider))
                .put(
                        WatchedHistoryActivity.class,
                        ((Provider) watchedHistoryActivitySubcomponentBuilderProvider))
                .put(
                        br.jalvenex.play.search.ui.SearchFragment.class,
                        ((Provider) searchFragmentSubcomponentBuilderProvider))
                .put(
                        ItemDetailFragment.class,
                        ((Provider) itemDetailFragmentSubcomponentBuilderProvider))
                .put(BaseActivity.class, ((Provider) baseActivitySubcomponentBuilderProvider))
                .put(
                        MessageDialogFragment.class,
                        ((Provider) messageDialogFragmentSubcomponentBuilderProvider))
                .put(
                        SearchFragment.class,
                        ((Provider) searchFragmentSubcomponentBuilderProvider2))
                .put(MyListFragment.class, ((Provider) myListFragmentSubcomponentBuilderProvider))
                .put(MyListActivity.class, ((Provider) myListActivitySubcomponentBuilderProvider))
                .put(
                        DeviceActivateFragment.class,
                        ((Provider) deviceActivateFragmentSubcomponentBuilderProvider))
                .put(
                        CategoryFragment.class,
                        ((Provider) categoryFragmentSubcomponentBuilderProvider))
                .put(
                        NavigationMyListFragment.class,
                        ((Provider) navigationMyListFragmentSubcomponentBuilderProvider))
                .put(
                        AccountActivateDeviceActivity.class,
                        ((Provider) accountActivateDeviceActivitySubcomponentBuilderProvider))
                .put(
                        JalvenexExpandedControllerActivity.class,
                        ((Provider) jalvenexExpandedControllerActivitySubcomponentBuilderProvider))
                .put(
                        NewPlayerFragment.class,
                        ((Provider) newPlayerFragmentSubcomponentBuilderProvider))
                .build();
    }

    /**
     * Wraps a freshly built copy of the class map; the application stores it as its activity
     * injector.
     */
    private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
        // The second argument is an empty map, so only the class-keyed entries from the first map
        // can serve a request.
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * Gets its own copy of the same map the activity injector gets. There is no fragment-only map,
     * so both injectors hold all 63 entries.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * Calls the module method directly rather than provideConfigModelProvider. The interactor
     * comes from a DoubleCheck provider, so every ConfigModel made here starts from the same
     * interactor; whether the model itself is new each call depends on the module method.
     */
    private ConfigModel getConfigModel() {
        return ActivityModule_ProvideConfigModelFactory.proxyProvideConfigModel(
                activityModule, providesConfigurationInteractorProvider.get());
    }

    /**
     * Two module calls per use: one inside getConfigModel and one for the lookup. Each
     * BaseActivity-style injection calls this once.
     */
    private SiteMapLookup getSiteMapLookup() {
        return ActivityModule_ProvidesSiteMapLookupFactory.proxyProvidesSiteMapLookup(
                activityModule, getConfigModel());
    }

    /**
     * Builds context and logger by direct module calls, not through provideContextProvider and
     * providesLoggerProvider, so three module methods run per call. getBaseConfigurationViewModel
     * and getSplashViewModel both call it.
     */
    private NetworkDetector getNetworkDetector() {
        return SystemServicesModule_ProvidesNetworkDetectorFactory.proxyProvidesNetworkDetector(
                systemServicesModule,
                ActivityModule_ProvideContextFactory.proxyProvideContext(activityModule),
                SystemServicesModule_ProvidesLoggerFactory.proxyProvidesLogger(systemServicesModule));
    }

    /**
     * Runs the three network detector calls, reads the shared interactor, then calls the view
     * model method: four module calls per BaseActivity-style injection.
     */
    private BaseConfigurationViewModel getBaseConfigurationViewModel() {
        return ViewModelsModule_ProvidesBaseConfigurationViewModelFactory
                .proxyProvidesBaseConfigurationViewModel(
                        viewModelsModule,
                        getNetworkDetector(),
                        providesConfigurationInteractorProvider.get());
    }

  /**
   * Arguments are evaluated left to right: the shared observer, an authentication service, the
   * preferences chain, a token service and a ConfigModel. getProfilePreferencesService alone runs
   * seven module methods and one constructor, so this getter runs well over a dozen calls per
   * injection.
   */
  private ProfileDetailsMpxViewModel getProfileDetailsMpxViewModel() {
    return ViewModelsModule_ProvidesProfileDetailsMpxViewModelFactory
        .proxyProvidesProfileDetailsMpxViewModel(
            viewModelsModule,
            providesJalvenexAuthenticationEventsObserverProvider.get(),
            getAuthenticationService(),
            getProfilePreferencesService(),
            getTokenService(),
            getConfigModel());
  }

  /**
   * Takes the same observer and authentication service as the getter above, but no preferences
   * chain or token service.
   */
  private ProfileDetailsMpxCancelledViewModel getProfileDetailsMpxCancelledViewModel() {
    return ViewModelsModule_ProvidesProfileDetailsMpxCancelledViewModelFactory
        .proxyProvidesProfileDetailsMpxCancelledViewModel(
            viewModelsModule,
            providesJalvenexAuthenticationEventsObserverProvider.get(),
            getAuthenticationService(),
            getConfigModel());
  }

  /**
   * Feeds a session manager from a direct module call into the limited-token handler: two module
   * calls per use. The password, account-details update, PIN update, device update and video net
   * sources each call this, so each gets its handler from a separate call.
   */
  private CustomTokenApiHandler getCustomTokenApiHandler() {
    return ActivityModule_ProvidesLimitedTokenApiHandlerFactory
        .proxyProvidesLimitedTokenApiHandler(
            activityModule,
            ActivityModule_ProvideSessionManagerFactory.proxyProvideSessionManager(activityModule));
  }

  /**
   * Takes two handlers in this order: the general API handler, then the custom token handler.
   * Swapping the argument order would not compile, since the types differ.
   */
  private PasswordNetSource getPasswordNetSource() {
    return DomainServicesModule_ProvidesPasswordNetSourceFactory
        .proxyProvidesPasswordNetSource(
            domainServicesModule,
            ActivityModule_ProvideApiHandlerFactory.proxyProvideApiHandler(activityModule),
            getCustomTokenApiHandler());
  }

  /**
   * Wraps the net source from the getter above. Nothing is cached, so each repository request
   * builds a new net source request.
   */
  private PasswordRepository getPasswordRepository() {
    return DomainServicesModule_ProvidesPasswordRepositoryFactory
        .proxyProvidesPasswordRepository(domainServicesModule, getPasswordNetSource());
  }

  /**
   * One call runs six module methods: API handler, session manager, limited-token handler, net
   * source, repository and service. Each password view model getter below repeats those six.
   */
  private PasswordService getPasswordService() {
    return DomainServicesModule_ProvidesPasswordServiceFactory
        .proxyProvidesPasswordService(domainServicesModule, getPasswordRepository());
  }

  /**
   * The flow and observer come from DoubleCheck providers, so all forgot-password view models
   * share them, while the password service chain is requested anew for each one.
   */
  private MpxForgotPasswordViewModel getMpxForgotPasswordViewModel() {
    return ViewModelsModule_ProvidesMpxForgotPasswordViewModelFactory
        .proxyProvidesMpxForgotPasswordViewModel(
            viewModelsModule,
            provideJalvenexAuthenticationFlowProvider.get(),
            providesJalvenexAuthenticationEventsObserverProvider.get(),
            getPasswordService(),
            getConfigModel());
  }

  /**
   * Same four inputs as the forgot-password getter minus the ConfigModel.
   */
  private MpxForgotEmailResetViewModel getMpxForgotEmailResetViewModel() {
    return ViewModelsModule_ProvidesMpxForgotEmailResetViewModelFactory
        .proxyProvidesMpxForgotEmailResetViewModel(
            viewModelsModule,
            provideJalvenexAuthenticationFlowProvider.get(),
            providesJalvenexAuthenticationEventsObserverProvider.get(),
            getPasswordService());
  }

  /**
   * Same shape as the email reset getter: flow, observer and a password service.
   */
  private MpxForgotPasswordEditViewModel getMpxForgotPasswordEditViewModel() {
    return ViewModelsModule_ProvidesMpxForgotPasswordEditViewModelFactory
        .proxyProvidesMpxForgotPasswordEditViewModel(
            viewModelsModule,
            provideJalvenexAuthenticationFlowProvider.get(),
            providesJalvenexAuthenticationEventsObserverProvider.get(),
            getPasswordService());
  }

  /**
   * Takes only a password service: six module calls plus the view model call.
   */
  private MpxChangePasswordViewModel getMpxChangePasswordViewModel() {
    return ViewModelsModule_ProvidesMpxChangePasswordViewModelFactory
        .proxyProvidesMpxChangePasswordViewModel(viewModelsModule, getPasswordService());
  }

  /**
   * Unlike its siblings it takes no password service, only the flow, the observer and a
   * ConfigModel.
   */
  private MpxForgotPasswordResetViewModel getMpxForgotPasswordResetViewModel() {
    return ViewModelsModule_ProvidesMpxForgotPasswordResetViewModelFactory
        .proxyProvidesMpxForgotPasswordResetViewModel(
            viewModelsModule,
            provideJalvenexAuthenticationFlowProvider.get(),
            providesJalvenexAuthenticationEventsObserverProvider.get(),
            getConfigModel());
  }

  /**
   * Flow, observer and password service, like the edit getter.
   */
  private MpxForgotPasswordResendViewModel getMpxForgotPasswordResendViewModel() {
    return ViewModelsModule_ProvidesMpxForgotPasswordResendViewModelFactory
        .proxyProvidesMpxForgotPasswordResendViewModel(
            viewModelsModule,
            provideJalvenexAuthenticationFlowProvider.get(),
            providesJalvenexAuthenticationEventsObserverProvider.get(),
            getPasswordService());
  }

  /**
   * An authentication context is made by passing the shared flow to ActivityModule, so every
   * header view model is tied to that one flow.
   */
  private AccountSettingsHeaderViewModel getAccountSettingsHeaderViewModel() {
    return ViewModelsModule_ProvidesAccountSettingsHeaderViewModelFactory
        .proxyProvidesAccountSettingsHeaderViewModel(viewModelsModule, getAuthenticationContext());
  }

  /**
   * The navigator is read first, then an authentication context and a ConfigModel are built.
   */
  private AccountSettingsViewModel getAccountSettingsViewModel() {
    return ViewModelsModule_ProvidesAccountSettingsViewModelFactory
        .proxyProvidesAccountSettingsViewModel(
            viewModelsModule,
            providesAccountNavigatorProvider.get(),
            getAuthenticationContext(),
            getConfigModel());
  }

  /**
   * Net source over a direct API handler call: two module calls.
   */
  private ProfileMyListNetworkSource getProfileMyListNetworkSource() {
    return DomainServicesModule_ProvidesProfileMyListNetworkSourceFactory
        .proxyProvidesProfileMyListNetworkSource(
            domainServicesModule,
            ActivityModule_ProvideApiHandlerFactory.proxyProvideApiHandler(activityModule));
  }

  /**
   * Wraps the net source chain: three module calls per use.
   */
  private ProfileMyListRepository getProfileMyListRepository() {
    return DomainServicesModule_ProvidesProfileMyListRepositoryFactory
        .proxyProvidesProfileMyListRepository(
            domainServicesModule, getProfileMyListNetworkSource());
  }

  /**
   * Four module calls per use: API handler, net source, repository and service. The page and list
   * view models also call it.
   */
  private ProfileMyListService getProfileMyListService() {
    return DomainServicesModule_ProvidesProfileMyListServiceFactory
        .proxyProvidesProfileMyListService(domainServicesModule, getProfileMyListRepository());
  }

  /**
   * The list service chain sits between two shared objects, the flow and the list events
   * publisher.
   */
  private NavigationMyListViewModel getNavigationMyListViewModel() {
    return ViewModelsModule_ProvidesNavigationMyListViewModelFactory
        .proxyProvidesNavigationMyListViewModel(
            viewModelsModule,
            provideJalvenexAuthenticationFlowProvider.get(),
            getProfileMyListService(),
            providesMyListEventsPublisherProvider.get());
  }

  /**
   * Net source over a direct API handler call.
   */
  private AccountDetailsNetworkSource getAccountDetailsNetworkSource() {
    return DomainServicesModule_ProvidesAccountDetailsNetworkSourceFactory
        .proxyProvidesAccountDetailsNetworkSource(
            domainServicesModule,
            ActivityModule_ProvideApiHandlerFactory.proxyProvideApiHandler(activityModule));
  }

  /**
   * Runs through getCustomTokenApiHandler, so it asks the module for a session manager and a
   * limited-token handler first.
   */
  private AccountDetailsUpdateNetworkSource getAccountDetailsUpdateNetworkSource() {
    return DomainServicesModule_ProvidesAccountDetailsUpdateNetworkSourceFactory
        .proxyProvidesAccountDetailsUpdateNetworkSource(
            domainServicesModule, getCustomTokenApiHandler());
  }

  /**
   * Used by the account details, PIN, device and video repositories; each caller gets a source
   * from its own two module calls.
   */
  private PinTokenNetSource getPinTokenNetSource() {
    return DomainServicesModule_ProvidesPinTokenNetSourceFactory
        .proxyProvidesPinTokenNetSource(
            domainServicesModule,
            ActivityModule_ProvideApiHandlerFactory.proxyProvideApiHandler(activityModule));
  }

  /**
   * Eight module calls per use: two for the details source, three for the update source, two for
   * the PIN token source and one for the repository.
   */
  private AccountDetailsRepository getAccountDetailsRepository() {
    return DomainServicesModule_ProvidesAccountDetailsRepositoryFactory
        .proxyProvidesAccountDetailsRepository(
            domainServicesModule,
            getAccountDetailsNetworkSource(),
            getAccountDetailsUpdateNetworkSource(),
            getPinTokenNetSource());
  }

  /**
   * Nine module calls in all, counting the eight of the repository.
   */
  private AccountService getAccountService() {
    return DomainServicesModule_ProvidesAccountServiceFactory
        .proxyProvidesAccountService(domainServicesModule, getAccountDetailsRepository());
  }

  /**
   * The account service chain runs first, then the shared navigator, then an authentication
   * context.
   */
  private AccountDetailsDisplayViewModel getAccountDetailsDisplayViewModel() {
    return ViewModelsModule_ProvidesAccountDetailsDisplayViewModelFactory
        .proxyProvidesAccountDetailsDisplayViewModel(
            viewModelsModule,
            getAccountService(),
            providesAccountNavigatorProvider.get(),
            getAuthenticationContext());
  }

  /**
   * Context, ConfigModel and the shared navigator, with no service chain.
   */
  private ProfileDisplayViewModel getProfileDisplayViewModel() {
    return ViewModelsModule_ProvidesProfileDisplayViewModelFactory
        .proxyProvidesProfileDisplayViewModel(
            viewModelsModule,
            getAuthenticationContext(),
            getConfigModel(),
            providesAccountNavigatorProvider.get());
  }

  /**
   * Net source over a direct API handler call.
   */
  private ProfileUpdateNetSource getProfileUpdateNetSource() {
    return DomainServicesModule_ProvidesProfileUpdateNetSourceFactory
        .proxyProvidesProfileUpdateNetSource(
            domainServicesModule,
            ActivityModule_ProvideApiHandlerFactory.proxyProvideApiHandler(activityModule));
  }

  /**
   * The module method is named for an update profile repository while the getter returns
   * ProfileUpdateRepository; both names refer to this one step.
   */
  private ProfileUpdateRepository getProfileUpdateRepository() {
    return DomainServicesModule_ProvidesUpdateProfileRepositoryFactory
        .proxyProvidesUpdateProfileRepository(domainServicesModule, getProfileUpdateNetSource());
  }

  /**
   * Goes through getCustomTokenApiHandler: three module calls per use.
   */
  private PinUpdateNetSource getPinUpdateNetSource() {
    return DomainServicesModule_ProvidesPinUpdateNetSourceFactory
        .proxyProvidesPinUpdateNetSource(domainServicesModule, getCustomTokenApiHandler());
  }

  /**
   * Net source over a direct API handler call.
   */
  private PinResetNetSource getPinResetNetSource() {
    return DomainServicesModule_ProvidesPinResetNetSourceFactory
        .proxyProvidesPinResetNetSource(
            domainServicesModule,
            ActivityModule_ProvideApiHandlerFactory.proxyProvideApiHandler(activityModule));
  }

  /**
   * Eight module calls: three for the update source, two for the token source, two for the reset
   * source and one for the repository.
   */
  private PinRepository getPinRepository() {
    return DomainServicesModule_ProvidesPinRepositoryFactory
        .proxyProvidesPinRepository(
            domainServicesModule,
            getPinUpdateNetSource(),
            getPinTokenNetSource(),
            getPinResetNetSource());
  }

  /**
   * Twelve module calls per use: three for the update repository, eight for the PIN repository and
   * one for the service.
   */
  private ProfileService getProfileService() {
    return DomainServicesModule_ProvidesProfileServiceFactory
        .proxyProvidesProfileService(
            domainServicesModule, getProfileUpdateRepository(), getPinRepository());
  }

  /**
   * Built from the shared flow and the shared analytics service. Both are DoubleCheck providers,
   * so every mediator this getter returns is wired to the same two objects.
   */
  private PinEntryMediator getPinEntryMediator() {
    return ViewModelsModule_ProvidesPinEntryMediatorFactory
        .proxyProvidesPinEntryMediator(
            viewModelsModule,
            provideJalvenexAuthenticationFlowProvider.get(),
            providesAnalyticsServiceProvider.get());
  }

  /**
   * Flow first, then a ConfigModel, the navigator, the twelve-call profile service, a state
   * updater and a PIN entry mediator.
   */
  private ProfileManagementViewModel getProfileManagementViewModel() {
    return ViewModelsModule_ProvidesProfileManagementViewModelFactory
        .proxyProvidesProfileManagementViewModel(
            viewModelsModule,
            provideJalvenexAuthenticationFlowProvider.get(),
            getConfigModel(),
            providesAccountNavigatorProvider.get(),
            getProfileService(),
            getAuthenticationStateUpdater(),
            getPinEntryMediator());
  }

  /**
   * Same six dependencies as the management getter, but the navigator is read before the flow.
   */
  private ProfileEditViewModel getProfileEditViewModel() {
    return ViewModelsModule_ProvidesProfileEditViewModelFactory
        .proxyProvidesProfileEditViewModel(
            viewModelsModule,
            providesAccountNavigatorProvider.get(),
            provideJalvenexAuthenticationFlowProvider.get(),
            getConfigModel(),
            getProfileService(),
            getAuthenticationStateUpdater(),
            getPinEntryMediator());
  }

  /**
   * Wraps the eight-call PIN repository: nine module calls per use.
   */
  private PinService getPinService() {
    return DomainServicesModule_ProvidesPinServiceFactory
        .proxyProvidesPinService(domainServicesModule, getPinRepository());
  }

  /**
   * The PIN service chain runs first, then the navigator and a state updater.
   */
  private PinCreateViewModel getPinCreateViewModel() {
    return ViewModelsModule_ProvidesPinCreateViewModelFactory
        .proxyProvidesPinCreateViewModel(
            viewModelsModule,
            getPinService(),
            providesAccountNavigatorProvider.get(),
            getAuthenticationStateUpdater());
  }

  /**
   * Same three inputs as the create getter in the same order.
   */
  private PinResetViewModel getPinResetViewModel() {
    return ViewModelsModule_ProvidesPinResetViewModelFactory
        .proxyProvidesPinResetViewModel(
            viewModelsModule,
            getPinService(),
            providesAccountNavigatorProvider.get(),
            getAuthenticationStateUpdater());
  }

  /**
   * Adds an authentication context and the shared analytics service to the three inputs of the
   * reset getter.
   */
  private PinChangeViewModel getPinChangeViewModel() {
    return ViewModelsModule_ProvidesPinChangeViewModelFactory
        .proxyProvidesPinChangeViewModel(
            viewModelsModule,
            getPinService(),
            providesAccountNavigatorProvider.get(),
            getAuthenticationContext(),
            providesAnalyticsServiceProvider.get());
  }

    /**
     * Account service, navigator, PIN entry mediator, then state updater: the mediator is built
     * before the updater.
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

    /**
     * Same arguments in the same order as getProfileEditViewModel.
     */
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

    /**
     * Only the PIN service chain and a state updater.
     */
    private PinCreateModalViewModel getPinCreateModalViewModel() {
        return ViewModelsModule_ProvidesCreateModalViewModelFactory
                .proxyProvidesCreateModalViewModel(
                        viewModelsModule,
                        getPinService(),
                        getAuthenticationStateUpdater());
    }

    /**
     * Eight arguments, including both a PIN entry mediator and a PIN service, so the PIN
     * repository chain runs once here for the service.
     */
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

    /**
     * State updater, authentication context, the preferences chain and the shared navigator, in
     * that order.
     */
    private ProfilePreferencesViewModel getProfilePreferencesViewModel() {
        return ViewModelsModule_ProvidesProfilePreferencesReadViewModelFactory
                .proxyProvidesProfilePreferencesReadViewModel(
                        viewModelsModule,
                        getAuthenticationStateUpdater(),
                        getAuthenticationContext(),
                        getProfilePreferencesService(),
                        providesAccountNavigatorProvider.get());
    }

    /**
     * Takes the same four dependencies in the same order as getProfilePreferencesViewModel,
     * through a different module method.
     */
    private GloboProfilePreferencesViewModel getGloboProfilePreferencesViewModel() {
        return ViewModelsModule_ProvidesGloboProfilePreferencesViewModelFactory
                .proxyProvidesGloboProfilePreferencesViewModel(viewModelsModule,
                        getAuthenticationStateUpdater(),
                        getAuthenticationContext(),
                        getProfilePreferencesService(),
                        providesAccountNavigatorProvider.get());
    }

    /**
     * Authentication context, navigator and ConfigModel, with no service chain.
     */
    private ParentalLockViewModel getParentalLockViewModel() {
        return ViewModelsModule_ProvidesParentalLockVieModelFactory
                .proxyProvidesParentalLockVieModel(
                        viewModelsModule,
                        getAuthenticationContext(),
                        providesAccountNavigatorProvider.get(),
                        getConfigModel());
    }

    /**
     * Seven dependencies, including a nine-call account service and a PIN entry mediator.
     */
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
     * Net source over a direct API handler call.
     */
    private DeviceNetSource getDeviceNetSource() {
        return DomainServicesModule_ProvidesDeviceNetSourceFactory
                .proxyProvidesDeviceNetSource(
                        domainServicesModule,
                        ActivityModule_ProvideApiHandlerFactory
                                .proxyProvideApiHandler(activityModule));
    }

    /**
     * Goes through getCustomTokenApiHandler: three module calls per use.
     */
    private DeviceUpdateNetSource getDeviceUpdateNetSource() {
        return DomainServicesModule_ProvidesDeviceUpdateNetSourceFactory
                .proxyProvidesDeviceUpdateNetSource(domainServicesModule,
                        getCustomTokenApiHandler());
    }

    /**
     * Takes four inputs including a ConfigModel, so this is the one domain repository that reads
     * the shared configuration interactor.
     */
    private DeviceRepository getDeviceRepository() {
        return DomainServicesModule_ProvidesDeviceRepositoryFactory
                .proxyProvidesDeviceRepository(domainServicesModule, getDeviceNetSource(),
                        getDeviceUpdateNetSource(), getPinTokenNetSource(), getConfigModel());
    }

    /**
     * Ten module calls per use: two for the net source, three for the update source, two for the
     * PIN token source, one for the ConfigModel, plus repository and service.
     */
    private DeviceManagementService getDeviceManagementService() {
        return DomainServicesModule_ProvidesDeviceManagementServiceFactory
                .proxyProvidesDeviceManagementService(domainServicesModule, getDeviceRepository());
    }

    /**
     * The ten-call device chain, then the shared navigator.
     */
    private DeviceDisplayViewModel getDeviceDisplayViewModel() {
        return ViewModelsModule_ProvidesDeviceDisplayViewModelFactory
                .proxyProvidesDeviceDisplayViewModel(
                        viewModelsModule,
                        getDeviceManagementService(),
                        providesAccountNavigatorProvider.get());
    }

    /**
     * Adds a PIN entry mediator to the display getter's two inputs.
     */
    private DeviceManagementListViewModel getDeviceManagementListViewModel() {
        return ViewModelsModule_ProvidesDeviceManagementListViewModelFactory
                .proxyProvidesDeviceManagementListViewModel(viewModelsModule,
                        getDeviceManagementService(),
                        providesAccountNavigatorProvider.get(),
                        getPinEntryMediator());
    }

    /**
     * Same three inputs as the list getter, through the rename module method.
     */
    private DeviceRenameViewModel getDeviceRenameViewModel() {
        return ViewModelsModule_ProvidesDeviceRenameViewModelFactory
                .proxyProvidesDeviceRenameViewModel(
                        viewModelsModule,
                        getDeviceManagementService(),
                        providesAccountNavigatorProvider.get(),
                        getPinEntryMediator());
    }

    /**
     * Net source over a direct API handler call.
     */
    private WatchedNetSource getWatchedNetSource() {
        return DomainServicesModule_ProvidesWatchedNetSourceFactory
                .proxyProvidesWatchedNetSource(
                        domainServicesModule,
                        ActivityModule_ProvideApiHandlerFactory
                                .proxyProvideApiHandler(activityModule));
    }

    /**
     * Wraps the net source: three module calls.
     */
    private WatchedRepository getWatchedRepository() {
        return DomainServicesModule_ProvidesWatchedRepositoryFactory
                .proxyProvidesWatchedRepository(domainServicesModule, getWatchedNetSource());
    }

    /**
     * Four module calls per use. The player, Cast, list and history getters all call it
     * separately.
     */
    private WatchedHistoryService getWatchedHistoryService() {
        return DomainServicesModule_ProvidesWatchedHistoryServiceFactory
                .proxyProvidesWatchedHistoryService(domainServicesModule, getWatchedRepository());
    }

    /**
     * Flow, the four-call watched history chain and a state updater.
     */
    private PlayerViewModel getPlayerViewModel() {
        return ViewModelsModule_ProvidesPlayerViewModelFactory.proxyProvidesPlayerViewModel(
                viewModelsModule,
                provideJalvenexAuthenticationFlowProvider.get(),
                getWatchedHistoryService(),
                getAuthenticationStateUpdater());
    }

    /**
     * Takes two handlers, so one call also runs getCustomTokenApiHandler.
     */
    private VideoNetSource getVideoNetSource() {
        return DomainServicesModule_ProvidesVideoNetSourceFactory
                .proxyProvidesVideoNetSource(domainServicesModule,
                        ActivityModule_ProvideApiHandlerFactory
                                .proxyProvideApiHandler(activityModule),
                        getCustomTokenApiHandler());
    }

    /**
     * Combines the video net source with a PIN token source.
     */
    private VideoRepository getVideoRepository() {
        return DomainServicesModule_ProvidesVideoRepositoryFactory
                .proxyProvidesVideoRepository(domainServicesModule, getVideoNetSource(),
                        getPinTokenNetSource());
    }

    /**
     * Built from a session manager obtained by a direct module call.
     */
    private MpxRepository getMpxRepository() {
        return DomainServicesModule_ProvidesMpxRepositoryFactory
                .proxyProvidesMpxRepository(domainServicesModule,
                        ActivityModule_ProvideSessionManagerFactory
                                .proxyProvideSessionManager(activityModule));
    }

    /**
     * Combines the video repository with the session-manager repository.
     */
    private VideoService getVideoService() {
        return DomainServicesModule_ProvidesVideoServiceFactory
                .proxyProvidesVideoService(domainServicesModule, getVideoRepository(),
                        getMpxRepository());
    }

    /**
     * Takes only a context from a direct module call.
     */
    private TextService getTextService() {
        return SystemServicesModule_ProvidesTextServiceFactory
                .proxyProvidesTextService(systemServicesModule,
                        ActivityModule_ProvideContextFactory.proxyProvideContext(activityModule));
    }

    /**
     * Device management service, device information service and text service, each built by its
     * own getter.
     */
    private DeviceInteractor getDeviceInteractor() {
        return InteractorsModule_ProvidesDeviceInteractorFactory
                .proxyProvidesDeviceInteractor(interactorsModule, getDeviceManagementService(),
                        getDeviceInformationService(), getTextService());
    }

    /**
     * Six inputs: video service, flow, device information service, ConfigModel, PIN entry mediator
     * and device interactor.
     */
    private WatchVideoHandler getWatchVideoHandler() {
        return ViewModelsModule_ProvidesWatchVideoHandlerFactory
                .proxyProvidesWatchVideoHandler(viewModelsModule, getVideoService(),
                        provideJalvenexAuthenticationFlowProvider.get(),
                        getDeviceInformationService(), getConfigModel(), getPinEntryMediator(),
                        getDeviceInteractor());
    }

    /**
     * Wraps only the shared flow.
     */
    private RequestAuthenticationInteractor getRequestAuthenticationInteractor() {
        return InteractorsModule_ProvidesRequestAuthenticationInteractorFactory
                .proxyProvidesRequestAuthenticationInteractor(interactorsModule,
                        provideJalvenexAuthenticationFlowProvider.get());
    }

    /**
     * Net source over a direct API handler call.
     */
    private BookmarkNetworkSource getBookmarkNetworkSource() {
        return DomainServicesModule_ProvidesBookmarkNetworkSourceFactory
                .proxyProvidesBookmarkNetworkSource(
                        domainServicesModule,
                        ActivityModule_ProvideApiHandlerFactory
                                .proxyProvideApiHandler(activityModule));
    }

    /**
     * Wraps the bookmark net source. getMyListViewModel does not use this chain; it takes its
     * BookmarkService from ActivityModule directly.
     */
    private BookmarkRepository getBookmarkRepository() {
        return DomainServicesModule_ProvidesBookmarkRepositoryFactory
                .proxyProvidesBookmarkRepository(domainServicesModule, getBookmarkNetworkSource());
    }

    /**
     * Four module calls per use.
     */
    private BookmarkService getBookmarkService() {
        return DomainServicesModule_ProvidesBookmarkServiceFactory
                .proxyProvidesBookmarkService(domainServicesModule, getBookmarkRepository());
    }

    /**
     * The bookmark service chain, then the shared flow and a state updater.
     */
    private BookmarksInteractor getBookmarksInteractor() {
        return InteractorsModule_ProvidesBookmarksInteractorFactory.proxyProvidesBookmarksInteractor(
                interactorsModule, getBookmarkService(),
                provideJalvenexAuthenticationFlowProvider.get(),
                getAuthenticationStateUpdater());
    }

    /**
     * Flow and state updater only.
     */
    private RatingsInteractor getRatingsInteractor() {
        return InteractorsModule_ProvidesRatingsInteractorFactory.proxyProvidesRatingsInteractor(
                interactorsModule, provideJalvenexAuthenticationFlowProvider.get(),
                getAuthenticationStateUpdater());
    }

    /**
     * Wraps the shared video analytics info store.
     */
    private VideoAnalyticsMediator getVideoAnalyticsMediator() {
        return InteractorsModule_ProvidesVideoAnalyticsMediatorFactory
                .proxyProvidesVideoAnalyticsMediator(interactorsModule,
                        providesVideoAnalyticsInfoStoreProvider.get());
    }

    /**
     * Takes only a context from a direct module call.
     */
    private AnalyticsParamBuilder getAnalyticsParamBuilder() {
        return SystemServicesModule_ProvidesAnalyticsParamBuilderFactory
                .proxyProvidesAnalyticsParamBuilder(systemServicesModule,
                        ActivityModule_ProvideContextFactory
                                .proxyProvideContext(activityModule));
    }

    /**
     * Eleven inputs after the module, evaluated left to right. Four are shared DoubleCheck
     * objects: the flow, the analytics service, the watched item publisher and the bookmark
     * publisher; the other seven come from getters that call their module methods again.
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
     * Device type comes from a direct module call, not the device type provider.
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
     * Wraps the item actions net source.
     */
    private ItemActionsRepository getItemActionsRepository() {
        return DomainServicesModule_ProvidesItemActionsRepositoryFactory
                .proxyProvidesItemActionsRepository(domainServicesModule,
                        getItemActionsNetSource());
    }

    /**
     * Four module calls per use: API handler, device type, net source and repository, then the
     * service makes five.
     */
    private ItemActionsService getItemActionsService() {
        return DomainServicesModule_ProvidesItemActionsServiceFactory
                .proxyProvidesItemActionsService(domainServicesModule, getItemActionsRepository());
    }

  /**
   * getPinEntryMediator runs twice here, once as the first argument and once inside
   * getWatchVideoHandler, so the view model and its handler each receive a mediator from a
   * separate module call.
   */
  private ItemDetailViewModel getItemDetailViewModel() {
    return ViewModelsModule_ProvidesItemDetailViewModelFactory.proxyProvidesItemDetailViewModel(viewModelsModule, getPinEntryMediator(), getWatchVideoHandler(), provideJalvenexAuthenticationFlowProvider.get(), getActionsMediator(), getItemActionsService(), getConfigModel());
  }

  /**
   * ConfigModel, the shared info store and the shared flow.
   */
  private ChromecastMediaProvider getChromecastMediaProvider() {
    return ChromecastModule_ProvidesChromecastMediaProviderFactory.proxyProvidesChromecastMediaProvider(chromecastModule, getConfigModel(), providesVideoAnalyticsInfoStoreProvider.get(), provideJalvenexAuthenticationFlowProvider.get());
  }

  /**
   * Calls the module directly with a fresh context. The Cast context provider field is not read
   * here.
   */
  private CastContext getCastContext() {
    return ChromecastModule_ProvidesCastContextFactory.proxyProvidesCastContext(chromecastModule, ActivityModule_ProvideContextFactory.proxyProvideContext(activityModule));
  }

  /**
   * Nine inputs in order, among them a helper, the media provider, a cast context, the flow, the
   * watched history service, a state updater and a preference repository.
   */
  private ChromecastPlaybackManager getChromecastPlaybackManager() {
    return ChromecastModule_ProvidesChromecastPlaybackManagerFactory.proxyProvidesChromecastPlaybackManager(chromecastModule, ActivityModule_ProvideContextFactory.proxyProvideContext(activityModule), ChromecastModule_ProvidesChromecastHelperFactory.proxyProvidesChromecastHelper(chromecastModule), getChromecastMediaProvider(), getCastContext(), provideJalvenexAuthenticationFlowProvider.get(), getWatchedHistoryService(), getAuthenticationStateUpdater(), getPreferenceRepository());
  }

  /**
   * Built from a new cast context. DetailActivity calls both this and the playback manager getter,
   * so it asks for a cast context twice.
   */
  private VideoChannelServiceInteractor getVideoChannelServiceInteractor() {
    return ChromecastModule_ProvidesChannelServiceInteractorFactory.proxyProvidesChannelServiceInteractor(chromecastModule, getCastContext());
  }

  /**
   * Builds a full actions mediator as its last argument, after the watched history chain, context,
   * ConfigModel and updater.
   */
  private WatchedHistoryViewModel getWatchedHistoryViewModel() {
    return ViewModelsModule_ProvideWatchedHistoryViewModelFactory.proxyProvideWatchedHistoryViewModel(viewModelsModule, getWatchedHistoryService(), getAuthenticationContext(), getConfigModel(), getAuthenticationStateUpdater(), getActionsMediator());
  }

  /**
   * Device type from a direct module call.
   */
  private SearchNetSource getSearchNetSource() {
    return DomainServicesModule_ProvidesSearchNetSourceFactory.proxyProvidesSearchNetSource(domainServicesModule, ActivityModule_ProvideApiHandlerFactory.proxyProvideApiHandler(activityModule), DomainServicesModule_ProvideDeviceTypeFactory.proxyProvideDeviceType(domainServicesModule));
  }

  /**
   * Wraps the search net source.
   */
  private SearchNetRepository getSearchNetRepository() {
    return DomainServicesModule_ProvidesSearchNetRepositoryFactory.proxyProvidesSearchNetRepository(domainServicesModule, getSearchNetSource());
  }

  /**
   * Five module calls per use: API handler, device type, net source, repository and service.
   */
  private SearchService getSearchService() {
    return DomainServicesModule_ProvidesSearchServiceFactory.proxyProvidesSearchService(domainServicesModule, getSearchNetRepository());
  }

  /**
   * Only the search service chain; this serves the fragment in br.jalvenex.play.search.ui.
   */
  private SearchViewModel getSearchViewModel() {
    return ViewModelsModule_ProvidesSearchViewModelFactory.proxyProvidesSearchViewModel(viewModelsModule, getSearchService());
  }

  /**
   * Built around one ActivityModule manager object from getZendeskManager.
   */
  private MessageDialogViewModel getMessageDialogViewModel() {
    return ViewModelsModule_ProvideMessageDialogViewModelFactory.proxyProvideMessageDialogViewModel(viewModelsModule, getZendeskManager());
  }

  /**
   * The shared analytics service and a new param builder.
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
    // Argument order: search service chain first, then the flow, a ConfigModel and an analytics
    // mediator whose analytics service is the shared one.
    return ViewModelsModule_ProvidesAxisSearchViewModelFactory.proxyProvidesAxisSearchViewModel(viewModelsModule, getSearchService(), provideJalvenexAuthenticationFlowProvider.get(), getConfigModel(), getAnalyticsMediator());
  }

  /**
   * Nine inputs. List actions and the bookmark service come from ActivityModule directly; the
   * list, watched history and authentication service chains come from getters.
   */
  private MyListViewModel getMyListViewModel() {
    return ViewModelsModule_ProvideMyListViewModelFactory.proxyProvideMyListViewModel(viewModelsModule, ActivityModule_ProvideListActionsFactory.proxyProvideListActions(activityModule), provideJalvenexAuthenticationFlowProvider.get(), ActivityModule_ProvideBookmarkServiceFactory.proxyProvideBookmarkService(activityModule), getConfigModel(), getProfileMyListService(), getWatchedHistoryService(), getAuthenticationService(), providesMyListEventsPublisherProvider.get());
  }

  /**
   * Device chain, shared navigator and a PIN entry mediator.
   */
  private DeviceActivateViewModel getDeviceActivateViewModel() {
    return ViewModelsModule_ProvidesDeviceActivateViewModelFactory.proxyProvidesDeviceActivateViewModel(viewModelsModule, getDeviceManagementService(), providesAccountNavigatorProvider.get(), getPinEntryMediator());
  }

  /**
   * Net source over a direct API handler call.
   */
  private ProfileRecommendationsNetworkSource getProfileRecommendationsNetworkSource() {
    return DomainServicesModule_ProvidesProfileRecommendationsNetworkSourceFactory.proxyProvidesProfileRecommendationsNetworkSource(domainServicesModule, ActivityModule_ProvideApiHandlerFactory.proxyProvideApiHandler(activityModule));
  }

  /**
   * Wraps the recommendations net source.
   */
  private ProfileRecommendationsRepository getProfileRecommendationsRepository() {
    return DomainServicesModule_ProvidesProfileRecommendationRepositoryFactory.proxyProvidesProfileRecommendationRepository(domainServicesModule, getProfileRecommendationsNetworkSource());
  }

  /**
   * Four module calls per use.
   */
  private ProfileRecommendationsService getProfileRecommendationsService() {
    return DomainServicesModule_ProvidesProfileRecommendationsServiceFactory.proxyProvidesProfileRecommendationsService(domainServicesModule, getProfileRecommendationsRepository());
  }

  /**
   * Device type from a direct module call.
   */
  private PageNetSource getPageNetSource() {
    return DomainServicesModule_ProvidesPageNetSourceFactory.proxyProvidesPageNetSource(domainServicesModule, ActivityModule_ProvideApiHandlerFactory.proxyProvideApiHandler(activityModule), DomainServicesModule_ProvideDeviceTypeFactory.proxyProvideDeviceType(domainServicesModule));
  }

  /**
   * Wraps the page net source.
   */
  private PageRepository getPageRepository() {
    return DomainServicesModule_ProvidesPageRepositoryFactory.proxyProvidesPageRepository(domainServicesModule, getPageNetSource());
  }

  /**
   * Five module calls per use.
   */
  private PageService getPageService() {
    return DomainServicesModule_ProvidesPageServiceFactory.proxyProvidesPageService(domainServicesModule, getPageRepository());
  }

  /**
   * List service, recommendations service, flow, page service and ConfigModel: about fourteen
   * module calls per view model.
   */
  private PageViewModel getPageViewModel() {
    return ViewModelsModule_ProvideJalvenexPageModelFactory.proxyProvideJalvenexPageModel(viewModelsModule, getProfileMyListService(), getProfileRecommendationsService(), provideJalvenexAuthenticationFlowProvider.get(), getPageService(), getConfigModel());
  }

  /**
   * Builds a full PageViewModel first and passes it as the first argument, then a ConfigModel,
   * list actions, an authentication service, the flow and the list events publisher.
   */
  private CategoryViewModel getCategoryViewModel() {
    return ViewModelsModule_ProvideCategoryViewModelFactory.proxyProvideCategoryViewModel(viewModelsModule, getPageViewModel(), getConfigModel(), ActivityModule_ProvideListActionsFactory.proxyProvideListActions(activityModule), getAuthenticationService(), provideJalvenexAuthenticationFlowProvider.get(), providesMyListEventsPublisherProvider.get());
  }

  /**
   * Reads a new preference repository.
   */
  private CurrentVideoPreferencesStore getCurrentVideoPreferencesStore() {
    return ChromecastModule_ProvidesCurrentVideoPreferencesStoreFactory.proxyProvidesCurrentVideoPreferencesStore(chromecastModule, getPreferenceRepository());
  }

  /**
   * Calls the module directly around the shared analytics service; the provider field for the same
   * interactor is not read here.
   */
  private ChromecastAnalyticsInteractor getChromecastAnalyticsInteractor() {
    return ChromecastModule_ProvidesChromecastAnalyticsInteractorFactory.proxyProvidesChromecastAnalyticsInteractor(chromecastModule, providesAnalyticsServiceProvider.get());
  }

  /**
   * The DRM handler and concurrency lock handler come from direct module calls inside the argument
   * list.
   */
  private NewPlayerViewModel getNewPlayerViewModel() {
    return ViewModelsModule_ProvidesNewPlayerViewModelFactory.proxyProvidesNewPlayerViewModel(viewModelsModule, provideJalvenexAuthenticationFlowProvider.get(), getDeviceInformationService(), providesPlayerEventTrackerProvider.get(), ViewModelsModule_ProvidesDrmHandlerFactory.proxyProvidesDrmHandler(viewModelsModule), getConfigModel(), ViewModelsModule_ProvidesConcurrencyLockHandlerFactory.proxyProvidesConcurrencyLockHandler(viewModelsModule));
  }

  /**
   * Takes only a context from a direct module call.
   */
  private TelephonyManagerService getTelephonyManagerService() {
    return SystemServicesModule_ProvidesTelephonyManagerServiceFactory.proxyProvidesTelephonyManagerService(systemServicesModule, ActivityModule_ProvideContextFactory.proxyProvideContext(activityModule));
  }

  /**
   * The shared analytics service and info store, a new telephony service and a new param builder.
   */
  private PlayerAnalyticsInteractor getPlayerAnalyticsInteractor() {
    return InteractorsModule_ProvidesPlayerAnalyticsInteractorFactory.proxyProvidesPlayerAnalyticsInteractor(interactorsModule, providesAnalyticsServiceProvider.get(), providesVideoAnalyticsInfoStoreProvider.get(), getTelephonyManagerService(), getAnalyticsParamBuilder());
  }

  /**
   * The three repository providers are plain factories, so each call gets fresh get() results from
   * them. It uses the same module method as providesAuthenticationServiceProvider.
   */
  private AuthenticationService getAuthenticationService() {
    return DomainServicesModule_ProvidesAuthenticationServiceFactory.proxyProvidesAuthenticationService(
        domainServicesModule,
        providesAuthorizationRepositoryProvider.get(),
        providesProfileRepositoryProvider.get(),
        providesAccountRepositoryProvider.get());
  }

  /**
   * Same module method as providesTokenServiceProvider, called directly with a fresh token
   * repository.
   */
  private TokenService getTokenService() {
    return DomainServicesModule_ProvidesTokenServiceFactory.proxyProvidesTokenService(
        domainServicesModule, providesTokenRepositoryProvider.get());
  }

  /**
   * Context from a direct module call; two module calls per use.
   */
  private PreferenceRepository getPreferenceRepository() {
    return SystemServicesModule_ProvidesPreferenceRepositoryFactory.proxyProvidesPreferenceRepository(
        systemServicesModule, ActivityModule_ProvideContextFactory.proxyProvideContext(activityModule));
  }

  /**
   * Context from a direct module call; two module calls per use.
   */
  private DeviceInformationService getDeviceInformationService() {
    return SystemServicesModule_ProvidesDeviceInformationServiceFactory.proxyProvidesDeviceInformationService(
        systemServicesModule, ActivityModule_ProvideContextFactory.proxyProvideContext(activityModule));
  }

  /**
   * Both inputs come from DoubleCheck providers, so every updater is wired to the same flow and
   * the same watched item publisher.
   */
  private AuthenticationStateUpdater getAuthenticationStateUpdater() {
    return ActivityModule_ProvidesAuthenticationStateUpdaterFactory.proxyProvidesAuthenticationStateUpdater(
        activityModule,
        provideJalvenexAuthenticationFlowProvider.get(),
        providesWatchedItemEventsPublisherProvider.get());
  }

  /**
   * Wraps the shared flow.
   */
  private AuthenticationContext getAuthenticationContext() {
    return ActivityModule_ProvidesJalvenexAuthenticationContextFactory.proxyProvidesJalvenexAuthenticationContext(
        activityModule, provideJalvenexAuthenticationFlowProvider.get());
  }

  /**
   * Context, device information service, the shared flow and a token service. getHomeViewModel and
   * HomeActivity's injection both call this getter, so one HomeActivity injection asks the module
   * for this manager twice.
   */
  private ZendeskManager getZendeskManager() {
    return ActivityModule_ProvidesZendeskManagerFactory.proxyProvidesZendeskManager(
        activityModule,
        ActivityModule_ProvideContextFactory.proxyProvideContext(activityModule),
        getDeviceInformationService(),
        provideJalvenexAuthenticationFlowProvider.get(),
        getTokenService());
  }

  /**
   * Wraps only the shared flow.
   */
  private ZendeskChat getZendeskChat() {
    return ActivityModule_ProvidesZendeskChatFactory.proxyProvidesZendeskChat(
        activityModule, provideJalvenexAuthenticationFlowProvider.get());
  }

  /**
   * Net source over a direct API handler call.
   */
  private ProfilePreferencesNetworkSource getProfilePreferencesNetworkSource() {
    return DomainServicesModule_ProvidesProfilePreferencesNetworkSourceFactory.proxyProvidesProfilePreferencesNetworkSource(
        domainServicesModule, ActivityModule_ProvideApiHandlerFactory.proxyProvideApiHandler(activityModule));
  }

  /**
   * The one object in the getters made with new rather than a module method, from a preference
   * repository and a logger.
   */
  private ProfilePreferencesCachedSource getProfilePreferencesCachedSource() {
    return new ProfilePreferencesCachedSource(
        getPreferenceRepository(),
        SystemServicesModule_ProvidesLoggerFactory.proxyProvidesLogger(systemServicesModule));
  }

  /**
   * Combines the network source with the cached source: six calls and one constructor.
   */
  private ProfilePreferencesRepository getProfilePreferencesRepository() {
    return DomainServicesModule_ProvidesProfilePreferencesRepositoryFactory.proxyProvidesProfilePreferencesRepository(
        domainServicesModule, getProfilePreferencesNetworkSource(), getProfilePreferencesCachedSource());
  }

  /**
   * Seven module calls and one constructor per use.
   */
  private ProfilePreferencesService getProfilePreferencesService() {
    return DomainServicesModule_ProvidesProfilePreferencesServiceFactory.proxyProvidesProfilePreferencesService(
        domainServicesModule, getProfilePreferencesRepository());
  }

  /**
   * Net source over a direct API handler call.
   */
  private AlertNetSource getAlertNetSource() {
    return DomainServicesModule_ProvidesAlertNetSourceFactory.proxyProvidesAlertNetSource(
        domainServicesModule, ActivityModule_ProvideApiHandlerFactory.proxyProvideApiHandler(activityModule));
  }

  /**
   * Wraps the alert net source.
   */
  private AlertRepository getAlertRepository() {
    return DomainServicesModule_ProvidesAlertRepositoryFactory.proxyProvidesAlertRepository(
        domainServicesModule, getAlertNetSource());
  }

  /**
   * Four module calls per use; only getHomeViewModel calls it.
   */
  private AlertService getAlertService() {
    return DomainServicesModule_ProvidesAlertServiceFactory.proxyProvidesAlertService(
        domainServicesModule, getAlertRepository());
  }

  /**
   * Asks the domain module for a Retrofit built on the toolbox base URL from ActivityModule, once
   * per call.
   */
  private Retrofit getNamedRetrofit() {
    return DomainServicesModule_ProvidesRetrofitForToolboxFactory.proxyProvidesRetrofitForToolbox(
        domainServicesModule, ActivityModule_ProvidesToolboxBaseUrlFactory.proxyProvidesToolboxBaseUrl(activityModule));
  }

  /**
   * Built over a new Retrofit from getNamedRetrofit.
   */
  private ProvidersNetworkSource getProvidersNetworkSource() {
    return DomainServicesModule_ProvidesProvidersNetworkSourceFactory.proxyProvidesProvidersNetworkSource(
        domainServicesModule, getNamedRetrofit());
  }

  /**
   * A preference repository and a logger, both from direct module calls.
   */
  private ProvidersCachedSource getProvidersCachedSource() {
    return DomainServicesModule_ProvidesProvidersCacheSourceFactory.proxyProvidesProvidersCacheSource(
        domainServicesModule,
        getPreferenceRepository(),
        SystemServicesModule_ProvidesLoggerFactory.proxyProvidesLogger(systemServicesModule));
  }

  /**
   * Combines the network source with the cached source.
   */
  private ProvidersRepository getProvidersRepository() {
    return DomainServicesModule_ProvidesProvidersRepositoryFactory.proxyProvidesProvidersRepository(
        domainServicesModule, getProvidersNetworkSource(), getProvidersCachedSource());
  }

  /**
   * Reached by the sign-in, providers and guest view model getters.
   */
  private ProviderDomainService getProviderDomainService() {
    return DomainServicesModule_ProvidesProviderServiceFactory.proxyProvidesProviderService(
        domainServicesModule, getProvidersRepository());
  }

  /**
   * Authentication service, state updater, network detector and the shared interactor.
   */
  private SplashViewModel getSplashViewModel() {
    return ViewModelsModule_ProvidesSplashViewModelFactory.proxyProvidesSplashViewModel(
        viewModelsModule,
        getAuthenticationService(),
        getAuthenticationStateUpdater(),
        getNetworkDetector(),
        providesConfigurationInteractorProvider.get());
  }

  /**
   * Six inputs; the alert chain is built only here.
   */
  private HomeViewModel getHomeViewModel() {
    return ViewModelsModule_ProvidesHomeViewModelFactory.proxyProvidesHomeViewModel(
        viewModelsModule,
        provideJalvenexAuthenticationFlowProvider.get(),
        getAuthenticationService(),
        getAlertService(),
        getZendeskManager(),
        getAuthenticationStateUpdater(),
        providesConfigurationInteractorProvider.get());
  }

  /**
   * Observer, flow and ConfigModel, with no service chain.
   */
  private SignInSelectionViewModel getSignInSelectionViewModel() {
    return ViewModelsModule_ProvidesSignInSelectViewModelFactory.proxyProvidesSignInSelectViewModel(
        viewModelsModule,
        providesJalvenexAuthenticationEventsObserverProvider.get(),
        provideJalvenexAuthenticationFlowProvider.get(),
        getConfigModel());
  }

  /**
   * Providers domain service chain first, then observer, authentication service and ConfigModel.
   */
  private SignInMpxViewModel getSignInMpxViewModel() {
    return ViewModelsModule_ProvidesSignInMpxViewModelFactory.proxyProvidesSignInMpxViewModel(
        viewModelsModule,
        getProviderDomainService(),
        providesJalvenexAuthenticationEventsObserverProvider.get(),
        getAuthenticationService(),
        getConfigModel());
  }

  /**
   * Observer, authentication service and ConfigModel.
   */
  private MpxSignedInCancelledViewModel getMpxSignedInCancelledViewModel() {
    return ViewModelsModule_ProvidesMpxSignedInCancelledViewModelFactory.proxyProvidesMpxSignedInCancelledViewModel(
        viewModelsModule,
        providesJalvenexAuthenticationEventsObserverProvider.get(),
        getAuthenticationService(),
        getConfigModel());
  }

  /**
   * Providers domain service chain, observer and ConfigModel.
   */
  private ProvidersViewModel getProvidersViewModel() {
    return ViewModelsModule_ProvidesProvidersViewModelFactory.proxyProvidesProvidersViewModel(
        viewModelsModule,
        getProviderDomainService(),
        providesJalvenexAuthenticationEventsObserverProvider.get(),
        getConfigModel());
  }

  /**
   * Same three inputs as getProvidersViewModel, through the guest module method.
   */
  private GuestViewModel getGuestViewModel() {
    return ViewModelsModule_ProvidesGuestViewModelFactory.proxyProvidesGuestViewModel(
        viewModelsModule,
        getProviderDomainService(),
        providesJalvenexAuthenticationEventsObserverProvider.get(),
        getConfigModel());
  }

  /**
   * Observer, flow and the toolbox base URL from ActivityModule.
   */
  private OAuthViewModel getOAuthViewModel() {
    return ViewModelsModule_ProvidesOAuthViewModelFactory.proxyProvidesOAuthViewModel(
        viewModelsModule,
        providesJalvenexAuthenticationEventsObserverProvider.get(),
        provideJalvenexAuthenticationFlowProvider.get(),
        ActivityModule_ProvidesToolboxBaseUrlFactory.proxyProvidesToolboxBaseUrl(activityModule));
  }

  /**
   * Observer, flow and an authentication service.
   */
  private RocketSignInViewModel getRocketSignInViewModel() {
    return ViewModelsModule_ProvidesRocketSignInViewModelFactory.proxyProvidesRocketSignInViewModel(
        viewModelsModule,
        providesJalvenexAuthenticationEventsObserverProvider.get(),
        provideJalvenexAuthenticationFlowProvider.get(),
        getAuthenticationService());
  }

  /**
   * Observer and an authentication service only.
   */
  private ProfileDetailsViewModel getProfileDetailsViewModel() {
    return ViewModelsModule_ProvidesProfileDetailsViewModelFactory.proxyProvidesProfileDetailsViewModel(
        viewModelsModule,
        providesJalvenexAuthenticationEventsObserverProvider.get(),
        getAuthenticationService());
  }

  /**
   * Observer, authentication service and ConfigModel.
   */
  private ProfileCompleteViewModel getProfileCompleteViewModel() {
    return ViewModelsModule_ProvidesProfileCompleteViewModelFactory.proxyProvidesProfileCompleteViewModel(
        viewModelsModule,
        providesJalvenexAuthenticationEventsObserverProvider.get(),
        getAuthenticationService(),
        getConfigModel());
  }

  /**
   * Assigns the 63 builder providers and the first group of object providers. Each create call
   * receives the current value of the provider fields passed to it, so a field must be assigned
   * above any line that passes it; moving a line above its dependency gives the factory a null
   * provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final ChromecastModule chromecastModuleParam,
      final SystemServicesModule systemServicesModuleParam,
      final ActivityModule activityModuleParam,
      final InteractorsModule interactorsModuleParam,
      final DomainServicesModule domainServicesModuleParam,
      final ViewModelsModule viewModelsModuleParam,
      final NavigationComponentsModule navigationComponentsModuleParam) {
    // Each builder provider is an anonymous Provider whose get() makes a new builder. The builders
    // are inner classes, so the subcomponents they build can call this component's private
    // getters. Nothing is memoized, so two HomeActivity injections use two builders and two
    // subcomponents.
    this.homeActivitySubcomponentBuilderProvider =
        new Provider<AppModule_ContributeActivityInjector.HomeActivitySubcomponent.Builder>() {
          @Override
          public AppModule_ContributeActivityInjector.HomeActivitySubcomponent.Builder get() {
            return new HomeActivitySubcomponentBuilder();
          }
        };
    this.splashActivitySubcomponentBuilderProvider =
        new Provider<AppModule_ContributeSplashActivity.SplashActivitySubcomponent.Builder>() {
          @Override
          public AppModule_ContributeSplashActivity.SplashActivitySubcomponent.Builder get() {
            return new SplashActivitySubcomponentBuilder();
          }
        };
    this.forcedAppUpdateActivitySubcomponentBuilderProvider =
        new Provider<AppModule_ContributeForcedAppUpdateActivity.ForcedAppUpdateActivitySubcomponent.Builder>() {
          @Override
          public AppModule_ContributeForcedAppUpdateActivity.ForcedAppUpdateActivitySubcomponent.Builder get() {
            return new ForcedAppUpdateActivitySubcomponentBuilder();
          }
        };
    this.mpxChangePasswordActivitySubcomponentBuilderProvider =
        new Provider<AppModule_ContributeMpxChangePasswordActivity.MpxChangePasswordActivitySubcomponent.Builder>() {
          @Override
          public AppModule_ContributeMpxChangePasswordActivity.MpxChangePasswordActivitySubcomponent.Builder get() {
            return new MpxChangePasswordActivitySubcomponentBuilder();
          }
        };
    this.oAuthFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesOAuthFragment.OAuthFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesOAuthFragment.OAuthFragmentSubcomponent.Builder get() {
            return new OAuthFragmentSubcomponentBuilder();
          }
        };
    this.signInMpxFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesSignInMpxFragment.SignInMpxFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesSignInMpxFragment.SignInMpxFragmentSubcomponent.Builder get() {
            return new SignInMpxFragmentSubcomponentBuilder();
          }
        };
    this.mpxSignedInCancelledFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesMpxSignedInCancelledFragment.MpxSignedInCancelledFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesMpxSignedInCancelledFragment.MpxSignedInCancelledFragmentSubcomponent.Builder get() {
            return new MpxSignedInCancelledFragmentSubcomponentBuilder();
          }
        };
    this.providersFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesProvidersFragment.ProvidersFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesProvidersFragment.ProvidersFragmentSubcomponent.Builder get() {
            return new ProvidersFragmentSubcomponentBuilder();
          }
        };
    this.signInSelectionFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesSignInSelectFragment.SignInSelectionFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesSignInSelectFragment.SignInSelectionFragmentSubcomponent.Builder get() {
            return new SignInSelectionFragmentSubcomponentBuilder();
          }
        };
    this.guestFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesConvidadoFragment.GuestFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesConvidadoFragment.GuestFragmentSubcomponent.Builder get() {
            return new GuestFragmentSubcomponentBuilder();
          }
        };
    this.rocketSignInFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesRocketSignInFragment.RocketSignInFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesRocketSignInFragment.RocketSignInFragmentSubcomponent.Builder get() {
            return new RocketSignInFragmentSubcomponentBuilder();
          }
        };
    this.authenticationActivitySubcomponentBuilderProvider =
        new Provider<AppModule_ContributesAuthenticationActivity.AuthenticationActivitySubcomponent.Builder>() {
          @Override
          public AppModule_ContributesAuthenticationActivity.AuthenticationActivitySubcomponent.Builder get() {
            return new AuthenticationActivitySubcomponentBuilder();
          }
        };
    this.profileDetailsFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesProfileDetailsFragment.ProfileDetailsFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesProfileDetailsFragment.ProfileDetailsFragmentSubcomponent.Builder get() {
            return new ProfileDetailsFragmentSubcomponentBuilder();
          }
        };
    this.profileDetailsMoreFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesProfileDetailsMoreFragment.ProfileDetailsMoreFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesProfileDetailsMoreFragment.ProfileDetailsMoreFragmentSubcomponent.Builder get() {
            return new ProfileDetailsMoreFragmentSubcomponentBuilder();
          }
        };
    this.profileDetailsMpxFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesProfileDetailsMpxFragment.ProfileDetailsMpxFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesProfileDetailsMpxFragment.ProfileDetailsMpxFragmentSubcomponent.Builder get() {
            return new ProfileDetailsMpxFragmentSubcomponentBuilder();
          }
        };
    this.profileDetailsMpxCancelledFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesProfileDetailsMpxCancelledFragment.ProfileDetailsMpxCancelledFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesProfileDetailsMpxCancelledFragment.ProfileDetailsMpxCancelledFragmentSubcomponent.Builder get() {
            return new ProfileDetailsMpxCancelledFragmentSubcomponentBuilder();
          }
        };
    this.mpxForgotPasswordFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesMpxForgotPasswordFragment.MpxForgotPasswordFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesMpxForgotPasswordFragment.MpxForgotPasswordFragmentSubcomponent.Builder get() {
            return new MpxForgotPasswordFragmentSubcomponentBuilder();
          }
        };
    this.mpxForgotEmailResetFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesMpxForgotEmailResetFragment.MpxForgotEmailResetFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesMpxForgotEmailResetFragment.MpxForgotEmailResetFragmentSubcomponent.Builder get() {
            return new MpxForgotEmailResetFragmentSubcomponentBuilder();
          }
        };
    this.mpxForgotPasswordEditFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesMpxForgotPasswordEditFragment.MpxForgotPasswordEditFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesMpxForgotPasswordEditFragment.MpxForgotPasswordEditFragmentSubcomponent.Builder get() {
            return new MpxForgotPasswordEditFragmentSubcomponentBuilder();
          }
        };
    this.mpxChangePasswordFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesMpxChangePasswordFragment.MpxChangePasswordFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesMpxChangePasswordFragment.MpxChangePasswordFragmentSubcomponent.Builder get() {
            return new MpxChangePasswordFragmentSubcomponentBuilder();
          }
        };
    this.mpxForgotPasswordResetFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesMpxForgotPasswordResetFragment.MpxForgotPasswordResetFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesMpxForgotPasswordResetFragment.MpxForgotPasswordResetFragmentSubcomponent.Builder get() {
            return new MpxForgotPasswordResetFragmentSubcomponentBuilder();
          }
        };
    this.mpxForgotPasswordResendFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesMpxForgotPasswordResendFragment.MpxForgotPasswordResendFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesMpxForgotPasswordResendFragment.MpxForgotPasswordResendFragmentSubcomponent.Builder get() {
            return new MpxForgotPasswordResendFragmentSubcomponentBuilder();
          }
        };
    this.accountSettingsHeaderFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesAccountSettingsHeaderFragment.AccountSettingsHeaderFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesAccountSettingsHeaderFragment.AccountSettingsHeaderFragmentSubcomponent.Builder get() {
            return new AccountSettingsHeaderFragmentSubcomponentBuilder();
          }
        };
    this.accountSettingsFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesAccountSettingsFragment.AccountSettingsFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesAccountSettingsFragment.AccountSettingsFragmentSubcomponent.Builder get() {
            return new AccountSettingsFragmentSubcomponentBuilder();
          }
        };
    this.accountSettingsMyListFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesAccountSettingsMyListFragment.AccountSettingsMyListFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesAccountSettingsMyListFragment.AccountSettingsMyListFragmentSubcomponent.Builder get() {
            return new AccountSettingsMyListFragmentSubcomponentBuilder();
          }
        };
    this.accountDetailsReadFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesAccountDetailsReadFragment.AccountDetailsReadFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesAccountDetailsReadFragment.AccountDetailsReadFragmentSubcomponent.Builder get() {
            return new AccountDetailsReadFragmentSubcomponentBuilder();
          }
        };
    this.profilesDisplayFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesProfilesDisplayFragment.ProfilesDisplayFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesProfilesDisplayFragment.ProfilesDisplayFragmentSubcomponent.Builder get() {
            return new ProfilesDisplayFragmentSubcomponentBuilder();
          }
        };
    this.profileManagementFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesProfileManagementFragment.ProfileManagementFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesProfileManagementFragment.ProfileManagementFragmentSubcomponent.Builder get() {
            return new ProfileManagementFragmentSubcomponentBuilder();
          }
        };
    this.profileEditFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesProfileEditFragment.ProfileEditFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesProfileEditFragment.ProfileEditFragmentSubcomponent.Builder get() {
            return new ProfileEditFragmentSubcomponentBuilder();
          }
        };
    this.accountSettingsActivitySubcomponentBuilderProvider =
        new Provider<AppModule_ContributesAccountSettingsActivity.AccountSettingsActivitySubcomponent.Builder>() {
          @Override
          public AppModule_ContributesAccountSettingsActivity.AccountSettingsActivitySubcomponent.Builder get() {
            return new AccountSettingsActivitySubcomponentBuilder();
          }
        };
    this.pinCreateFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesPinCreateFragment.PinCreateFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesPinCreateFragment.PinCreateFragmentSubcomponent.Builder get() {
            return new PinCreateFragmentSubcomponentBuilder();
          }
        };
    this.pinResetFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesPinResetFragment.PinResetFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesPinResetFragment.PinResetFragmentSubcomponent.Builder get() {
            return new PinResetFragmentSubcomponentBuilder();
          }
        };
    this.pinChangeFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesPinChangeFragment.PinChangeFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesPinChangeFragment.PinChangeFragmentSubcomponent.Builder get() {
            return new PinChangeFragmentSubcomponentBuilder();
          }
        };
    this.accountEditDetailsFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesAccountEditDetailsFragment.AccountEditDetailsFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesAccountEditDetailsFragment.AccountEditDetailsFragmentSubcomponent.Builder get() {
            return new AccountEditDetailsFragmentSubcomponentBuilder();
          }
        };
    this.profileAddFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesProfileAddFragment.ProfileAddFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesProfileAddFragment.ProfileAddFragmentSubcomponent.Builder get() {
            return new ProfileAddFragmentSubcomponentBuilder();
          }
        };
    this.pinCreateDialogFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesPinCreateDialogFragment.PinCreateDialogFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesPinCreateDialogFragment.PinCreateDialogFragmentSubcomponent.Builder get() {
            return new PinCreateDialogFragmentSubcomponentBuilder();
          }
        };
    this.profileSwitchFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesProfileSwitchFragment.ProfileSwitchFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesProfileSwitchFragment.ProfileSwitchFragmentSubcomponent.Builder get() {
            return new ProfileSwitchFragmentSubcomponentBuilder();
          }
        };
    this.profileSwitchActivitySubcomponentBuilderProvider =
        new Provider<AppModule_ContributesProfileSwitchActivity.ProfileSwitchActivitySubcomponent.Builder>() {
          @Override
          public AppModule_ContributesProfileSwitchActivity.ProfileSwitchActivitySubcomponent.Builder get() {
            return new ProfileSwitchActivitySubcomponentBuilder();
          }
        };
    this.profilePreferencesReadFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesProfilePreferencesReadFragment.ProfilePreferencesReadFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesProfilePreferencesReadFragment.ProfilePreferencesReadFragmentSubcomponent.Builder get() {
            return new ProfilePreferencesReadFragmentSubcomponentBuilder();
          }
        };
    this.globoProfilePreferencesFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesGloboProfilePreferencesFragment.GloboProfilePreferencesFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesGloboProfilePreferencesFragment.GloboProfilePreferencesFragmentSubcomponent.Builder get() {
            return new GloboProfilePreferencesFragmentSubcomponentBuilder();
          }
        };
    this.profilePreferencesEditFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesProfilePreferencesEditFragment.ProfilePreferencesEditFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesProfilePreferencesEditFragment.ProfilePreferencesEditFragmentSubcomponent.Builder get() {
            return new ProfilePreferencesEditFragmentSubcomponentBuilder();
          }
        };
    this.parentalLockFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesParentalLockFragment.ParentalLockFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesParentalLockFragment.ParentalLockFragmentSubcomponent.Builder get() {
            return new ParentalLockFragmentSubcomponentBuilder();
          }
        };
    this.parentalLockEditFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesParentalLockEditFragment.ParentalLockEditFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesParentalLockEditFragment.ParentalLockEditFragmentSubcomponent.Builder get() {
            return new ParentalLockEditFragmentSubcomponentBuilder();
          }
        };
    this.deviceManagementFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesDeviceManagementFragment.DeviceManagementFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesDeviceManagementFragment.DeviceManagementFragmentSubcomponent.Builder get() {
            return new DeviceManagementFragmentSubcomponentBuilder();
          }
        };
    this.deviceManagementListFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesDeviceManagementListFragment.DeviceManagementListFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesDeviceManagementListFragment.DeviceManagementListFragmentSubcomponent.Builder get() {
            return new DeviceManagementListFragmentSubcomponentBuilder();
          }
        };
    this.deviceRenameFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesDeviceRenameFragment.DeviceRenameFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesDeviceRenameFragment.DeviceRenameFragmentSubcomponent.Builder get() {
            return new DeviceRenameFragmentSubcomponentBuilder();
          }
        };
    this.playerActivitySubcomponentBuilderProvider =
        new Provider<AppModule_ContributesPlayerActivity.PlayerActivitySubcomponent.Builder>() {
          @Override
          public AppModule_ContributesPlayerActivity.PlayerActivitySubcomponent.Builder get() {
            return new PlayerActivitySubcomponentBuilder();
          }
        };
    this.detailActivitySubcomponentBuilderProvider =
        new Provider<AppModule_ContributesDetailActivity.DetailActivitySubcomponent.Builder>() {
          @Override
          public AppModule_ContributesDetailActivity.DetailActivitySubcomponent.Builder get() {
            return new DetailActivitySubcomponentBuilder();
          }
        };
    this.watchHistoryFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesWatchHistoryFragment.WatchHistoryFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesWatchHistoryFragment.WatchHistoryFragmentSubcomponent.Builder get() {
            return new WatchHistoryFragmentSubcomponentBuilder();
          }
        };
    this.watchedHistoryActivitySubcomponentBuilderProvider =
        new Provider<AppModule_ContributesWatchHistoryActivity.WatchedHistoryActivitySubcomponent.Builder>() {
          @Override
          public AppModule_ContributesWatchHistoryActivity.WatchedHistoryActivitySubcomponent.Builder get() {
            return new WatchedHistoryActivitySubcomponentBuilder();
          }
        };
    this.searchFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesSearchFragment.SearchFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesSearchFragment.SearchFragmentSubcomponent.Builder get() {
            // The returned builder is AM_CSF_SearchFragmentSubcomponentBuilder, which seeds
            // br.jalvenex.play.search.ui.SearchFragment. The AM_CSF_ and AM_CSFA_ prefixes tell
            // the two search builders apart, since both subcomponents are named
            // SearchFragmentSubcomponent.
            return new AM_CSF_SearchFragmentSubcomponentBuilder();
          }
        };
    this.itemDetailFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesItemDetailFragment.ItemDetailFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesItemDetailFragment.ItemDetailFragmentSubcomponent.Builder get() {
            return new ItemDetailFragmentSubcomponentBuilder();
          }
        };
    this.baseActivitySubcomponentBuilderProvider =
        new Provider<AppModule_ContributesBaseActivity.BaseActivitySubcomponent.Builder>() {
          @Override
          public AppModule_ContributesBaseActivity.BaseActivitySubcomponent.Builder get() {
            return new BaseActivitySubcomponentBuilder();
          }
        };
    this.messageDialogFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesMessageDialogFragment.MessageDialogFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesMessageDialogFragment.MessageDialogFragmentSubcomponent.Builder get() {
            return new MessageDialogFragmentSubcomponentBuilder();
          }
        };
    this.searchFragmentSubcomponentBuilderProvider2 =
        new Provider<AppModule_ContributesSearchFragmentAxis.SearchFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesSearchFragmentAxis.SearchFragmentSubcomponent.Builder get() {
            // AM_CSFA_SearchFragmentSubcomponentBuilder seeds the imported axis SearchFragment and
            // leads to getSearchViewModel2.
            return new AM_CSFA_SearchFragmentSubcomponentBuilder();
          }
        };
    this.myListFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesMyListFragment.MyListFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesMyListFragment.MyListFragmentSubcomponent.Builder get() {
            return new MyListFragmentSubcomponentBuilder();
          }
        };
    this.myListActivitySubcomponentBuilderProvider =
        new Provider<AppModule_ContributesMyListActivity.MyListActivitySubcomponent.Builder>() {
          @Override
          public AppModule_ContributesMyListActivity.MyListActivitySubcomponent.Builder get() {
            return new MyListActivitySubcomponentBuilder();
          }
        };
    this.deviceActivateFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesDeviceActivateFragment.DeviceActivateFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesDeviceActivateFragment.DeviceActivateFragmentSubcomponent.Builder get() {
            return new DeviceActivateFragmentSubcomponentBuilder();
          }
        };
    this.categoryFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesCategoryFragment.CategoryFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesCategoryFragment.CategoryFragmentSubcomponent.Builder get() {
            return new CategoryFragmentSubcomponentBuilder();
          }
        };
    this.navigationMyListFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesNavigationMyListFragment.NavigationMyListFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesNavigationMyListFragment.NavigationMyListFragmentSubcomponent.Builder get() {
            return new NavigationMyListFragmentSubcomponentBuilder();
          }
        };
    this.accountActivateDeviceActivitySubcomponentBuilderProvider =
        new Provider<AppModule_ContributesAccountActivateDeviceActivity.AccountActivateDeviceActivitySubcomponent.Builder>() {
          @Override
          public AppModule_ContributesAccountActivateDeviceActivity.AccountActivateDeviceActivitySubcomponent.Builder get() {
            return new AccountActivateDeviceActivitySubcomponentBuilder();
          }
        };
    this.jalvenexExpandedControllerActivitySubcomponentBuilderProvider =
        new Provider<AppModule_ContributesJalvenexExpandedControllerActivity.JalvenexExpandedControllerActivitySubcomponent.Builder>() {
          @Override
          public AppModule_ContributesJalvenexExpandedControllerActivity.JalvenexExpandedControllerActivitySubcomponent.Builder get() {
            return new JalvenexExpandedControllerActivitySubcomponentBuilder();
          }
        };
    // The last builder provider assigned; the lines below build object providers.
    this.newPlayerFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesNewPlayerFragment.NewPlayerFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesNewPlayerFragment.NewPlayerFragmentSubcomponent.Builder get() {
            return new NewPlayerFragmentSubcomponentBuilder();
          }
        };
    // Comes first among the object providers because the flow provider, two steps below, takes it.
    this.providesJalvenexAuthenticationEventsObserverProvider =
        DoubleCheck.provider(
            ActivityModule_ProvidesJalvenexAuthenticationEventsObserverFactory.create(
                activityModuleParam));
    // A plain factory over ActivityModule's context method. It precedes the preference, analytics,
    // param builder, Cast context, network detector and device information factories, all of which
    // take it.
    this.provideContextProvider =
        ActivityModule_ProvideContextFactory.create(activityModuleParam);
    // Each get() asks the module for a preference repository using a context from
    // provideContextProvider at that moment.
    this.providesPreferenceRepositoryProvider =
        SystemServicesModule_ProvidesPreferenceRepositoryFactory.create(
            systemServicesModuleParam, provideContextProvider);
    // Needs the preference repository provider above; the flow factory takes the persistence on
    // the next step.
    this.providesAuthenticationStatePersistenceProvider =
        ActivityModule_ProvidesAuthenticationStatePersistenceFactory.create(
            activityModuleParam, providesPreferenceRepositoryProvider);
    // With DoubleCheck, the first get() builds the flow from the observer and persistence
    // providers, and later calls return that same flow. Every getter, subcomponent and factory
    // that asks this provider shares one AuthenticationFlow for the component's life.
    this.provideJalvenexAuthenticationFlowProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideJalvenexAuthenticationFlowFactory.create(
                activityModuleParam,
                providesJalvenexAuthenticationEventsObserverProvider,
                providesAuthenticationStatePersistenceProvider));
    // Taken only by the analytics manager factory on the next step.
    this.providesFirebaseAnalyticsProvider =
        SystemServicesModule_ProvidesFirebaseAnalyticsFactory.create(
            systemServicesModuleParam, provideContextProvider);
    // Taken only by the analytics service factory further down.
    this.providesJalvenexAnalyticsManagerProvider =
        SystemServicesModule_ProvidesJalvenexAnalyticsManagerFactory.create(
            systemServicesModuleParam, providesFirebaseAnalyticsProvider);
    // The API handler provider; five net source factories below take it.
    this.provideApiHandlerProvider =
        ActivityModule_ProvideApiHandlerFactory.create(activityModuleParam);
    // Needed by the configuration net source factory on the next step.
    this.provideDeviceTypeProvider =
        DomainServicesModule_ProvideDeviceTypeFactory.create(domainServicesModuleParam);
    // First link of the configuration chain: net source, then repository, then service, each
    // factory wrapping the provider made just before it.
    this.providesConfigurationNetSourceProvider =
        DomainServicesModule_ProvidesConfigurationNetSourceFactory.create(
            domainServicesModuleParam, provideApiHandlerProvider, provideDeviceTypeProvider);
    this.providesConfigurationRepositoryProvider =
        DomainServicesModule_ProvidesConfigurationRepositoryFactory.create(
            domainServicesModuleParam, providesConfigurationNetSourceProvider);
    // The service reaches the app through the configuration interactor below.
    this.providesConfigurationServiceProvider =
        DomainServicesModule_ProvidesConfigurationServiceFactory.create(
            domainServicesModuleParam, providesConfigurationRepositoryProvider);
    // Feeds the authorization repository below.
    this.providesAuthorizationNetworkSourceProvider =
        DomainServicesModule_ProvidesAuthorizationNetworkSourceFactory.create(
            domainServicesModuleParam, provideApiHandlerProvider);
    // Taken by the authorization repository and token repository factories.
    this.provideSessionManagerProvider =
        ActivityModule_ProvideSessionManagerFactory.create(activityModuleParam);
    // Must exist before the two cached sources and the authorization repository below; initialize2
    // also gives it to the network detector factory.
    this.providesLoggerProvider =
        SystemServicesModule_ProvidesLoggerFactory.create(systemServicesModuleParam);
    // Built through AuthorizationCachedSource_Factory from the preference repository and logger
    // providers.
    this.authorizationCachedSourceProvider =
        AuthorizationCachedSource_Factory.create(
            providesPreferenceRepositoryProvider, providesLoggerProvider);
    // Built the same way as the authorization cached source, from the same two providers.
    this.signUpProgressLocalSourceProvider =
        SignUpProgressLocalSource_Factory.create(
            providesPreferenceRepositoryProvider, providesLoggerProvider);
    // Five providers, all assigned above: net source, session manager, cached source, sign-up
    // progress source and logger.
    this.providesAuthorizationRepositoryProvider =
        DomainServicesModule_ProvidesAuthorizationRepositoryFactory.create(
            domainServicesModuleParam,
            providesAuthorizationNetworkSourceProvider,
            provideSessionManagerProvider,
            authorizationCachedSourceProvider,
            signUpProgressLocalSourceProvider,
            providesLoggerProvider);
    // The factory name has no Provides prefix:
    // DomainServicesModule_ProfileDetailNetworkSourceFactory.
    this.profileDetailNetworkSourceProvider =
        DomainServicesModule_ProfileDetailNetworkSourceFactory.create(
            domainServicesModuleParam, provideApiHandlerProvider);
    // Taken only by the profile repository factory on the next step.
    this.provideProfileModelProvider =
        ActivityModule_ProvideProfileModelFactory.create(activityModuleParam);
    // Profile repository from the profile detail net source and the profile model.
    this.providesProfileRepositoryProvider =
        DomainServicesModule_ProvidesProfileRepositoryFactory.create(
            domainServicesModuleParam,
            profileDetailNetworkSourceProvider,
            provideProfileModelProvider);
    // Account net source over the API handler provider.
    this.providesAccountNetworkSourceProvider =
        DomainServicesModule_ProvidesAccountNetworkSourceFactory.create(
            domainServicesModuleParam, provideApiHandlerProvider);
    // Taken only by the account repository factory.
    this.provideAccountModelProvider =
        ActivityModule_ProvideAccountModelFactory.create(activityModuleParam);
    // Account repository from the account net source and account model.
    this.providesAccountRepositoryProvider =
        DomainServicesModule_ProvidesAccountRepositoryFactory.create(
            domainServicesModuleParam,
            providesAccountNetworkSourceProvider,
            provideAccountModelProvider);
    // Built from the three repositories just assigned; it must come after all three.
    this.providesAuthenticationServiceProvider =
        DomainServicesModule_ProvidesAuthenticationServiceFactory.create(
            domainServicesModuleParam,
            providesAuthorizationRepositoryProvider,
            providesProfileRepositoryProvider,
            providesAccountRepositoryProvider);
    // Taken only by the configuration interactor below.
    this.providesConfigManagerProvider =
        ActivityModule_ProvidesConfigManagerFactory.create(activityModuleParam);
    // DoubleCheck gives one configuration interactor per component. It must follow the
    // configuration service, authentication service and config manager providers it takes.
    this.providesConfigurationInteractorProvider =
        DoubleCheck.provider(
            InteractorsModule_ProvidesConfigurationInteractorFactory.create(
                interactorsModuleParam,
                providesConfigurationServiceProvider,
                providesAuthenticationServiceProvider,
                providesConfigManagerProvider));
    // Config model provider over the shared interactor; only the analytics service factory takes
    // it.
    this.provideConfigModelProvider =
        ActivityModule_ProvideConfigModelFactory.create(
            activityModuleParam, providesConfigurationInteractorProvider);
    // Param builder provider for the analytics service.
    this.providesAnalyticsParamBuilderProvider =
        SystemServicesModule_ProvidesAnalyticsParamBuilderFactory.create(
            systemServicesModuleParam, provideContextProvider);
    // Token repository over the session manager provider.
    this.providesTokenRepositoryProvider =
        DomainServicesModule_ProvidesTokenRepositoryFactory.create(
            domainServicesModuleParam, provideSessionManagerProvider);
    // Taken by the analytics service here and by the video analytics info store in initialize2.
    this.providesTokenServiceProvider =
        DomainServicesModule_ProvidesTokenServiceFactory.create(
            domainServicesModuleParam, providesTokenRepositoryProvider);
    // DoubleCheck gives one analytics service per component. Its factory takes five providers, all
    // set above: flow, analytics manager, config model, param builder and token service.
    // HomeActivity's injection calls get() twice, and both fields receive this same object.
    this.providesAnalyticsServiceProvider =
        DoubleCheck.provider(
            SystemServicesModule_ProvidesAnalyticsServiceFactory.create(
                systemServicesModuleParam,
                provideJalvenexAuthenticationFlowProvider,
                providesJalvenexAnalyticsManagerProvider,
                provideConfigModelProvider,
                providesAnalyticsParamBuilderProvider,
                providesTokenServiceProvider));
    // The Cast factories below and in initialize2 take this provider.
    this.providesCastContextProvider =
        ChromecastModule_ProvidesCastContextFactory.create(
            chromecastModuleParam, provideContextProvider);
    // Takes the Cast context and the shared configuration interactor.
    this.providesCastStateChannelServiceInteractorProvider =
        ChromecastModule_ProvidesCastStateChannelServiceInteractorFactory.create(
            chromecastModuleParam,
            providesCastContextProvider,
            providesConfigurationInteractorProvider);
    // Wraps the shared analytics service; the cast state messenger in initialize2 takes it.
    this.providesChromecastAnalyticsInteractorProvider =
        ChromecastModule_ProvidesChromecastAnalyticsInteractorFactory.create(
            chromecastModuleParam, providesAnalyticsServiceProvider);
    // DoubleCheck gives one channel service per component, over the Cast context provider.
    this.providesChannelServiceProvider =
        DoubleCheck.provider(
            ChromecastModule_ProvidesChannelServiceFactory.create(
                chromecastModuleParam, providesCastContextProvider));
    // Passed to the playback manager provider in initialize2.
    this.providesChromecastHelperProvider =
        ChromecastModule_ProvidesChromecastHelperFactory.create(chromecastModuleParam);
  }

    /**
     * Second half of provider setup. Every provider it reads from the first half, such as
     * provideContextProvider, providesLoggerProvider, the flow, the token service and the Cast
     * context, is already set because the constructor calls initialize first.
     */
    private void initialize2(final ChromecastModule chromecastModuleParam,
            final SystemServicesModule systemServicesModuleParam,
            final ActivityModule activityModuleParam, final InteractorsModule interactorsModuleParam,
            final DomainServicesModule domainServicesModuleParam,
            final ViewModelsModule viewModelsModuleParam,
            final NavigationComponentsModule navigationComponentsModuleParam) {
        // Network detector provider from context and logger; only the info store factory takes it.
        this.providesNetworkDetectorProvider = SystemServicesModule_ProvidesNetworkDetectorFactory.create(systemServicesModuleParam, provideContextProvider, providesLoggerProvider);
        // Device information provider for the info store factory.
        this.providesDeviceInformationServiceProvider = SystemServicesModule_ProvidesDeviceInformationServiceFactory.create(systemServicesModuleParam, provideContextProvider);
        // DoubleCheck gives one VideoAnalyticsInfoStore per component, from the flow, network
        // detector, device information and token service providers. It reads
        // navigationComponentsModuleParam, since that module is not kept in a field.
        this.providesVideoAnalyticsInfoStoreProvider = DoubleCheck.provider(NavigationComponentsModule_ProvidesVideoAnalyticsInfoStoreFactory.create(navigationComponentsModuleParam, provideJalvenexAuthenticationFlowProvider, providesNetworkDetectorProvider, providesDeviceInformationServiceProvider, providesTokenServiceProvider));
        // Config model, the shared info store and the flow; the playback manager provider below
        // takes it.
        this.providesChromecastMediaProvider = ChromecastModule_ProvidesChromecastMediaProviderFactory.create(chromecastModuleParam, provideConfigModelProvider, providesVideoAnalyticsInfoStoreProvider, provideJalvenexAuthenticationFlowProvider);
        // Watched net source, repository and service providers follow in that order over the next
        // three lines.
        this.providesWatchedNetSourceProvider = DomainServicesModule_ProvidesWatchedNetSourceFactory.create(domainServicesModuleParam, provideApiHandlerProvider);
        this.providesWatchedRepositoryProvider = DomainServicesModule_ProvidesWatchedRepositoryFactory.create(domainServicesModuleParam, providesWatchedNetSourceProvider);
        this.providesWatchedHistoryServiceProvider = DomainServicesModule_ProvidesWatchedHistoryServiceFactory.create(domainServicesModuleParam, providesWatchedRepositoryProvider);
        // DoubleCheck gives one watched item publisher, shared by the updater provider below and
        // by getAuthenticationStateUpdater and getActionsMediator.
        this.providesWatchedItemEventsPublisherProvider = DoubleCheck.provider(NavigationComponentsModule_ProvidesWatchedItemEventsPublisherFactory.create(navigationComponentsModuleParam));
        // Only the playback manager provider takes this updater provider.
        this.providesAuthenticationStateUpdaterProvider = ActivityModule_ProvidesAuthenticationStateUpdaterFactory.create(activityModuleParam, provideJalvenexAuthenticationFlowProvider, providesWatchedItemEventsPublisherProvider);
        // Eight providers in order: context, helper, media provider, Cast context, flow, watched
        // history service, state updater and preference repository. It must come after all eight.
        this.providesChromecastPlaybackManagerProvider = ChromecastModule_ProvidesChromecastPlaybackManagerFactory.create(chromecastModuleParam, provideContextProvider, providesChromecastHelperProvider, providesChromecastMediaProvider, providesCastContextProvider, provideJalvenexAuthenticationFlowProvider, providesWatchedHistoryServiceProvider, providesAuthenticationStateUpdaterProvider, providesPreferenceRepositoryProvider);
        // DoubleCheck gives one cast state messenger per component, so every BaseActivity-style
        // injection receives the same object. It takes five Cast providers, all assigned earlier.
        this.providesOnCastStateChangeEventMessengerProvider = DoubleCheck.provider(ChromecastModule_ProvidesOnCastStateChangeEventMessengerFactory.create(chromecastModuleParam, providesCastContextProvider, providesCastStateChannelServiceInteractorProvider, providesChromecastAnalyticsInteractorProvider, providesChannelServiceProvider, providesChromecastPlaybackManagerProvider));
        // DoubleCheck gives one AccountNavigator per component, shared by the account, profile,
        // PIN and device screens and view models.
        this.providesAccountNavigatorProvider = DoubleCheck.provider(ActivityModule_ProvidesAccountNavigatorFactory.create(activityModuleParam));
        // DoubleCheck gives one MyListEventsPublisher, shared by the navigation list, list and
        // category view models.
        this.providesMyListEventsPublisherProvider = DoubleCheck.provider(NavigationComponentsModule_ProvidesMyListEventsPublisherFactory.create(navigationComponentsModuleParam));
        // Must precede the player flow on the next line, which takes it.
        this.providesPlayerPageNavigatorProvider = DoubleCheck.provider(ActivityModule_ProvidesPlayerPageNavigatorFactory.create(activityModuleParam));
        // PlayerActivity's injection reads this, so every player activity gets the same flow.
        this.providesPlayerFlowProvider = DoubleCheck.provider(ActivityModule_ProvidesPlayerFlowFactory.create(activityModuleParam, providesPlayerPageNavigatorProvider));
        // Read by getActionsMediator.
        this.providesBookmarkEventPublisherProvider = DoubleCheck.provider(NavigationComponentsModule_ProvidesBookmarkEventPublisherFactory.create(navigationComponentsModuleParam));
        // Read by getNewPlayerViewModel.
        this.providesPlayerEventTrackerProvider = DoubleCheck.provider(ActivityModule_ProvidesPlayerEventTrackerFactory.create(activityModuleParam));
    }

    /**
     * The application calls this on itself; its two dispatching injectors are how every screen in
     * the map reaches this component.
     */
    @Override
    public void inject(JalvenexApplication jalvenexApplication) {
        injectJalvenexApplication(jalvenexApplication);
    }

    /**
     * PinEntryDialog is not in the injector map; it is injected only through this method.
     */
    @Override
    public void inject(PinEntryDialog pinEntryDialog) {
        injectPinEntryDialog(pinEntryDialog);
    }

    /**
     * Sets three members; the two dispatching injectors each wrap a separately built copy of the
     * class map.
     */
    private JalvenexApplication injectJalvenexApplication(JalvenexApplication instance) {
        JalvenexApplication_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfActivity());
        // Built from a second, new copy of the same map, not from the activity injector's copy.
        JalvenexApplication_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
        // The helper is produced by calling the module method directly, with no provider or
        // caching, so each call to inject(JalvenexApplication) yields a new helper.
        JalvenexApplication_MembersInjector.injectNewChromeCastHelper(instance, ChromecastModule_ProvidesNewChromeCastHelperFactory.proxyProvidesNewChromeCastHelper(chromecastModule));
        return instance;
    }

    private PinEntryDialog injectPinEntryDialog(PinEntryDialog instance) {
        // The shared analytics service is the dialog's only injected member.
        PinEntryDialog_MembersInjector.injectAnalyticsService(instance, providesAnalyticsServiceProvider.get());
        return instance;
    }

    /**
     * Injects NewPlayerFragment through two member injectors, the default fragment one and the
     * fragment's own.
     */
    private final class NewPlayerFragmentSubcomponentImpl implements AppModule_ContributesNewPlayerFragment.NewPlayerFragmentSubcomponent {
        private NewPlayerFragmentSubcomponentImpl(NewPlayerFragment fragment) {
        }

        @Override
        public void inject(NewPlayerFragment fragment) {
            injectNewPlayerFragment(fragment);
        }

        /**
         * The view model comes first, then a UI configuration and a dispatch logger from direct
         * module calls, then a preference repository and the player analytics interactor.
         */
        private NewPlayerFragment injectNewPlayerFragment(NewPlayerFragment instance) {
            JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getNewPlayerViewModel());
            // The UI configuration comes from ActivityModule on each injection, not from a
            // provider field.
            NewPlayerFragment_MembersInjector.injectBitmovinUIConfiguration(instance, ActivityModule_ProvidesBitmovinUIConfigurationFactory.proxyProvidesBitmovinUIConfiguration(activityModule));
            NewPlayerFragment_MembersInjector.injectDispatchLogger(instance, InteractorsModule_PrividesDispatchLoggerFactory.proxyPrividesDispatchLogger(interactorsModule));
            NewPlayerFragment_MembersInjector.injectPreferenceRepository(instance, getPreferenceRepository());
            // The interactor's chain asks for the shared analytics service and info store, plus a
            // new telephony service and param builder.
            NewPlayerFragment_MembersInjector.injectPlayerAnalyticsInteractor(instance, getPlayerAnalyticsInteractor());
            return instance;
        }
    }

    private final class NewPlayerFragmentSubcomponentBuilder extends AppModule_ContributesNewPlayerFragment.NewPlayerFragmentSubcomponent.Builder {
        private NewPlayerFragment seedInstance;

        @Override
        public void seedInstance(NewPlayerFragment fragment) {
            // checkNotNull rejects a null fragment with a NullPointerException at seeding time,
            // before any injection runs.
            this.seedInstance = Preconditions.checkNotNull(fragment);
        }

        @Override
        public AppModule_ContributesNewPlayerFragment.NewPlayerFragmentSubcomponent build() {
            // Throws IllegalStateException if seedInstance was never called, so no subcomponent is
            // built without its seed.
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

        /**
         * Three Cast-side members: the channel interactor and preferences store each ask the Cast
         * module anew, and the analytics interactor wraps the shared analytics service.
         */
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
            this.seedInstance = Preconditions.checkNotNull(activity);
        }

        @Override
        public AppModule_ContributesJalvenexExpandedControllerActivity.JalvenexExpandedControllerActivitySubcomponent build() {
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

        /**
         * BaseActivity members first, in the same order as every other BaseActivity-style
         * injection, then the shared account navigator.
         */
        private AccountActivateDeviceActivity injectAccountActivateDeviceActivity(
                AccountActivateDeviceActivity instance) {
            BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticsServiceProvider.get());
            BaseActivity_MembersInjector.injectSiteMap(instance, getSiteMapLookup());
            // Four module calls per injection: three for the network detector, one for the view
            // model.
            BaseActivity_MembersInjector.injectBaseConfigurationViewModel(instance, getBaseConfigurationViewModel());
            BaseActivity_MembersInjector.injectCastStateChangeEventMessenger(instance, providesOnCastStateChangeEventMessengerProvider.get());
            AccountActivateDeviceActivity_MembersInjector.injectAccountNavigator(instance, providesAccountNavigatorProvider.get());
            return instance;
        }
    }

    private final class AccountActivateDeviceActivitySubcomponentBuilder extends AppModule_ContributesAccountActivateDeviceActivity.AccountActivateDeviceActivitySubcomponent.Builder {
        private AccountActivateDeviceActivity seedInstance;

        @Override
        public void seedInstance(AccountActivateDeviceActivity activity) {
            this.seedInstance = Preconditions.checkNotNull(activity);
        }

        @Override
        public AppModule_ContributesAccountActivateDeviceActivity.AccountActivateDeviceActivitySubcomponent build(
                ) {
            Preconditions.checkBuilderRequirement(seedInstance, AccountActivateDeviceActivity.class);
            return new AccountActivateDeviceActivitySubcomponentImpl(seedInstance);
        }
    }

    private final class NavigationMyListFragmentSubcomponentImpl implements AppModule_ContributesNavigationMyListFragment.NavigationMyListFragmentSubcomponent {
        private NavigationMyListFragmentSubcomponentImpl(NavigationMyListFragment fragment) {
        }

        @Override
        public void inject(NavigationMyListFragment fragment) {
            injectNavigationMyListFragment(fragment);
        }

        /**
         * The same view model getter serves AccountSettingsMyListFragment, so both screens get
         * view models built from identical inputs.
         */
        private NavigationMyListFragment injectNavigationMyListFragment(NavigationMyListFragment instance) {
            JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getNavigationMyListViewModel());
            return instance;
        }
    }

    private final class NavigationMyListFragmentSubcomponentBuilder extends AppModule_ContributesNavigationMyListFragment.NavigationMyListFragmentSubcomponent.Builder {
        private NavigationMyListFragment seedInstance;

        @Override
        public void seedInstance(NavigationMyListFragment fragment) {
            this.seedInstance = Preconditions.checkNotNull(fragment);
        }

        @Override
        public AppModule_ContributesNavigationMyListFragment.NavigationMyListFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, NavigationMyListFragment.class);
            return new NavigationMyListFragmentSubcomponentImpl(seedInstance);
        }
    }

  private final class CategoryFragmentSubcomponentImpl
      implements AppModule_ContributesCategoryFragment.CategoryFragmentSubcomponent {
    private CategoryFragmentSubcomponentImpl(CategoryFragment categoryFragment) { }

    @Override
    public void inject(CategoryFragment categoryFragment) {
      injectCategoryFragment(categoryFragment);
    }

    /**
     * getCategoryViewModel builds a full PageViewModel first, with its own list, recommendations
     * and page chains, and passes it as the category view model's first argument.
     */
    private CategoryFragment injectCategoryFragment(CategoryFragment instance) {
      // The view model field is set through JalvenexDefaultFragment_MembersInjector, the same path
      // the other view-model fragments use. CategoryFragment's own injector sets only the
      // analytics service.
      JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getCategoryViewModel());
      // The shared analytics service, set after the view model.
      CategoryFragment_MembersInjector.injectAnalyticsService(instance, providesAnalyticsServiceProvider.get());
      return instance;
    }
  }

  private final class CategoryFragmentSubcomponentBuilder
      extends AppModule_ContributesCategoryFragment.CategoryFragmentSubcomponent.Builder {
    private CategoryFragment seedInstance;

    @Override
    public void seedInstance(CategoryFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesCategoryFragment.CategoryFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, CategoryFragment.class);
      return new CategoryFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class DeviceActivateFragmentSubcomponentImpl
      implements AppModule_ContributesDeviceActivateFragment.DeviceActivateFragmentSubcomponent {
    private DeviceActivateFragmentSubcomponentImpl(DeviceActivateFragment deviceActivateFragment) {
    }

    @Override
    public void inject(DeviceActivateFragment deviceActivateFragment) {
      injectDeviceActivateFragment(deviceActivateFragment);
    }

    private DeviceActivateFragment injectDeviceActivateFragment(
        DeviceActivateFragment instance) {
      // Device chain, shared navigator and a PIN entry mediator.
      JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getDeviceActivateViewModel());
      return instance;
    }
  }

  private final class DeviceActivateFragmentSubcomponentBuilder
      extends AppModule_ContributesDeviceActivateFragment.DeviceActivateFragmentSubcomponent.Builder {
    private DeviceActivateFragment seedInstance;

    @Override
    public void seedInstance(DeviceActivateFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesDeviceActivateFragment.DeviceActivateFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, DeviceActivateFragment.class);
      return new DeviceActivateFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class MyListActivitySubcomponentImpl
      implements AppModule_ContributesMyListActivity.MyListActivitySubcomponent {
    private MyListActivitySubcomponentImpl(MyListActivity myListActivity) {
    }

    @Override
    public void inject(MyListActivity myListActivity) {
      injectMyListActivity(myListActivity);
    }

    /**
     * Only the four BaseActivity members; nothing specific to the list activity.
     */
    private MyListActivity injectMyListActivity(MyListActivity instance) {
      BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticsServiceProvider.get());
      BaseActivity_MembersInjector.injectSiteMap(instance, getSiteMapLookup());
      BaseActivity_MembersInjector.injectBaseConfigurationViewModel(instance, getBaseConfigurationViewModel());
      BaseActivity_MembersInjector.injectCastStateChangeEventMessenger(instance, providesOnCastStateChangeEventMessengerProvider.get());
      return instance;
    }
  }

  private final class MyListActivitySubcomponentBuilder
      extends AppModule_ContributesMyListActivity.MyListActivitySubcomponent.Builder {
    private MyListActivity seedInstance;

    @Override
    public void seedInstance(MyListActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesMyListActivity.MyListActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, MyListActivity.class);
      return new MyListActivitySubcomponentImpl(seedInstance);
    }
  }

  private final class MyListFragmentSubcomponentImpl
      implements AppModule_ContributesMyListFragment.MyListFragmentSubcomponent {
    private MyListFragmentSubcomponentImpl(MyListFragment myListFragment) {
    }

    @Override
    public void inject(MyListFragment myListFragment) {
      injectMyListFragment(myListFragment);
    }

    private MyListFragment injectMyListFragment(MyListFragment instance) {
      // The list view model takes list actions and a bookmark service from ActivityModule and
      // builds the list, watched history and authentication service chains.
      JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getMyListViewModel());
      return instance;
    }
  }

  private final class MyListFragmentSubcomponentBuilder
      extends AppModule_ContributesMyListFragment.MyListFragmentSubcomponent.Builder {
    private MyListFragment seedInstance;

    @Override
    public void seedInstance(MyListFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesMyListFragment.MyListFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, MyListFragment.class);
      return new MyListFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class AM_CSFA_SearchFragmentSubcomponentImpl
      implements AppModule_ContributesSearchFragmentAxis.SearchFragmentSubcomponent {
    private AM_CSFA_SearchFragmentSubcomponentImpl(SearchFragment searchFragment) {
    }

    @Override
    public void inject(SearchFragment searchFragment) {
      injectSearchFragment(searchFragment);
    }

    /**
     * Uses the axis SearchFragment's own injector for both members; the view model comes from
     * getSearchViewModel2.
     */
    private SearchFragment injectSearchFragment(SearchFragment instance) {
      SearchFragment_MembersInjector.injectSearchViewModel(instance, getSearchViewModel2());
      SearchFragment_MembersInjector.injectAnalyticsService(instance, providesAnalyticsServiceProvider.get());
      return instance;
    }
  }

  private final class AM_CSFA_SearchFragmentSubcomponentBuilder
      extends AppModule_ContributesSearchFragmentAxis.SearchFragmentSubcomponent.Builder {
    private SearchFragment seedInstance;

    @Override
    public void seedInstance(SearchFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesSearchFragmentAxis.SearchFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, SearchFragment.class);
      return new AM_CSFA_SearchFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class MessageDialogFragmentSubcomponentImpl
      implements AppModule_ContributesMessageDialogFragment.MessageDialogFragmentSubcomponent {
    private MessageDialogFragmentSubcomponentImpl(MessageDialogFragment messageDialogFragment) {
    }

    @Override
    public void inject(MessageDialogFragment messageDialogFragment) {
      injectMessageDialogFragment(messageDialogFragment);
    }

    private MessageDialogFragment injectMessageDialogFragment(
        MessageDialogFragment instance) {
      // The dialog view model is its only member.
      MessageDialogFragment_MembersInjector.injectMessageDialogViewModel(instance, getMessageDialogViewModel());
      return instance;
    }
  }

  private final class MessageDialogFragmentSubcomponentBuilder
      extends AppModule_ContributesMessageDialogFragment.MessageDialogFragmentSubcomponent.Builder {
    private MessageDialogFragment seedInstance;

    @Override
    public void seedInstance(MessageDialogFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesMessageDialogFragment.MessageDialogFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, MessageDialogFragment.class);
      return new MessageDialogFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class BaseActivitySubcomponentImpl
      implements AppModule_ContributesBaseActivity.BaseActivitySubcomponent {
    private BaseActivitySubcomponentImpl(BaseActivity baseActivity) {
    }

    @Override
    public void inject(BaseActivity baseActivity) {
      injectBaseActivity(baseActivity);
    }

    /**
     * Four members in order: analytics service, site map, base configuration view model and
     * messenger. The first and last are shared DoubleCheck objects; the other two are rebuilt on
     * each injection.
     */
    private BaseActivity injectBaseActivity(BaseActivity instance) {
      BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticsServiceProvider.get());
      BaseActivity_MembersInjector.injectSiteMap(instance, getSiteMapLookup());
      BaseActivity_MembersInjector.injectBaseConfigurationViewModel(instance, getBaseConfigurationViewModel());
      BaseActivity_MembersInjector.injectCastStateChangeEventMessenger(instance, providesOnCastStateChangeEventMessengerProvider.get());
      return instance;
    }
  }

  private final class BaseActivitySubcomponentBuilder
      extends AppModule_ContributesBaseActivity.BaseActivitySubcomponent.Builder {
    private BaseActivity seedInstance;

    @Override
    public void seedInstance(BaseActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesBaseActivity.BaseActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, BaseActivity.class);
      return new BaseActivitySubcomponentImpl(seedInstance);
    }
  }

  private final class ItemDetailFragmentSubcomponentImpl
      implements AppModule_ContributesItemDetailFragment.ItemDetailFragmentSubcomponent {
    private ItemDetailFragmentSubcomponentImpl(ItemDetailFragment itemDetailFragment) {
    }

    @Override
    public void inject(ItemDetailFragment itemDetailFragment) {
      injectItemDetailFragment(itemDetailFragment);
    }

    /**
     * Only the analytics service; the item detail view model is injected into DetailActivity
     * instead.
     */
    private ItemDetailFragment injectItemDetailFragment(ItemDetailFragment instance) {
      ItemDetailFragment_MembersInjector.injectAnalyticsService(instance, providesAnalyticsServiceProvider.get());
      return instance;
    }
  }

  private final class ItemDetailFragmentSubcomponentBuilder
      extends AppModule_ContributesItemDetailFragment.ItemDetailFragmentSubcomponent.Builder {
    private ItemDetailFragment seedInstance;

    @Override
    public void seedInstance(ItemDetailFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesItemDetailFragment.ItemDetailFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ItemDetailFragment.class);
      return new ItemDetailFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class AM_CSF_SearchFragmentSubcomponentImpl
      implements AppModule_ContributesSearchFragment.SearchFragmentSubcomponent {
    /**
     * This type is fully qualified because it is the SearchFragment in br.jalvenex.play.search.ui.
     * The imported SearchFragment is the one in search.ui.axis.
     */
    private AM_CSF_SearchFragmentSubcomponentImpl(br.jalvenex.play.search.ui.SearchFragment searchFragment) {
    }

    @Override
    public void inject(br.jalvenex.play.search.ui.SearchFragment searchFragment) {
      injectSearchFragment(searchFragment);
    }

    /**
     * Sets the view model from getSearchViewModel, the shorter of the two search chains: only the
     * search service.
     */
    private br.jalvenex.play.search.ui.SearchFragment injectSearchFragment(
        br.jalvenex.play.search.ui.SearchFragment instance) {
      JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getSearchViewModel());
      return instance;
    }
  }

  private final class AM_CSF_SearchFragmentSubcomponentBuilder
      extends AppModule_ContributesSearchFragment.SearchFragmentSubcomponent.Builder {
    private br.jalvenex.play.search.ui.SearchFragment seedInstance;

    @Override
    public void seedInstance(br.jalvenex.play.search.ui.SearchFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesSearchFragment.SearchFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, br.jalvenex.play.search.ui.SearchFragment.class);
      return new AM_CSF_SearchFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class WatchedHistoryActivitySubcomponentImpl
      implements AppModule_ContributesWatchHistoryActivity.WatchedHistoryActivitySubcomponent {
    private WatchedHistoryActivitySubcomponentImpl(WatchedHistoryActivity watchedHistoryActivity) {
    }

    @Override
    public void inject(WatchedHistoryActivity watchedHistoryActivity) {
      injectWatchedHistoryActivity(watchedHistoryActivity);
    }

    /**
     * Only the four BaseActivity members; the history view model goes to the fragment.
     */
    private WatchedHistoryActivity injectWatchedHistoryActivity(
        WatchedHistoryActivity instance) {
      BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticsServiceProvider.get());
      BaseActivity_MembersInjector.injectSiteMap(instance, getSiteMapLookup());
      BaseActivity_MembersInjector.injectBaseConfigurationViewModel(instance, getBaseConfigurationViewModel());
      BaseActivity_MembersInjector.injectCastStateChangeEventMessenger(instance, providesOnCastStateChangeEventMessengerProvider.get());
      return instance;
    }
  }

  private final class WatchedHistoryActivitySubcomponentBuilder
      extends AppModule_ContributesWatchHistoryActivity.WatchedHistoryActivitySubcomponent.Builder {
    private WatchedHistoryActivity seedInstance;

    @Override
    public void seedInstance(WatchedHistoryActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesWatchHistoryActivity.WatchedHistoryActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, WatchedHistoryActivity.class);
      return new WatchedHistoryActivitySubcomponentImpl(seedInstance);
    }
  }

  private final class WatchHistoryFragmentSubcomponentImpl
      implements AppModule_ContributesWatchHistoryFragment.WatchHistoryFragmentSubcomponent {
    private WatchHistoryFragmentSubcomponentImpl(WatchHistoryFragment watchHistoryFragment) {
    }

    @Override
    public void inject(WatchHistoryFragment watchHistoryFragment) {
      injectWatchHistoryFragment(watchHistoryFragment);
    }

    private WatchHistoryFragment injectWatchHistoryFragment(
        WatchHistoryFragment instance) {
      // getWatchedHistoryViewModel builds an actions mediator too, so each history fragment
      // injection runs the mediator's eleven-input chain.
      JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getWatchedHistoryViewModel());
      return instance;
    }
  }

  private final class WatchHistoryFragmentSubcomponentBuilder
      extends AppModule_ContributesWatchHistoryFragment.WatchHistoryFragmentSubcomponent.Builder {
    private WatchHistoryFragment seedInstance;

    @Override
    public void seedInstance(WatchHistoryFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesWatchHistoryFragment.WatchHistoryFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, WatchHistoryFragment.class);
      return new WatchHistoryFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class DetailActivitySubcomponentImpl
      implements AppModule_ContributesDetailActivity.DetailActivitySubcomponent {
    private DetailActivitySubcomponentImpl(DetailActivity detailActivity) {
    }

    @Override
    public void inject(DetailActivity detailActivity) {
      injectDetailActivity(detailActivity);
    }

    /**
     * Nine members. Getters reached here call getConfigModel six times: site map, watch video
     * handler, device repository, actions mediator, item detail view model and Cast media
     * provider, all from the one shared interactor.
     */
    private DetailActivity injectDetailActivity(DetailActivity instance) {
      BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticsServiceProvider.get());
      BaseActivity_MembersInjector.injectSiteMap(instance, getSiteMapLookup());
      BaseActivity_MembersInjector.injectBaseConfigurationViewModel(instance, getBaseConfigurationViewModel());
      BaseActivity_MembersInjector.injectCastStateChangeEventMessenger(instance, providesOnCastStateChangeEventMessengerProvider.get());
      DetailActivity_MembersInjector.injectItemDetailViewModel(instance, getItemDetailViewModel());
      // The playback manager and channel interactor getters each call getCastContext, so this
      // injection asks the Cast module for a cast context twice.
      DetailActivity_MembersInjector.injectChromecastPlaybackManager(instance, getChromecastPlaybackManager());
      DetailActivity_MembersInjector.injectPreferenceRepository(instance, getPreferenceRepository());
      DetailActivity_MembersInjector.injectChannelServiceInteractor(instance, getVideoChannelServiceInteractor());
      // Uses proxyProvidesNewChromeCastHelper, a different module method from the
      // proxyProvidesChromecastHelper that HomeActivity receives.
      DetailActivity_MembersInjector.injectNewChromeCastHelper(instance, ChromecastModule_ProvidesNewChromeCastHelperFactory.proxyProvidesNewChromeCastHelper(chromecastModule));
      return instance;
    }
  }

  private final class DetailActivitySubcomponentBuilder extends AppModule_ContributesDetailActivity.DetailActivitySubcomponent.Builder {
    private DetailActivity seedInstance;

    @Override
    public void seedInstance(DetailActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesDetailActivity.DetailActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, DetailActivity.class);
      return new DetailActivitySubcomponentImpl(seedInstance);
    }
  }


  /**
   * Declared before its subcomponent class, unlike the pairs above it.
   */
  private final class PlayerActivitySubcomponentBuilder extends AppModule_ContributesPlayerActivity.PlayerActivitySubcomponent.Builder {
    private PlayerActivity seedInstance;

    @Override
    public void seedInstance(PlayerActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesPlayerActivity.PlayerActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, PlayerActivity.class);
      return new PlayerActivitySubcomponentImpl(seedInstance);
    }
  }

  private final class PlayerActivitySubcomponentImpl implements AppModule_ContributesPlayerActivity.PlayerActivitySubcomponent {
    private PlayerActivitySubcomponentImpl(PlayerActivity playerActivity) {

    }

    @Override
    public void inject(PlayerActivity video) {
      injectPlayerActivity(video);
    }

    /**
     * No BaseActivity members: a view model, the shared player page flow, and two objects from
     * direct module calls.
     */
    private PlayerActivity injectPlayerActivity(PlayerActivity instance) {
      // Flow, the four-call watched history chain and a state updater.
      PlayerActivity_MembersInjector.injectPlayerViewModel(instance, getPlayerViewModel());
      PlayerActivity_MembersInjector.injectPlayerPageFlow(instance, providesPlayerFlowProvider.get());
      PlayerActivity_MembersInjector.injectNewChromeCastHelper(instance, ChromecastModule_ProvidesNewChromeCastHelperFactory.proxyProvidesNewChromeCastHelper(chromecastModule));
      PlayerActivity_MembersInjector.injectBitmovinErrorHelper(instance, ActivityModule_ProvidesErrorHelperFactory.proxyProvidesErrorHelper(activityModule));
      return instance;
    }
  }

  private final class DeviceRenameFragmentSubcomponentBuilder extends AppModule_ContributesDeviceRenameFragment.DeviceRenameFragmentSubcomponent.Builder {
    private DeviceRenameFragment seedInstance;

    @Override
    public void seedInstance(DeviceRenameFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesDeviceRenameFragment.DeviceRenameFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, DeviceRenameFragment.class);
      return new DeviceRenameFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class DeviceRenameFragmentSubcomponentImpl implements AppModule_ContributesDeviceRenameFragment.DeviceRenameFragmentSubcomponent {
    private DeviceRenameFragmentSubcomponentImpl(DeviceRenameFragment deviceRenameFragment) {

    }

    @Override
    public void inject(DeviceRenameFragment deviceRenameFragment) {
      injectDeviceRenameFragment(deviceRenameFragment);
    }

    /**
     * Rename view model: device chain, navigator and PIN entry mediator.
     */
    private DeviceRenameFragment injectDeviceRenameFragment(DeviceRenameFragment instance) {
      JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getDeviceRenameViewModel());
      return instance;
    }
  }

  private final class DeviceManagementListFragmentSubcomponentBuilder extends AppModule_ContributesDeviceManagementListFragment.DeviceManagementListFragmentSubcomponent.Builder {
    private DeviceManagementListFragment seedInstance;

    @Override
    public void seedInstance(DeviceManagementListFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesDeviceManagementListFragment.DeviceManagementListFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, DeviceManagementListFragment.class);
      return new DeviceManagementListFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class DeviceManagementListFragmentSubcomponentImpl implements AppModule_ContributesDeviceManagementListFragment.DeviceManagementListFragmentSubcomponent {
    private DeviceManagementListFragmentSubcomponentImpl(DeviceManagementListFragment deviceManagementListFragment) {

    }

    @Override
    public void inject(DeviceManagementListFragment deviceManagementListFragment) {
      injectDeviceManagementListFragment(deviceManagementListFragment);
    }

    /**
     * The list view model first, then the shared analytics service.
     */
    private DeviceManagementListFragment injectDeviceManagementListFragment(DeviceManagementListFragment instance) {
      JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getDeviceManagementListViewModel());
      DeviceManagementListFragment_MembersInjector.injectAnalyticsService(instance, providesAnalyticsServiceProvider.get());
      return instance;
    }
  }

  private final class DeviceManagementFragmentSubcomponentBuilder extends AppModule_ContributesDeviceManagementFragment.DeviceManagementFragmentSubcomponent.Builder {
    private DeviceManagementFragment seedInstance;

    @Override
    public void seedInstance(DeviceManagementFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesDeviceManagementFragment.DeviceManagementFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, DeviceManagementFragment.class);
      return new DeviceManagementFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class DeviceManagementFragmentSubcomponentImpl implements AppModule_ContributesDeviceManagementFragment.DeviceManagementFragmentSubcomponent {
    private DeviceManagementFragmentSubcomponentImpl(DeviceManagementFragment deviceManagementFragment) {

    }

    @Override
    public void inject(DeviceManagementFragment deviceManagementFragment) {
      injectDeviceManagementFragment(deviceManagementFragment);
    }

    /**
     * Gets the display view model, not the list view model.
     */
    private DeviceManagementFragment injectDeviceManagementFragment(DeviceManagementFragment instance) {
      JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getDeviceDisplayViewModel());
      return instance;
    }
  }

  private final class ParentalLockEditFragmentSubcomponentBuilder extends AppModule_ContributesParentalLockEditFragment.ParentalLockEditFragmentSubcomponent.Builder {
    private ParentalLockEditFragment seedInstance;

    @Override
    public void seedInstance(ParentalLockEditFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesParentalLockEditFragment.ParentalLockEditFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ParentalLockEditFragment.class);
      return new ParentalLockEditFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class ParentalLockEditFragmentSubcomponentImpl implements AppModule_ContributesParentalLockEditFragment.ParentalLockEditFragmentSubcomponent {
    private ParentalLockEditFragmentSubcomponentImpl(ParentalLockEditFragment parentalLockEditFragment) {

    }

    @Override
    public void inject(ParentalLockEditFragment parentalLockEditFragment) {
      injectParentalLockEditFragment(parentalLockEditFragment);
    }

    private ParentalLockEditFragment injectParentalLockEditFragment(ParentalLockEditFragment instance) {
      // A seven-input view model first, then the analytics service.
      JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getParentalLockEditViewModel());
      ParentalLockEditFragment_MembersInjector.injectAnalyticsService(instance, providesAnalyticsServiceProvider.get());
      return instance;
    }
  }

  private final class ParentalLockFragmentSubcomponentBuilder extends AppModule_ContributesParentalLockFragment.ParentalLockFragmentSubcomponent.Builder {
    private ParentalLockFragment seedInstance;

    @Override
    public void seedInstance(ParentalLockFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesParentalLockFragment.ParentalLockFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ParentalLockFragment.class);
      return new ParentalLockFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class ParentalLockFragmentSubcomponentImpl implements AppModule_ContributesParentalLockFragment.ParentalLockFragmentSubcomponent {
    private ParentalLockFragmentSubcomponentImpl(ParentalLockFragment theFragment) {

    }

    @Override
    public void inject(ParentalLockFragment theFragment) {
      injectParentalLockFragment(theFragment);
    }

    private ParentalLockFragment injectParentalLockFragment(ParentalLockFragment instance) {
      // Authentication context, navigator and ConfigModel only.
      JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getParentalLockViewModel());
      return instance;
    }
  }

  private final class ProfilePreferencesEditFragmentSubcomponentBuilder extends AppModule_ContributesProfilePreferencesEditFragment.ProfilePreferencesEditFragmentSubcomponent.Builder {
    private ProfilePreferencesEditFragment seedInstance;

    @Override
    public void seedInstance(ProfilePreferencesEditFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesProfilePreferencesEditFragment.ProfilePreferencesEditFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ProfilePreferencesEditFragment.class);
      return new ProfilePreferencesEditFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class ProfilePreferencesEditFragmentSubcomponentImpl implements AppModule_ContributesProfilePreferencesEditFragment.ProfilePreferencesEditFragmentSubcomponent {
    private ProfilePreferencesEditFragmentSubcomponentImpl(ProfilePreferencesEditFragment profilePreferencesEditFragment) {

    }

    @Override
    public void inject(ProfilePreferencesEditFragment profilePreferencesEditFragment) {
      injectProfilePreferencesEditFragment(profilePreferencesEditFragment);
    }

    private ProfilePreferencesEditFragment injectProfilePreferencesEditFragment(ProfilePreferencesEditFragment instance) {
      // Same view model getter as the read fragment, then the analytics service.
      JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getProfilePreferencesViewModel());
      ProfilePreferencesEditFragment_MembersInjector.injectAnalyticsService(instance, providesAnalyticsServiceProvider.get());
      return instance;
    }
  }

  private final class GloboProfilePreferencesFragmentSubcomponentBuilder extends AppModule_ContributesGloboProfilePreferencesFragment.GloboProfilePreferencesFragmentSubcomponent.Builder {
    private GloboProfilePreferencesFragment seedInstance;

    @Override
    public void seedInstance(GloboProfilePreferencesFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesGloboProfilePreferencesFragment.GloboProfilePreferencesFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, GloboProfilePreferencesFragment.class);
      return new GloboProfilePreferencesFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class GloboProfilePreferencesFragmentSubcomponentImpl implements AppModule_ContributesGloboProfilePreferencesFragment.GloboProfilePreferencesFragmentSubcomponent {
    private GloboProfilePreferencesFragmentSubcomponentImpl(GloboProfilePreferencesFragment globoFragment) {

    }

    @Override
    public void inject(GloboProfilePreferencesFragment globoFragment) {
      injectGloboProfilePreferencesFragment(globoFragment);
    }

    private GloboProfilePreferencesFragment injectGloboProfilePreferencesFragment(GloboProfilePreferencesFragment instance) {
      // A different getter taking the same four dependencies in the same order as the read
      // fragment's.
      JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getGloboProfilePreferencesViewModel());
      return instance;
    }
  }

  private final class ProfilePreferencesReadFragmentSubcomponentBuilder extends AppModule_ContributesProfilePreferencesReadFragment.ProfilePreferencesReadFragmentSubcomponent.Builder {
    private ProfilePreferencesReadFragment seedInstance;

    @Override
    public void seedInstance(ProfilePreferencesReadFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesProfilePreferencesReadFragment.ProfilePreferencesReadFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ProfilePreferencesReadFragment.class);
      return new ProfilePreferencesReadFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class ProfilePreferencesReadFragmentSubcomponentImpl implements AppModule_ContributesProfilePreferencesReadFragment.ProfilePreferencesReadFragmentSubcomponent {
    private ProfilePreferencesReadFragmentSubcomponentImpl(ProfilePreferencesReadFragment profileFragment) {

    }

    @Override
    public void inject(ProfilePreferencesReadFragment profileFragment) {
      injectProfilePreferencesReadFragment(profileFragment);
    }

    private ProfilePreferencesReadFragment injectProfilePreferencesReadFragment(ProfilePreferencesReadFragment instance) {
      // Shares getProfilePreferencesViewModel with the edit fragment but sets no analytics
      // service.
      JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getProfilePreferencesViewModel());
      return instance;
    }
  }

  private final class ProfileSwitchActivitySubcomponentBuilder extends AppModule_ContributesProfileSwitchActivity.ProfileSwitchActivitySubcomponent.Builder {
    private ProfileSwitchActivity seedInstance;

    @Override
    public void seedInstance(ProfileSwitchActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesProfileSwitchActivity.ProfileSwitchActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ProfileSwitchActivity.class);
      return new ProfileSwitchActivitySubcomponentImpl(seedInstance);
    }
  }

  private final class ProfileSwitchActivitySubcomponentImpl implements AppModule_ContributesProfileSwitchActivity.ProfileSwitchActivitySubcomponent {
    private ProfileSwitchActivitySubcomponentImpl(ProfileSwitchActivity profileSwitchActivity) {

    }

    @Override
    public void inject(ProfileSwitchActivity profileSwitchActivity) {
      injectProfileSwitchActivity(profileSwitchActivity);
    }

    private ProfileSwitchActivity injectProfileSwitchActivity(ProfileSwitchActivity instance) {
      // Only the shared navigator; no BaseActivity members.
      ProfileSwitchActivity_MembersInjector.injectAccountNavigator(instance, providesAccountNavigatorProvider.get());
      return instance;
    }
  }

  private final class ProfileSwitchFragmentSubcomponentBuilder extends AppModule_ContributesProfileSwitchFragment.ProfileSwitchFragmentSubcomponent.Builder {
    private ProfileSwitchFragment seedInstance;

    @Override
    public void seedInstance(ProfileSwitchFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesProfileSwitchFragment.ProfileSwitchFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ProfileSwitchFragment.class);
      return new ProfileSwitchFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class ProfileSwitchFragmentSubcomponentImpl implements AppModule_ContributesProfileSwitchFragment.ProfileSwitchFragmentSubcomponent {
    private ProfileSwitchFragmentSubcomponentImpl(ProfileSwitchFragment theDialogFragment) {

    }

    @Override
    public void inject(ProfileSwitchFragment theDialogFragment) {
      injectProfileSwitchFragment(theDialogFragment);
    }

    private ProfileSwitchFragment injectProfileSwitchFragment(ProfileSwitchFragment instance) {
      // Goes through the dialog injector; the eight-input view model includes both a PIN entry
      // mediator and a PIN service.
      JalvenexDialogFragment_MembersInjector.injectViewModel(instance, getProfileSwitchViewModel());
      return instance;
    }
  }

  private final class PinCreateDialogFragmentSubcomponentImpl implements AppModule_ContributesPinCreateDialogFragment.PinCreateDialogFragmentSubcomponent {
    private PinCreateDialogFragmentSubcomponentImpl(PinCreateDialogFragment pinCreateDialogFragment) {

    }

    @Override
    public void inject(PinCreateDialogFragment pinCreateDialogFragment) {
      injectPinCreateDialogFragment(pinCreateDialogFragment);
    }

    private PinCreateDialogFragment injectPinCreateDialogFragment(PinCreateDialogFragment instance) {
      // Dialog injector, with a view model from the PIN service chain and a state updater.
      JalvenexDialogFragment_MembersInjector.injectViewModel(instance, getPinCreateModalViewModel());
      return instance;
    }
  }

    // <editor-fold defaultstate="collapsed" desc="PinCreateDialogFragmentSubcomponentBuilder">
    private final class PinCreateDialogFragmentSubcomponentBuilder
            extends AppModule_ContributesPinCreateDialogFragment.PinCreateDialogFragmentSubcomponent.Builder {
        private PinCreateDialogFragment seedInstance;

        @Override
        public void seedInstance( PinCreateDialogFragment fragment) {
            seedInstance = Preconditions.checkNotNull(fragment);
        }

        @Override
        public AppModule_ContributesPinCreateDialogFragment.PinCreateDialogFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, PinCreateDialogFragment.class);
            return new PinCreateDialogFragmentSubcomponentImpl(seedInstance);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="ProfileAddFragmentSubcomponentImpl">
    private final class ProfileAddFragmentSubcomponentImpl
            implements AppModule_ContributesProfileAddFragment.ProfileAddFragmentSubcomponent {
        private ProfileAddFragmentSubcomponentImpl( ProfileAddFragment profileAddFragment) {
        }

        @Override
        public void inject( ProfileAddFragment fragment) {
            injectProfileAddFragment(fragment);
        }

        private ProfileAddFragment injectProfileAddFragment(ProfileAddFragment fragment) {
            // Gets getProfileCreateViewModel, whose inputs match getProfileEditViewModel's.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(fragment, getProfileCreateViewModel());
            return fragment;
        }
    }

    private final class ProfileAddFragmentSubcomponentBuilder
            extends AppModule_ContributesProfileAddFragment.ProfileAddFragmentSubcomponent.Builder {
        private ProfileAddFragment seedInstance;

        @Override
        public void seedInstance( ProfileAddFragment fragment) {
            seedInstance = Preconditions.checkNotNull(fragment);
        }

        @Override
        public AppModule_ContributesProfileAddFragment.ProfileAddFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, ProfileAddFragment.class);
            return new ProfileAddFragmentSubcomponentImpl(seedInstance);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="AccountEditDetailsFragmentSubcomponentImpl">
    private final class AccountEditDetailsFragmentSubcomponentImpl
            implements AppModule_ContributesAccountEditDetailsFragment.AccountEditDetailsFragmentSubcomponent {
        private AccountEditDetailsFragmentSubcomponentImpl(
                 AccountEditDetailsFragment accountEditDetailsFragment) {
        }

        @Override
        public void inject( AccountEditDetailsFragment fragment) {
            injectAccountEditDetailsFragment(fragment);
        }

        private AccountEditDetailsFragment injectAccountEditDetailsFragment(AccountEditDetailsFragment fragment) {
            // View model first, then the shared analytics service.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(fragment, getAccountEditDetailsViewModel());
            AccountEditDetailsFragment_MembersInjector.injectAnalyticsService(fragment, providesAnalyticsServiceProvider.get());
            return fragment;
        }
    }

    private final class AccountEditDetailsFragmentSubcomponentBuilder
            extends AppModule_ContributesAccountEditDetailsFragment.AccountEditDetailsFragmentSubcomponent.Builder {
        private AccountEditDetailsFragment seedInstance;

        @Override
        public void seedInstance( AccountEditDetailsFragment fragment) {
            seedInstance = Preconditions.checkNotNull(fragment);
        }

        @Override
        public AppModule_ContributesAccountEditDetailsFragment.AccountEditDetailsFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, AccountEditDetailsFragment.class);
            return new AccountEditDetailsFragmentSubcomponentImpl(seedInstance);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="PinChangeFragmentSubcomponentImpl">
    private final class PinChangeFragmentSubcomponentImpl
            implements AppModule_ContributesPinChangeFragment.PinChangeFragmentSubcomponent {
        private PinChangeFragmentSubcomponentImpl( PinChangeFragment pinChangeFragment) {
        }

        @Override
        public void inject( PinChangeFragment fragment) {
            injectPinChangeFragment(fragment);
        }

        private PinChangeFragment injectPinChangeFragment(PinChangeFragment fragment) {
            // View model with the PIN service chain, navigator, context and analytics service.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(fragment, getPinChangeViewModel());
            return fragment;
        }
    }

    private final class PinChangeFragmentSubcomponentBuilder
            extends AppModule_ContributesPinChangeFragment.PinChangeFragmentSubcomponent.Builder {
        private PinChangeFragment seedInstance;

        @Override
        public void seedInstance( PinChangeFragment fragment) {
            seedInstance = Preconditions.checkNotNull(fragment);
        }

        @Override
        public AppModule_ContributesPinChangeFragment.PinChangeFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, PinChangeFragment.class);
            return new PinChangeFragmentSubcomponentImpl(seedInstance);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="PinResetFragmentSubcomponentImpl">
    private final class PinResetFragmentSubcomponentImpl
            implements AppModule_ContributesPinResetFragment.PinResetFragmentSubcomponent {
        private PinResetFragmentSubcomponentImpl( PinResetFragment pinResetFragment) {
        }

        @Override
        public void inject( PinResetFragment fragment) {
            injectPinResetFragment(fragment);
        }

        private PinResetFragment injectPinResetFragment(PinResetFragment fragment) {
            // View model with the PIN service chain, navigator and updater.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(fragment, getPinResetViewModel());
            return fragment;
        }
    }

    private final class PinResetFragmentSubcomponentBuilder
            extends AppModule_ContributesPinResetFragment.PinResetFragmentSubcomponent.Builder {
        private PinResetFragment seedInstance;

        @Override
        public void seedInstance( PinResetFragment fragment) {
            seedInstance = Preconditions.checkNotNull(fragment);
        }

        @Override
        public AppModule_ContributesPinResetFragment.PinResetFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, PinResetFragment.class);
            return new PinResetFragmentSubcomponentImpl(seedInstance);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="PinCreateFragmentSubcomponentImpl">
    private final class PinCreateFragmentSubcomponentImpl
            implements AppModule_ContributesPinCreateFragment.PinCreateFragmentSubcomponent {
        private PinCreateFragmentSubcomponentImpl( PinCreateFragment pinCreateFragment) {
        }

        @Override
        public void inject( PinCreateFragment fragment) {
            injectPinCreateFragment(fragment);
        }

        private PinCreateFragment injectPinCreateFragment(PinCreateFragment fragment) {
            // Same inputs as the reset view model, through the create module method.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(fragment, getPinCreateViewModel());
            return fragment;
        }
    }

    private final class PinCreateFragmentSubcomponentBuilder
            extends AppModule_ContributesPinCreateFragment.PinCreateFragmentSubcomponent.Builder {
        private PinCreateFragment seedInstance;

        @Override
        public void seedInstance( PinCreateFragment fragment) {
            seedInstance = Preconditions.checkNotNull(fragment);
        }

        @Override
        public AppModule_ContributesPinCreateFragment.PinCreateFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, PinCreateFragment.class);
            return new PinCreateFragmentSubcomponentImpl(seedInstance);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="AccountSettingsActivitySubcomponentImpl">
    private final class AccountSettingsActivitySubcomponentImpl
            implements AppModule_ContributesAccountSettingsActivity.AccountSettingsActivitySubcomponent {
        private AccountSettingsActivitySubcomponentImpl( AccountSettingsActivity accountSettingsActivity) {
        }

        @Override
        public void inject( AccountSettingsActivity fragment) {
            injectAccountSettingsActivity(fragment);
        }

        private AccountSettingsActivity injectAccountSettingsActivity(AccountSettingsActivity instance) {
            // Six members: the BaseActivity four, the shared navigator and an authentication
            // context over the shared flow.
            BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticsServiceProvider.get());
            BaseActivity_MembersInjector.injectSiteMap(instance, getSiteMapLookup());
            BaseActivity_MembersInjector.injectBaseConfigurationViewModel(instance, getBaseConfigurationViewModel());
            BaseActivity_MembersInjector.injectCastStateChangeEventMessenger(instance, providesOnCastStateChangeEventMessengerProvider.get());
            AccountSettingsActivity_MembersInjector.injectAccountNavigator(instance, providesAccountNavigatorProvider.get());
            AccountSettingsActivity_MembersInjector.injectAuthenticationContext(instance, getAuthenticationContext());
            return instance;
        }
    }

    private final class AccountSettingsActivitySubcomponentBuilder
            extends AppModule_ContributesAccountSettingsActivity.AccountSettingsActivitySubcomponent.Builder {
        private AccountSettingsActivity seedInstance;

        @Override
        public void seedInstance( AccountSettingsActivity activity) {
            seedInstance = Preconditions.checkNotNull(activity);
        }

        @Override
        public AppModule_ContributesAccountSettingsActivity.AccountSettingsActivitySubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, AccountSettingsActivity.class);
            return new AccountSettingsActivitySubcomponentImpl(seedInstance);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="ProfileEditFragmentSubcomponentImpl">
    private final class ProfileEditFragmentSubcomponentImpl
            implements AppModule_ContributesProfileEditFragment.ProfileEditFragmentSubcomponent {
        private ProfileEditFragmentSubcomponentImpl( ProfileEditFragment profileEditFragment) {
        }

        @Override
        public void inject( ProfileEditFragment fragment) {
            injectProfileEditFragment(fragment);
        }

        private ProfileEditFragment injectProfileEditFragment(ProfileEditFragment fragment) {
            // Six-input view model including the twelve-call profile service.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(fragment, getProfileEditViewModel());
            return fragment;
        }
    }

    private final class ProfileEditFragmentSubcomponentBuilder
            extends AppModule_ContributesProfileEditFragment.ProfileEditFragmentSubcomponent.Builder {
        private ProfileEditFragment seedInstance;

        @Override
        public void seedInstance( ProfileEditFragment fragment) {
            seedInstance = Preconditions.checkNotNull(fragment);
        }

        @Override
        public AppModule_ContributesProfileEditFragment.ProfileEditFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, ProfileEditFragment.class);
            return new ProfileEditFragmentSubcomponentImpl(seedInstance);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="ProfileManagementFragmentSubcomponentImpl">
    private final class ProfileManagementFragmentSubcomponentImpl
            implements AppModule_ContributesProfileManagementFragment.ProfileManagementFragmentSubcomponent {
        private ProfileManagementFragmentSubcomponentImpl( ProfileManagementFragment profileManagementFragment) {
        }

        @Override
        public void inject( ProfileManagementFragment fragment) {
            injectProfileManagementFragment(fragment);
        }

        private ProfileManagementFragment injectProfileManagementFragment(ProfileManagementFragment fragment) {
            // View model first, then the shared analytics service.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(fragment, getProfileManagementViewModel());
            ProfileManagementFragment_MembersInjector.injectAnalyticsService(fragment, providesAnalyticsServiceProvider.get());
            return fragment;
        }
    }

    private final class ProfileManagementFragmentSubcomponentBuilder
            extends AppModule_ContributesProfileManagementFragment.ProfileManagementFragmentSubcomponent.Builder {
        private ProfileManagementFragment seedInstance;

        @Override
        public void seedInstance( ProfileManagementFragment fragment) {
            seedInstance = Preconditions.checkNotNull(fragment);
        }

        @Override
        public AppModule_ContributesProfileManagementFragment.ProfileManagementFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, ProfileManagementFragment.class);
            return new ProfileManagementFragmentSubcomponentImpl(seedInstance);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="ProfilesDisplayFragmentSubcomponentImpl">
    private final class ProfilesDisplayFragmentSubcomponentImpl
            implements AppModule_ContributesProfilesDisplayFragment.ProfilesDisplayFragmentSubcomponent {
        private ProfilesDisplayFragmentSubcomponentImpl( ProfilesDisplayFragment profilesDisplayFragment) {
        }

        @Override
        public void inject( ProfilesDisplayFragment fragment) {
            injectProfilesDisplayFragment(fragment);
        }

        private ProfilesDisplayFragment injectProfilesDisplayFragment(ProfilesDisplayFragment fragment) {
            // Context, ConfigModel and navigator.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(fragment, getProfileDisplayViewModel());
            return fragment;
        }
    }

    private final class ProfilesDisplayFragmentSubcomponentBuilder
            extends AppModule_ContributesProfilesDisplayFragment.ProfilesDisplayFragmentSubcomponent.Builder {
        private ProfilesDisplayFragment seedInstance;

        @Override
        public void seedInstance( ProfilesDisplayFragment fragment) {
            seedInstance = Preconditions.checkNotNull(fragment);
        }

        @Override
        public AppModule_ContributesProfilesDisplayFragment.ProfilesDisplayFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, ProfilesDisplayFragment.class);
            return new ProfilesDisplayFragmentSubcomponentImpl(seedInstance);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="AccountDetailsReadFragmentSubcomponentImpl">
    private final class AccountDetailsReadFragmentSubcomponentImpl
            implements AppModule_ContributesAccountDetailsReadFragment.AccountDetailsReadFragmentSubcomponent {
        private AccountDetailsReadFragmentSubcomponentImpl( AccountDetailsReadFragment accountDetailsReadFragment) {
        }

        @Override
        public void inject( AccountDetailsReadFragment fragment) {
            injectAccountDetailsReadFragment(fragment);
        }

        private AccountDetailsReadFragment injectAccountDetailsReadFragment(AccountDetailsReadFragment fragment) {
            // The account service alone runs nine module calls per injection.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(fragment, getAccountDetailsDisplayViewModel());
            return fragment;
        }
    }

    private final class AccountDetailsReadFragmentSubcomponentBuilder
            extends AppModule_ContributesAccountDetailsReadFragment.AccountDetailsReadFragmentSubcomponent.Builder {
        private AccountDetailsReadFragment seedInstance;

        @Override
        public void seedInstance( AccountDetailsReadFragment fragment) {
            seedInstance = Preconditions.checkNotNull(fragment);
        }

        @Override
        public AppModule_ContributesAccountDetailsReadFragment.AccountDetailsReadFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, AccountDetailsReadFragment.class);
            return new AccountDetailsReadFragmentSubcomponentImpl(seedInstance);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="AccountSettingsMyListFragmentSubcomponentImpl">
    private final class AccountSettingsMyListFragmentSubcomponentImpl
            implements AppModule_ContributesAccountSettingsMyListFragment.AccountSettingsMyListFragmentSubcomponent {
        private AccountSettingsMyListFragmentSubcomponentImpl( AccountSettingsMyListFragment accountSettingsMyListFragment) {
        }

        @Override
        public void inject( AccountSettingsMyListFragment fragment) {
            injectAccountSettingsMyListFragment(fragment);
        }

        private AccountSettingsMyListFragment injectAccountSettingsMyListFragment(AccountSettingsMyListFragment fragment) {
            // Reuses getNavigationMyListViewModel.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(fragment, getNavigationMyListViewModel());
            return fragment;
        }
    }

    private final class AccountSettingsMyListFragmentSubcomponentBuilder
            extends AppModule_ContributesAccountSettingsMyListFragment.AccountSettingsMyListFragmentSubcomponent.Builder {
        private AccountSettingsMyListFragment seedInstance;

        @Override
        public void seedInstance( AccountSettingsMyListFragment fragment) {
            seedInstance = Preconditions.checkNotNull(fragment);
        }

        @Override
        public AppModule_ContributesAccountSettingsMyListFragment.AccountSettingsMyListFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, AccountSettingsMyListFragment.class);
            return new AccountSettingsMyListFragmentSubcomponentImpl(seedInstance);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="AccountSettingsFragmentSubcomponentImpl">
    private final class AccountSettingsFragmentSubcomponentImpl
            implements AppModule_ContributesAccountSettingsFragment.AccountSettingsFragmentSubcomponent {
        private AccountSettingsFragmentSubcomponentImpl( AccountSettingsFragment accountSettingsFragment) {
        }

        @Override
        public void inject( AccountSettingsFragment fragment) {
            injectAccountSettingsFragment(fragment);
        }

        private AccountSettingsFragment injectAccountSettingsFragment(AccountSettingsFragment fragment) {
            // Navigator, authentication context and ConfigModel.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(fragment, getAccountSettingsViewModel());
            return fragment;
        }
    }

    private final class AccountSettingsFragmentSubcomponentBuilder
            extends AppModule_ContributesAccountSettingsFragment.AccountSettingsFragmentSubcomponent.Builder {
        private AccountSettingsFragment seedInstance;

        @Override
        public void seedInstance( AccountSettingsFragment fragment) {
            seedInstance = Preconditions.checkNotNull(fragment);
        }

        @Override
        public AppModule_ContributesAccountSettingsFragment.AccountSettingsFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, AccountSettingsFragment.class);
            return new AccountSettingsFragmentSubcomponentImpl(seedInstance);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="AccountSettingsHeaderFragmentSubcomponentImpl">
    private final class AccountSettingsHeaderFragmentSubcomponentImpl
            implements AppModule_ContributesAccountSettingsHeaderFragment.AccountSettingsHeaderFragmentSubcomponent {

        private AccountSettingsHeaderFragmentSubcomponentImpl(
                AccountSettingsHeaderFragment seedInstance) {
        }

        @Override
        public void inject(AccountSettingsHeaderFragment fragment) {
            injectAccountSettingsHeaderFragment(fragment);
        }

        private AccountSettingsHeaderFragment injectAccountSettingsHeaderFragment(AccountSettingsHeaderFragment instance) {
            // The DaggerAppComponent.this qualifier calls the same outer getter an unqualified
            // call would reach.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(instance,
                    DaggerAppComponent.this.getAccountSettingsHeaderViewModel());
            return instance;
        }
    }
    // </editor-fold>

    private final class AccountSettingsHeaderFragmentSubcomponentBuilder
            extends AppModule_ContributesAccountSettingsHeaderFragment.AccountSettingsHeaderFragmentSubcomponent.Builder {
        private AccountSettingsHeaderFragment seedInstance;

        @Override
        public void seedInstance(AccountSettingsHeaderFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AppModule_ContributesAccountSettingsHeaderFragment.AccountSettingsHeaderFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, AccountSettingsHeaderFragment.class);
            return new AccountSettingsHeaderFragmentSubcomponentImpl(seedInstance);
        }
    }

    private final class MpxForgotPasswordResendFragmentSubcomponentImpl
            implements AppModule_ContributesMpxForgotPasswordResendFragment.MpxForgotPasswordResendFragmentSubcomponent {

        private MpxForgotPasswordResendFragmentSubcomponentImpl(
                MpxForgotPasswordResendFragment seedInstance) {
        }

        @Override
        public void inject(MpxForgotPasswordResendFragment fragment) {
            injectMpxForgotPasswordResendFragment(fragment);
        }

        private MpxForgotPasswordResendFragment injectMpxForgotPasswordResendFragment(MpxForgotPasswordResendFragment instance) {
            // Flow, observer and a six-call password service.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(instance,
                    DaggerAppComponent.this.getMpxForgotPasswordResendViewModel());
            return instance;
        }
    }

    private final class MpxForgotPasswordResendFragmentSubcomponentBuilder
            extends AppModule_ContributesMpxForgotPasswordResendFragment.MpxForgotPasswordResendFragmentSubcomponent.Builder {
        private MpxForgotPasswordResendFragment seedInstance;

        @Override
        public void seedInstance(MpxForgotPasswordResendFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AppModule_ContributesMpxForgotPasswordResendFragment.MpxForgotPasswordResendFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, MpxForgotPasswordResendFragment.class);
            return new MpxForgotPasswordResendFragmentSubcomponentImpl(seedInstance);
        }
    }

    private final class MpxForgotPasswordResetFragmentSubcomponentImpl
            implements AppModule_ContributesMpxForgotPasswordResetFragment.MpxForgotPasswordResetFragmentSubcomponent {

        private MpxForgotPasswordResetFragmentSubcomponentImpl(
                MpxForgotPasswordResetFragment seedInstance) {
        }

        @Override
        public void inject(MpxForgotPasswordResetFragment fragment) {
            injectMpxForgotPasswordResetFragment(fragment);
        }

        private MpxForgotPasswordResetFragment injectMpxForgotPasswordResetFragment(MpxForgotPasswordResetFragment instance) {
            // Flow, observer and ConfigModel, with no password chain.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(instance,
                    DaggerAppComponent.this.getMpxForgotPasswordResetViewModel());
            return instance;
        }
    }

    private final class MpxForgotPasswordResetFragmentSubcomponentBuilder
            extends AppModule_ContributesMpxForgotPasswordResetFragment.MpxForgotPasswordResetFragmentSubcomponent.Builder {
        private MpxForgotPasswordResetFragment seedInstance;

        @Override
        public void seedInstance(MpxForgotPasswordResetFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AppModule_ContributesMpxForgotPasswordResetFragment.MpxForgotPasswordResetFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, MpxForgotPasswordResetFragment.class);
            return new MpxForgotPasswordResetFragmentSubcomponentImpl(seedInstance);
        }
    }

    private final class MpxChangePasswordFragmentSubcomponentImpl
            implements AppModule_ContributesMpxChangePasswordFragment.MpxChangePasswordFragmentSubcomponent {

        private MpxChangePasswordFragmentSubcomponentImpl(
                MpxChangePasswordFragment seedInstance) {
        }

        @Override
        public void inject(MpxChangePasswordFragment fragment) {
            injectMpxChangePasswordFragment(fragment);
        }

        private MpxChangePasswordFragment injectMpxChangePasswordFragment(MpxChangePasswordFragment instance) {
            // Only the six-call password service.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(instance,
                    DaggerAppComponent.this.getMpxChangePasswordViewModel());
            return instance;
        }
    }

    private final class MpxChangePasswordFragmentSubcomponentBuilder
            extends AppModule_ContributesMpxChangePasswordFragment.MpxChangePasswordFragmentSubcomponent.Builder {
        private MpxChangePasswordFragment seedInstance;

        @Override
        public void seedInstance(MpxChangePasswordFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AppModule_ContributesMpxChangePasswordFragment.MpxChangePasswordFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, MpxChangePasswordFragment.class);
            return new MpxChangePasswordFragmentSubcomponentImpl(seedInstance);
        }
    }

    private final class MpxForgotPasswordEditFragmentSubcomponentImpl
            implements AppModule_ContributesMpxForgotPasswordEditFragment.MpxForgotPasswordEditFragmentSubcomponent {

        private MpxForgotPasswordEditFragmentSubcomponentImpl(
                MpxForgotPasswordEditFragment seedInstance) {
        }

        @Override
        public void inject(MpxForgotPasswordEditFragment fragment) {
            injectMpxForgotPasswordEditFragment(fragment);
        }

        private MpxForgotPasswordEditFragment injectMpxForgotPasswordEditFragment(MpxForgotPasswordEditFragment instance) {
            // Flow, observer and password service.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(instance,
                    DaggerAppComponent.this.getMpxForgotPasswordEditViewModel());
            return instance;
        }
    }

    private final class MpxForgotPasswordEditFragmentSubcomponentBuilder
            extends AppModule_ContributesMpxForgotPasswordEditFragment.MpxForgotPasswordEditFragmentSubcomponent.Builder {
        private MpxForgotPasswordEditFragment seedInstance;

        @Override
        public void seedInstance(MpxForgotPasswordEditFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AppModule_ContributesMpxForgotPasswordEditFragment.MpxForgotPasswordEditFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, MpxForgotPasswordEditFragment.class);
            return new MpxForgotPasswordEditFragmentSubcomponentImpl(seedInstance);
        }
    }

    private final class MpxForgotEmailResetFragmentSubcomponentImpl
            implements AppModule_ContributesMpxForgotEmailResetFragment.MpxForgotEmailResetFragmentSubcomponent {

        private MpxForgotEmailResetFragmentSubcomponentImpl(
                MpxForgotEmailResetFragment seedInstance) {
        }

        @Override
        public void inject(MpxForgotEmailResetFragment fragment) {
            injectMpxForgotEmailResetFragment(fragment);
        }

        private MpxForgotEmailResetFragment injectMpxForgotEmailResetFragment(MpxForgotEmailResetFragment instance) {
            // Flow, observer and password service.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(instance,
                    DaggerAppComponent.this.getMpxForgotEmailResetViewModel());
            return instance;
        }
    }

    private final class MpxForgotEmailResetFragmentSubcomponentBuilder
            extends AppModule_ContributesMpxForgotEmailResetFragment.MpxForgotEmailResetFragmentSubcomponent.Builder {
        private MpxForgotEmailResetFragment seedInstance;

        @Override
        public void seedInstance(MpxForgotEmailResetFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AppModule_ContributesMpxForgotEmailResetFragment.MpxForgotEmailResetFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, MpxForgotEmailResetFragment.class);
            return new MpxForgotEmailResetFragmentSubcomponentImpl(seedInstance);
        }
    }

    private final class MpxForgotPasswordFragmentSubcomponentImpl
            implements AppModule_ContributesMpxForgotPasswordFragment.MpxForgotPasswordFragmentSubcomponent {

        private MpxForgotPasswordFragmentSubcomponentImpl(
                MpxForgotPasswordFragment seedInstance) {
        }

        @Override
        public void inject(MpxForgotPasswordFragment fragment) {
            injectMpxForgotPasswordFragment(fragment);
        }

        private MpxForgotPasswordFragment injectMpxForgotPasswordFragment(MpxForgotPasswordFragment instance) {
            // Flow, observer, password service and ConfigModel.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(instance,
                    DaggerAppComponent.this.getMpxForgotPasswordViewModel());
            return instance;
        }
    }

    private final class MpxForgotPasswordFragmentSubcomponentBuilder
            extends AppModule_ContributesMpxForgotPasswordFragment.MpxForgotPasswordFragmentSubcomponent.Builder {
        private MpxForgotPasswordFragment seedInstance;

        @Override
        public void seedInstance(MpxForgotPasswordFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AppModule_ContributesMpxForgotPasswordFragment.MpxForgotPasswordFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, MpxForgotPasswordFragment.class);
            return new MpxForgotPasswordFragmentSubcomponentImpl(seedInstance);
        }
    }

    private final class ProfileDetailsMpxCancelledFragmentSubcomponentImpl
            implements AppModule_ContributesProfileDetailsMpxCancelledFragment.ProfileDetailsMpxCancelledFragmentSubcomponent {

        private ProfileDetailsMpxCancelledFragmentSubcomponentImpl(
                ProfileDetailsMpxCancelledFragment seedInstance) {
        }

        @Override
        public void inject(ProfileDetailsMpxCancelledFragment fragment) {
            injectProfileDetailsMpxCancelledFragment(fragment);
        }

        private ProfileDetailsMpxCancelledFragment injectProfileDetailsMpxCancelledFragment(ProfileDetailsMpxCancelledFragment instance) {
            // Observer, authentication service and ConfigModel.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(instance,
                    DaggerAppComponent.this.getProfileDetailsMpxCancelledViewModel());
            return instance;
        }
    }

    private final class ProfileDetailsMpxCancelledFragmentSubcomponentBuilder
            extends AppModule_ContributesProfileDetailsMpxCancelledFragment.ProfileDetailsMpxCancelledFragmentSubcomponent.Builder {
        private ProfileDetailsMpxCancelledFragment seedInstance;

        @Override
        public void seedInstance(ProfileDetailsMpxCancelledFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AppModule_ContributesProfileDetailsMpxCancelledFragment.ProfileDetailsMpxCancelledFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, ProfileDetailsMpxCancelledFragment.class);
            return new ProfileDetailsMpxCancelledFragmentSubcomponentImpl(seedInstance);
        }
    }

    private final class ProfileDetailsMpxFragmentSubcomponentImpl
            implements AppModule_ContributesProfileDetailsMpxFragment.ProfileDetailsMpxFragmentSubcomponent {

        private ProfileDetailsMpxFragmentSubcomponentImpl(
                ProfileDetailsMpxFragment seedInstance) {
        }

        @Override
        public void inject(ProfileDetailsMpxFragment fragment) {
            injectProfileDetailsMpxFragment(fragment);
        }

        private ProfileDetailsMpxFragment injectProfileDetailsMpxFragment(ProfileDetailsMpxFragment instance) {
            // The heaviest of the profile detail view models, with preferences and token chains.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(instance,
                    DaggerAppComponent.this.getProfileDetailsMpxViewModel());
            return instance;
        }
    }

    private final class ProfileDetailsMpxFragmentSubcomponentBuilder
            extends AppModule_ContributesProfileDetailsMpxFragment.ProfileDetailsMpxFragmentSubcomponent.Builder {
        private ProfileDetailsMpxFragment seedInstance;

        @Override
        public void seedInstance(ProfileDetailsMpxFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AppModule_ContributesProfileDetailsMpxFragment.ProfileDetailsMpxFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, ProfileDetailsMpxFragment.class);
            return new ProfileDetailsMpxFragmentSubcomponentImpl(seedInstance);
        }
    }

    private final class ProfileDetailsMoreFragmentSubcomponentImpl
            implements AppModule_ContributesProfileDetailsMoreFragment.ProfileDetailsMoreFragmentSubcomponent {

        private ProfileDetailsMoreFragmentSubcomponentImpl(
                ProfileDetailsMoreFragment seedInstance) {
        }

        @Override
        public void inject(ProfileDetailsMoreFragment fragment) {
            injectProfileDetailsMoreFragment(fragment);
        }

        private ProfileDetailsMoreFragment injectProfileDetailsMoreFragment(ProfileDetailsMoreFragment instance) {
            // The fragment receives getProfileCompleteViewModel, whose name differs from the
            // fragment's.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(instance,
                    DaggerAppComponent.this.getProfileCompleteViewModel());
            return instance;
        }
    }

    private final class ProfileDetailsMoreFragmentSubcomponentBuilder
            extends AppModule_ContributesProfileDetailsMoreFragment.ProfileDetailsMoreFragmentSubcomponent.Builder {
        private ProfileDetailsMoreFragment seedInstance;

        @Override
        public void seedInstance(ProfileDetailsMoreFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AppModule_ContributesProfileDetailsMoreFragment.ProfileDetailsMoreFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, ProfileDetailsMoreFragment.class);
            return new ProfileDetailsMoreFragmentSubcomponentImpl(seedInstance);
        }
    }

    private final class ProfileDetailsFragmentSubcomponentImpl
            implements AppModule_ContributesProfileDetailsFragment.ProfileDetailsFragmentSubcomponent {

        private ProfileDetailsFragmentSubcomponentImpl(
                ProfileDetailsFragment seedInstance) {
        }

        @Override
        public void inject(ProfileDetailsFragment fragment) {
            injectProfileDetailsFragment(fragment);
        }

        private ProfileDetailsFragment injectProfileDetailsFragment(ProfileDetailsFragment instance) {
            // Observer and authentication service only.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(instance,
                    DaggerAppComponent.this.getProfileDetailsViewModel());
            return instance;
        }
    }

    private final class ProfileDetailsFragmentSubcomponentBuilder
            extends AppModule_ContributesProfileDetailsFragment.ProfileDetailsFragmentSubcomponent.Builder {
        private ProfileDetailsFragment seedInstance;

        @Override
        public void seedInstance(ProfileDetailsFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AppModule_ContributesProfileDetailsFragment.ProfileDetailsFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, ProfileDetailsFragment.class);
            return new ProfileDetailsFragmentSubcomponentImpl(seedInstance);
        }
    }

    private final class AuthenticationActivitySubcomponentImpl
            implements AppModule_ContributesAuthenticationActivity.AuthenticationActivitySubcomponent {

        private AuthenticationActivitySubcomponentImpl(
                AuthenticationActivity seedInstance) {
        }

        @Override
        public void inject(AuthenticationActivity activity) {
            injectAuthenticationActivity(activity);
        }

        private AuthenticationActivity injectAuthenticationActivity(AuthenticationActivity instance) {
            // Both members come from DoubleCheck providers, so the flow set here is the same
            // object every view model receives.
            AuthenticationActivity_MembersInjector.injectAuthenticationFlow(instance,
                    DaggerAppComponent.this.provideJalvenexAuthenticationFlowProvider.get());
            AuthenticationActivity_MembersInjector.injectConfigurationInteractor(instance,
                    DaggerAppComponent.this.providesConfigurationInteractorProvider.get());
            return instance;
        }
    }

    private final class AuthenticationActivitySubcomponentBuilder
            extends AppModule_ContributesAuthenticationActivity.AuthenticationActivitySubcomponent.Builder {
        private AuthenticationActivity seedInstance;

        @Override
        public void seedInstance(AuthenticationActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AppModule_ContributesAuthenticationActivity.AuthenticationActivitySubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, AuthenticationActivity.class);
            return new AuthenticationActivitySubcomponentImpl(seedInstance);
        }
    }

    private final class RocketSignInFragmentSubcomponentImpl
            implements AppModule_ContributesRocketSignInFragment.RocketSignInFragmentSubcomponent {

        private RocketSignInFragmentSubcomponentImpl(
                RocketSignInFragment seedInstance) {
        }

        @Override
        public void inject(RocketSignInFragment fragment) {
            injectRocketSignInFragment(fragment);
        }

        private RocketSignInFragment injectRocketSignInFragment(RocketSignInFragment instance) {
            // Observer, flow and authentication service.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(instance,
                    DaggerAppComponent.this.getRocketSignInViewModel());
            return instance;
        }
    }

  private final class SplashActivitySubcomponentBuilder extends AppModule_ContributeSplashActivity.SplashActivitySubcomponent.Builder {
    private SplashActivity seedInstance;

    @Override
    public void seedInstance(SplashActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributeSplashActivity.SplashActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, SplashActivity.class);
      // Like the other builders, build throws unless seedInstance was called first.
      return new SplashActivitySubcomponentImpl(seedInstance);
    }
  }

  private final class SplashActivitySubcomponentImpl implements AppModule_ContributeSplashActivity.SplashActivitySubcomponent {
    private SplashActivitySubcomponentImpl(SplashActivity activity) {

    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    /**
     * Six members; the network detector chain runs twice here, once for the base configuration
     * view model and once for the splash view model.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticsServiceProvider.get());
      BaseActivity_MembersInjector.injectSiteMap(instance, getSiteMapLookup());
      BaseActivity_MembersInjector.injectBaseConfigurationViewModel(instance, getBaseConfigurationViewModel());
      BaseActivity_MembersInjector.injectCastStateChangeEventMessenger(instance, providesOnCastStateChangeEventMessengerProvider.get());
      SplashActivity_MembersInjector.injectViewModel(instance, getSplashViewModel());
      // An authentication context over the shared flow, set after the splash view model.
      SplashActivity_MembersInjector.injectAuthenticationContext(instance, getAuthenticationContext());
      return instance;
    }
  }

  private final class ForcedAppUpdateActivitySubcomponentBuilder extends AppModule_ContributeForcedAppUpdateActivity.ForcedAppUpdateActivitySubcomponent.Builder {
    private ForcedAppUpdateActivity seedInstance;

    @Override
    public void seedInstance(ForcedAppUpdateActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributeForcedAppUpdateActivity.ForcedAppUpdateActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ForcedAppUpdateActivity.class);
      return new ForcedAppUpdateActivitySubcomponentImpl(seedInstance);
    }
  }

  private final class ForcedAppUpdateActivitySubcomponentImpl implements AppModule_ContributeForcedAppUpdateActivity.ForcedAppUpdateActivitySubcomponent {
    private ForcedAppUpdateActivitySubcomponentImpl(ForcedAppUpdateActivity activity) {

    }

    @Override
    public void inject(ForcedAppUpdateActivity activity) {
      injectForcedAppUpdateActivity(activity);
    }

    private ForcedAppUpdateActivity injectForcedAppUpdateActivity(ForcedAppUpdateActivity instance) {
      // Only the four BaseActivity members.
      BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticsServiceProvider.get());
      BaseActivity_MembersInjector.injectSiteMap(instance, getSiteMapLookup());
      BaseActivity_MembersInjector.injectBaseConfigurationViewModel(instance, getBaseConfigurationViewModel());
      BaseActivity_MembersInjector.injectCastStateChangeEventMessenger(instance, providesOnCastStateChangeEventMessengerProvider.get());
      return instance;
    }
  }

  private final class MpxChangePasswordActivitySubcomponentBuilder extends AppModule_ContributeMpxChangePasswordActivity.MpxChangePasswordActivitySubcomponent.Builder {
    private MpxChangePasswordActivity seedInstance;

    @Override
    public void seedInstance(MpxChangePasswordActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributeMpxChangePasswordActivity.MpxChangePasswordActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, MpxChangePasswordActivity.class);
      return new MpxChangePasswordActivitySubcomponentImpl(seedInstance);
    }
  }

  private final class MpxChangePasswordActivitySubcomponentImpl implements AppModule_ContributeMpxChangePasswordActivity.MpxChangePasswordActivitySubcomponent {
    private MpxChangePasswordActivitySubcomponentImpl(MpxChangePasswordActivity activity) {

    }

    @Override
    public void inject(MpxChangePasswordActivity activity) {
      injectMpxChangePasswordActivity(activity);
    }

    private MpxChangePasswordActivity injectMpxChangePasswordActivity(MpxChangePasswordActivity instance) {
      // Only the four BaseActivity members; the password view model goes to the fragment.
      BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticsServiceProvider.get());
      BaseActivity_MembersInjector.injectSiteMap(instance, getSiteMapLookup());
      BaseActivity_MembersInjector.injectBaseConfigurationViewModel(instance, getBaseConfigurationViewModel());
      BaseActivity_MembersInjector.injectCastStateChangeEventMessenger(instance, providesOnCastStateChangeEventMessengerProvider.get());
      return instance;
    }
  }

  private final class OAuthFragmentSubcomponentBuilder extends AppModule_ContributesOAuthFragment.OAuthFragmentSubcomponent.Builder {
    private OAuthFragment seedInstance;

    @Override
    public void seedInstance(OAuthFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesOAuthFragment.OAuthFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, OAuthFragment.class);
      return new OAuthFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class OAuthFragmentSubcomponentImpl implements AppModule_ContributesOAuthFragment.OAuthFragmentSubcomponent {
    private OAuthFragmentSubcomponentImpl(OAuthFragment fragment) {

    }

    @Override
    public void inject(OAuthFragment fragment) {
      injectOAuthFragment(fragment);
    }

    /**
     * Uses JalvenexFragment's injector, unlike the other fragments, which use
     * JalvenexDefaultFragment's. Moving OAuthFragment to the other base class means switching this
     * call.
     */
    private OAuthFragment injectOAuthFragment(OAuthFragment instance) {
      // getOAuthViewModel passes ActivityModule's toolbox base URL, the same value
      // getNamedRetrofit uses for its Retrofit.
      JalvenexFragment_MembersInjector.injectViewModel(instance, getOAuthViewModel());
      return instance;
    }
  }

  private final class SignInMpxFragmentSubcomponentBuilder extends AppModule_ContributesSignInMpxFragment.SignInMpxFragmentSubcomponent.Builder {
    private SignInMpxFragment seedInstance;

    @Override
    public void seedInstance(SignInMpxFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesSignInMpxFragment.SignInMpxFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, SignInMpxFragment.class);
      return new SignInMpxFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class SignInMpxFragmentSubcomponentImpl implements AppModule_ContributesSignInMpxFragment.SignInMpxFragmentSubcomponent {
    private SignInMpxFragmentSubcomponentImpl(SignInMpxFragment fragment) {

    }

    @Override
    public void inject(SignInMpxFragment fragment) {
      injectSignInMpxFragment(fragment);
    }

    private SignInMpxFragment injectSignInMpxFragment(SignInMpxFragment instance) {
      // Providers chain, observer, authentication service and ConfigModel.
      JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getSignInMpxViewModel());
      return instance;
    }
  }

  private final class MpxSignedInCancelledFragmentSubcomponentBuilder extends AppModule_ContributesMpxSignedInCancelledFragment.MpxSignedInCancelledFragmentSubcomponent.Builder {
    private MpxSignedInCancelledFragment seedInstance;

    @Override
    public void seedInstance(MpxSignedInCancelledFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesMpxSignedInCancelledFragment.MpxSignedInCancelledFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, MpxSignedInCancelledFragment.class);
      return new MpxSignedInCancelledFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class MpxSignedInCancelledFragmentSubcomponentImpl implements AppModule_ContributesMpxSignedInCancelledFragment.MpxSignedInCancelledFragmentSubcomponent {
    private MpxSignedInCancelledFragmentSubcomponentImpl(MpxSignedInCancelledFragment fragment) {

    }

    @Override
    public void inject(MpxSignedInCancelledFragment fragment) {
      injectMpxSignedInCancelledFragment(fragment);
    }

    /**
     * Its view model takes the observer, an authentication service and a ConfigModel.
     */
    private MpxSignedInCancelledFragment injectMpxSignedInCancelledFragment(
        MpxSignedInCancelledFragment instance) {
      // The only member injected. The fragment depends on JalvenexDefaultFragment declaring the
      // viewModel field.
      JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getMpxSignedInCancelledViewModel());
      return instance;
    }
  }

  private final class ProvidersFragmentSubcomponentBuilder extends AppModule_ContributesProvidersFragment.ProvidersFragmentSubcomponent.Builder {
    private ProvidersFragment seedInstance;

    @Override
    public void seedInstance(ProvidersFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesProvidersFragment.ProvidersFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ProvidersFragment.class);
      return new ProvidersFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class ProvidersFragmentSubcomponentImpl implements AppModule_ContributesProvidersFragment.ProvidersFragmentSubcomponent {
    private ProvidersFragmentSubcomponentImpl(ProvidersFragment fragment) {

    }

    @Override
    public void inject(ProvidersFragment fragment) {
      injectProvidersFragment(fragment);
    }

    /**
     * The providers view model's chain builds a new Retrofit from the toolbox base URL on each
     * injection.
     */
    private ProvidersFragment injectProvidersFragment(ProvidersFragment instance) {
      // The only member injected, as for the other JalvenexDefaultFragment subclasses.
      JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getProvidersViewModel());
      return instance;
    }
  }

  private final class SignInSelectionFragmentSubcomponentBuilder extends AppModule_ContributesSignInSelectFragment.SignInSelectionFragmentSubcomponent.Builder {
    private SignInSelectionFragment seedInstance;

    @Override
    public void seedInstance(SignInSelectionFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesSignInSelectFragment.SignInSelectionFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, SignInSelectionFragment.class);
      return new SignInSelectionFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class SignInSelectionFragmentSubcomponentImpl implements AppModule_ContributesSignInSelectFragment.SignInSelectionFragmentSubcomponent {
    private SignInSelectionFragmentSubcomponentImpl(SignInSelectionFragment fragment) {

    }

    @Override
    public void inject(SignInSelectionFragment fragment) {
      injectSignInSelectionFragment(fragment);
    }

    /**
     * Observer, flow and ConfigModel, with no service chain.
     */
    private SignInSelectionFragment injectSignInSelectionFragment(SignInSelectionFragment instance) {
      // The only member injected, as for the other JalvenexDefaultFragment subclasses.
      JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getSignInSelectionViewModel());
      return instance;
    }
  }

  private final class GuestFragmentSubcomponentBuilder extends AppModule_ContributesConvidadoFragment.GuestFragmentSubcomponent.Builder {
    private GuestFragment seedInstance;

    @Override
    public void seedInstance(GuestFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesConvidadoFragment.GuestFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, GuestFragment.class);
      return new GuestFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class GuestFragmentSubcomponentImpl implements AppModule_ContributesConvidadoFragment.GuestFragmentSubcomponent {
    private GuestFragmentSubcomponentImpl(GuestFragment fragment) {

    }

    @Override
    public void inject(GuestFragment fragment) {
      injectGuestFragment(fragment);
    }

    private GuestFragment injectGuestFragment(GuestFragment instance) {
      // Same three inputs as the providers view model.
      JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getGuestViewModel());
      return instance;
    }
  }

  private final class RocketSignInFragmentSubcomponentBuilder extends AppModule_ContributesRocketSignInFragment.RocketSignInFragmentSubcomponent.Builder {
    private RocketSignInFragment seedInstance;

    @Override
    public void seedInstance(RocketSignInFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesRocketSignInFragment.RocketSignInFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, RocketSignInFragment.class);
      return new RocketSignInFragmentSubcomponentImpl(seedInstance);
    }
  }

  /**
   * Builder for HomeActivity; its subcomponent sets the most members of any activity but
   * DetailActivity.
   */
  private final class HomeActivitySubcomponentBuilder extends AppModule_ContributeActivityInjector.HomeActivitySubcomponent.Builder {
    private HomeActivity seedInstance;

    @Override
    public void seedInstance(HomeActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributeActivityInjector.HomeActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, HomeActivity.class);
      return new HomeActivitySubcomponentImpl(seedInstance);
    }
  }

  private final class HomeActivitySubcomponentImpl implements AppModule_ContributeActivityInjector.HomeActivitySubcomponent {
    private HomeActivitySubcomponentImpl(HomeActivity activity) {

    }

    @Override
    public void inject(HomeActivity activity) {
      injectHomeActivity(activity);
    }

    /**
     * Nine members. Both analytics service fields come from one DoubleCheck provider and so hold
     * the same object.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticsServiceProvider.get());
      BaseActivity_MembersInjector.injectSiteMap(instance, getSiteMapLookup());
      BaseActivity_MembersInjector.injectBaseConfigurationViewModel(instance, getBaseConfigurationViewModel());
      BaseActivity_MembersInjector.injectCastStateChangeEventMessenger(instance, providesOnCastStateChangeEventMessengerProvider.get());
      // The home view model's own chain calls the manager getter, and the next line calls it
      // again, so each injection asks for that manager twice.
      HomeActivity_MembersInjector.injectViewModel(instance, getHomeViewModel());
      HomeActivity_MembersInjector.injectZendeskManager(instance, getZendeskManager());
      HomeActivity_MembersInjector.injectZendeskChat(instance, getZendeskChat());
      // Uses proxyProvidesChromecastHelper, not the new-helper method DetailActivity and
      // PlayerActivity use.
      HomeActivity_MembersInjector.injectChromecastHelper(instance, ChromecastModule_ProvidesChromecastHelperFactory.proxyProvidesChromecastHelper(chromecastModule));
      HomeActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticsServiceProvider.get());
      return instance;
    }
  }

  /**
   * Builds the component; only ActivityModule can be supplied, and the other six modules are
   * always default instances.
   */
  public static final class Builder {
    private DomainServicesModule domainServicesModule;

    private ViewModelsModule viewModelsModule;

    private NavigationComponentsModule navigationComponentsModule;

    private ChromecastModule chromecastModule;

    private SystemServicesModule systemServicesModule;

    private InteractorsModule interactorsModule;

    private ActivityModule activityModule;

    private Builder() {
    }

    /**
     * The only setter. A null module throws NullPointerException here rather than at build.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Fills missing modules and creates the component. A second build call reuses the modules
     * created by the first, so two components from one Builder share module instances.
     */
    public AppComponent build() {
      if (chromecastModule == null) {
        this.chromecastModule = new ChromecastModule();
      }
      if (systemServicesModule == null) {
        this.systemServicesModule = new SystemServicesModule();
      }
      // Throws IllegalStateException when activityModule was never set; the two defaults made
      // above it stay in the builder's fields.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (interactorsModule == null) {
        this.interactorsModule = new InteractorsModule();
      }
      if (domainServicesModule == null) {
        this.domainServicesModule = new DomainServicesModule();
      }
      if (viewModelsModule == null) {
        this.viewModelsModule = new ViewModelsModule();
      }
      if (navigationComponentsModule == null) {
        this.navigationComponentsModule = new NavigationComponentsModule();
      }
      // Passes modules in the constructor's parameter order, which differs from the order of the
      // checks above.
      return new DaggerAppComponent(chromecastModule, systemServicesModule, activityModule, interactorsModule, domainServicesModule, viewModelsModule, navigationComponentsModule);
    }
  }
}
