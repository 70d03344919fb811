package br.jalvenex.play.di.jalvenex.v2;

import android.content.Context;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.config.ConfigManager;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.system.services.log.Logger;
import axis.android.sdk.system.services.net.NetworkDetector;
import axis.android.sdk.system.services.preferences.PreferenceRepository;

import br.jalvenex.android.DomainServicesModule;
import br.jalvenex.android.account.token.TokenService;
import br.jalvenex.android.account.token.repository.TokenRepository;
import br.jalvenex.android.authentication.AuthenticationService;
import br.jalvenex.android.authentication.repository.AccountRepository;
import br.jalvenex.android.authentication.repository.AuthorizationRepository;
import br.jalvenex.android.authentication.repository.ProfileRepository;
import br.jalvenex.android.authentication.repository.cache.AuthorizationCachedSource;
import br.jalvenex.android.authentication.repository.cache.SignUpProgressLocalSource;
import br.jalvenex.android.authentication.repository.net.AccountNetworkSource;
import br.jalvenex.android.authentication.repository.net.AuthorizationNetworkSource;
import br.jalvenex.android.authentication.repository.net.ProfileDetailNetworkSource;
import br.jalvenex.android.config.ConfigurationService;
import br.jalvenex.android.config.repository.ConfigurationRepository;
import br.jalvenex.android.config.repository.net.ConfigurationNetSource;
import br.jalvenex.android.watched.WatchedHistoryService;
import br.jalvenex.android.watched.repository.WatchedRepository;
import br.jalvenex.android.watched.repository.net.WatchedNetSource;
import br.jalvenex.play.analytics.AnalyticsParamBuilder;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.analytics.JalvenexAnalyticsManager;
import br.jalvenex.play.analytics.VideoAnalyticsInfoStore;
import br.jalvenex.play.analytics.interactors.ChromecastAnalyticsInteractor;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.authentication.flow.v2.AuthenticationStatePersistence;
import br.jalvenex.play.bookmarks.BookmarkEventPublisher;
import br.jalvenex.play.chromecast.ChromecastPlaybackManager;
import br.jalvenex.play.chromecast.channels.interactors.CastStateChannelServiceInteractor;
import br.jalvenex.play.chromecast.channels.services.ChannelService;
import br.jalvenex.play.chromecast.events.OnCastStateChangeEventMessenger;
import br.jalvenex.play.chromecast.util.ChromecastMediaProvider;
import br.jalvenex.play.configuration.ConfigurationInteractor;
import br.jalvenex.play.devices.services.DeviceInformationService;
import br.jalvenex.play.di.jalvenex.ActivityModule;
import br.jalvenex.play.di.jalvenex.ChromecastModule;
import br.jalvenex.play.di.jalvenex.InteractorsModule;
import br.jalvenex.play.di.jalvenex.SystemServicesModule;
import br.jalvenex.play.di.jalvenex.ViewModelsModule;
import br.jalvenex.play.mylist.MyListEventsPublisher;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.navigation.watched.WatchedItemEventsPublisher;
import br.jalvenex.play.player.event.EventTracker;
import br.jalvenex.play.player.flow.PlayerPageFlow;
import br.jalvenex.play.player.flow.PlayerPageNavigator;

import co.pelberix.chromecast.ChromecastHelper;

import com.google.android.gms.cast.framework.CastContext;
import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

/**
 * Generated dependency injection component.
 * Holds the providers for subcomponent builders, the provider fields for the app's
 * services, repositories and views, and the module instances.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * None of these Provider fields is final or has an initializer, so each one is null until it is
   * assigned. Calling get() on one before then throws NullPointerException. They can stay
   * non-final only because nothing forces them to be set in the constructor. Making them final
   * would require every constructor to assign each one exactly once.
   */
  private Provider<AppModule_ContributesSignInSelectFragment.SignInSelectionFragmentSubcomponent.Builder> signInSelectionFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesSignInMpxFragment.SignInMpxFragmentSubcomponent.Builder> signInMpxFragmentSubcomponentBuilderProvider;

  /**
   * The field is named after GuestFragmentSubcomponent, not after its enclosing type
   * AppModule_ContributesConvidadoFragment. Search for the subcomponent name to find where this
   * builder is used.
   */
  private Provider<AppModule_ContributesConvidadoFragment.GuestFragmentSubcomponent.Builder> guestFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesRocketSignInFragment.RocketSignInFragmentSubcomponent.Builder> rocketSignInFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesOAuthFragment.OAuthFragmentSubcomponent.Builder> oAuthFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesBaseActivity.BaseActivitySubcomponent.Builder> baseActivitySubcomponentBuilderProvider;

  private Provider<AppModule_ContributesPinChangeFragment.PinChangeFragmentSubcomponent.Builder> pinChangeFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesAccountActivateDeviceActivity.AccountActivateDeviceActivitySubcomponent.Builder> accountActivateDeviceActivitySubcomponentBuilderProvider;

  private Provider<AppModule_ContributesAccountSettingsActivity.AccountSettingsActivitySubcomponent.Builder> accountSettingsActivitySubcomponentBuilderProvider;

  private Provider<AppModule_ContributesAccountSettingsFragment.AccountSettingsFragmentSubcomponent.Builder> accountSettingsFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesAccountSettingsHeaderFragment.AccountSettingsHeaderFragmentSubcomponent.Builder> accountSettingsHeaderFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesAccountDetailsReadFragment.AccountDetailsReadFragmentSubcomponent.Builder> accountDetailsReadFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesAccountEditDetailsFragment.AccountEditDetailsFragmentSubcomponent.Builder> accountEditDetailsFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesMessageDialogFragment.MessageDialogFragmentSubcomponent.Builder> messageDialogFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesDeviceRenameFragment.DeviceRenameFragmentSubcomponent.Builder> deviceRenameFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesDeviceManagementListFragment.DeviceManagementListFragmentSubcomponent.Builder> deviceManagementListFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesDeviceManagementFragment.DeviceManagementFragmentSubcomponent.Builder> deviceManagementFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesPinResetFragment.PinResetFragmentSubcomponent.Builder> pinResetFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesPinCreateFragment.PinCreateFragmentSubcomponent.Builder> pinCreateFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesPinCreateDialogFragment.PinCreateDialogFragmentSubcomponent.Builder> pinCreateDialogFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesParentalLockFragment.ParentalLockFragmentSubcomponent.Builder> parentalLockFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesParentalLockEditFragment.ParentalLockEditFragmentSubcomponent.Builder> parentalLockEditFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesProfileSwitchActivity.ProfileSwitchActivitySubcomponent.Builder> profileSwitchActivitySubcomponentBuilderProvider;

  private Provider<AppModule_ContributesProfileSwitchFragment.ProfileSwitchFragmentSubcomponent.Builder> profileSwitchFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesMyListFragment.MyListFragmentSubcomponent.Builder> myListFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesNavigationMyListFragment.NavigationMyListFragmentSubcomponent.Builder> navigationMyListFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesWatchHistoryFragment.WatchHistoryFragmentSubcomponent.Builder> watchHistoryFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesMyListActivity.MyListActivitySubcomponent.Builder> myListActivitySubcomponentBuilderProvider;

  /**
   * The enclosing type says WatchHistory and the subcomponent says WatchedHistory. Both spellings
   * are part of the type reference, so renaming either one breaks this declaration unless the type
   * is renamed too.
   */
  private Provider<AppModule_ContributesWatchHistoryActivity.WatchedHistoryActivitySubcomponent.Builder> watchedHistoryActivitySubcomponentBuilderProvider;

  /**
   * The simple name SearchFragmentSubcomponent also appears in the next field under a different
   * enclosing type. Keep the enclosing class on both references, because an import of the nested
   * simple name could bind to only one of them.
   */
  private Provider<AppModule_ContributesSearchFragment.SearchFragmentSubcomponent.Builder> searchFragmentSubcomponentBuilderProvider;

  /**
   * The "2" suffix is needed because this Builder is a distinct type that shares its simple name
   * with the one above. Java forbids two fields with the same name, and the two Builder types
   * cannot share one field.
   */
  private Provider<AppModule_ContributesSearchFragmentAxis.SearchFragmentSubcomponent.Builder> searchFragmentSubcomponentBuilderProvider2;

  private Provider<AppModule_ContributesPlayerActivity.PlayerActivitySubcomponent.Builder> playerActivitySubcomponentBuilderProvider;

  /**
   * The enclosing type AppModule_ContributeActivityInjector does not mention HomeActivity. The
   * nested subcomponent name and this field name are the only links to it.
   */
  private Provider<AppModule_ContributeActivityInjector.HomeActivitySubcomponent.Builder> homeActivitySubcomponentBuilderProvider;

  private Provider<AppModule_ContributesCategoryFragment.CategoryFragmentSubcomponent.Builder> categoryFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesDetailActivity.DetailActivitySubcomponent.Builder> detailActivitySubcomponentBuilderProvider;

  private Provider<AppModule_ContributesAuthenticationActivity.AuthenticationActivitySubcomponent.Builder> authenticationActivitySubcomponentBuilderProvider;

  private Provider<AppModule_ContributesProfileEditFragment.ProfileEditFragmentSubcomponent.Builder> profileEditFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesProfilePreferencesReadFragment.ProfilePreferencesReadFragmentSubcomponent.Builder> profilePreferencesReadFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesProfilePreferencesEditFragment.ProfilePreferencesEditFragmentSubcomponent.Builder> profilePreferencesEditFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesProvidersFragment.ProvidersFragmentSubcomponent.Builder> providersFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesProfileAddFragment.ProfileAddFragmentSubcomponent.Builder> profileAddFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesProfileDetailsFragment.ProfileDetailsFragmentSubcomponent.Builder> profileDetailsFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesProfileDetailsMpxFragment.ProfileDetailsMpxFragmentSubcomponent.Builder> profileDetailsMpxFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesProfileDetailsMpxCancelledFragment.ProfileDetailsMpxCancelledFragmentSubcomponent.Builder> profileDetailsMpxCancelledFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesProfileDetailsMoreFragment.ProfileDetailsMoreFragmentSubcomponent.Builder> profileDetailsMoreFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesProfileManagementFragment.ProfileManagementFragmentSubcomponent.Builder> profileManagementFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesGloboProfilePreferencesFragment.GloboProfilePreferencesFragmentSubcomponent.Builder> globoProfilePreferencesFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesItemDetailFragment.ItemDetailFragmentSubcomponent.Builder> itemDetailFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesNewPlayerFragment.NewPlayerFragmentSubcomponent.Builder> newPlayerFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesMpxSignedInCancelledFragment.MpxSignedInCancelledFragmentSubcomponent.Builder> mpxSignedInCancelledFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesMpxChangePasswordFragment.MpxChangePasswordFragmentSubcomponent.Builder> mpxChangePasswordFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesMpxForgotPasswordFragment.MpxForgotPasswordFragmentSubcomponent.Builder> mpxForgotPasswordFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesMpxForgotPasswordEditFragment.MpxForgotPasswordEditFragmentSubcomponent.Builder> mpxForgotPasswordEditFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesMpxForgotPasswordResendFragment.MpxForgotPasswordResendFragmentSubcomponent.Builder> mpxForgotPasswordResendFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesMpxForgotPasswordResetFragment.MpxForgotPasswordResetFragmentSubcomponent.Builder> mpxForgotPasswordResetFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesMpxForgotEmailResetFragment.MpxForgotEmailResetFragmentSubcomponent.Builder> mpxForgotEmailResetFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesJalvenexExpandedControllerActivity.JalvenexExpandedControllerActivitySubcomponent.Builder> jalvenexExpandedControllerActivitySubcomponentBuilderProvider;

  private Provider<AppModule_ContributesAccountSettingsMyListFragment.AccountSettingsMyListFragmentSubcomponent.Builder> accountSettingsMyListFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesDeviceActivateFragment.DeviceActivateFragmentSubcomponent.Builder> deviceActivateFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesProfilesDisplayFragment.ProfilesDisplayFragmentSubcomponent.Builder> profilesDisplayFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributeSplashActivity.SplashActivitySubcomponent.Builder> splashActivitySubcomponentBuilderProvider;

  private Provider<AppModule_ContributeMpxChangePasswordActivity.MpxChangePasswordActivitySubcomponent.Builder> mpxChangePasswordActivitySubcomponentBuilderProvider;

  private Provider<AppModule_ContributeForcedAppUpdateActivity.ForcedAppUpdateActivitySubcomponent.Builder> forcedAppUpdateActivitySubcomponentBuilderProvider;

  /**
   * From here on each field wraps one binding of the app graph instead of a subcomponent builder.
   * Whether get() hands back a new instance or a shared one depends on how that binding is scoped,
   * not on this field.
   */
  private Provider<Context> provideContextProvider;

  private Provider<ConfigModel> provideConfigModelProvider;

  /**
   * A bare String binding: nothing in the type says what the value means. The field name is the
   * only label, so do not reuse this provider for any other String.
   */
  private Provider<String> provideDeviceTypeProvider;

  private Provider<ApiHandler> provideApiHandlerProvider;

  private Provider<ConfigManager> providesConfigManagerProvider;

  private Provider<NetworkDetector> providesNetworkDetectorProvider;

  private Provider<PreferenceRepository> providesPreferenceRepositoryProvider;

  private Provider<ProfileModel> provideProfileModelProvider;

  private Provider<SessionManager> provideSessionManagerProvider;

  private Provider<AccountModel> provideAccountModelProvider;

  private Provider<Logger> providesLoggerProvider;

  private Provider<AuthorizationCachedSource> authorizationCachedSourceProvider;

  private Provider<ProfileDetailNetworkSource> profileDetailNetworkSourceProvider;

  private Provider<AuthenticationFlow> provideJalvenexAuthenticationFlowProvider;

  private Provider<AccountNavigator> providesAccountNavigatorProvider;

  private Provider<AccountNetworkSource> providesAccountNetworkSourceProvider;

  private Provider<AccountRepository> providesAccountRepositoryProvider;

  private Provider<AnalyticsParamBuilder> providesAnalyticsParamBuilderProvider;

  private Provider<AnalyticsService> providesAnalyticsServiceProvider;

  private Provider<AuthenticationService> providesAuthenticationServiceProvider;

  private Provider<AuthenticationStatePersistence> providesAuthenticationStatePersistenceProvider;

  /**
   * AuthenticationStateUpdater comes from the authentication.flow package, while
   * AuthenticationFlow, AuthenticationEventObserver and AuthenticationStatePersistence come from
   * authentication.flow.v2. Keep each import pointing at its own package when editing these
   * fields.
   */
  private Provider<AuthenticationStateUpdater> providesAuthenticationStateUpdaterProvider;

  private Provider<AuthorizationNetworkSource> providesAuthorizationNetworkSourceProvider;

  private Provider<AuthorizationRepository> providesAuthorizationRepositoryProvider;

  private Provider<BookmarkEventPublisher> providesBookmarkEventPublisherProvider;

  private Provider<CastContext> providesCastContextProvider;

  private Provider<CastStateChannelServiceInteractor> providesCastStateChannelServiceInteractorProvider;

  private Provider<ChannelService> providesChannelServiceProvider;

  private Provider<ChromecastAnalyticsInteractor> providesChromecastAnalyticsInteractorProvider;

  private Provider<ChromecastHelper> providesChromecastHelperProvider;

  /**
   * The name ends in "Provider" only once because the wrapped type is itself called
   * ChromecastMediaProvider. This field is the javax.inject.Provider around it, so call get() to
   * reach the ChromecastMediaProvider instance.
   */
  private Provider<ChromecastMediaProvider> providesChromecastMediaProvider;

  private Provider<ChromecastPlaybackManager> providesChromecastPlaybackManagerProvider;

  private Provider<ConfigurationInteractor> providesConfigurationInteractorProvider;

  private Provider<ConfigurationNetSource> providesConfigurationNetSourceProvider;

  private Provider<ConfigurationRepository> providesConfigurationRepositoryProvider;

  private Provider<ConfigurationService> providesConfigurationServiceProvider;

  private Provider<DeviceInformationService> providesDeviceInformationServiceProvider;

  private Provider<FirebaseAnalytics> providesFirebaseAnalyticsProvider;

  private Provider<MyListEventsPublisher> providesMyListEventsPublisherProvider;

  private Provider<OnCastStateChangeEventMessenger> providesOnCastStateChangeEventMessengerProvider;

  private Provider<EventTracker> providesPlayerEventTrackerProvider;

  private Provider<PlayerPageFlow> providesPlayerFlowProvider;

  private Provider<PlayerPageNavigator> providesPlayerPageNavigatorProvider;

  private Provider<ProfileRepository> providesProfileRepositoryProvider;

  private Provider<JalvenexAnalyticsManager> providesJalvenexAnalyticsManagerProvider;

  private Provider<AuthenticationEventObserver> providesJalvenexAuthenticationEventsObserverProvider;

  private Provider<TokenRepository> providesTokenRepositoryProvider;

  private Provider<TokenService> providesTokenServiceProvider;

  private Provider<VideoAnalyticsInfoStore> providesVideoAnalyticsInfoStoreProvider;

  private Provider<WatchedHistoryService> providesWatchedHistoryServiceProvider;

  private Provider<WatchedItemEventsPublisher> providesWatchedItemEventsPublisherProvider;

  private Provider<WatchedNetSource> providesWatchedNetSourceProvider;

  private Provider<WatchedRepository> providesWatchedRepositoryProvider;

  private Provider<SignUpProgressLocalSource> signUpProgressLocalSourceProvider;

  /**
   * Unlike the providers above, the module fields are final. Each one is assigned exactly once per
   * constructor, so a component keeps the same module objects for its whole life. Using a
   * different module instance means building a new component.
   */
  private final ChromecastModule chromecastModule;

  private final ActivityModule activityModule;

  private final SystemServicesModule systemServicesModule;

  private final ViewModelsModule viewModelsModule;

  private final DomainServicesModule domainServicesModule;

  private final InteractorsModule interactorsModule;
}
