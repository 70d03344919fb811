package br.jalvenex.play.di.jalvenex.v2;

import axis.android.sdk.client.account.AccountModel;

import br.jalvenex.android.DomainServicesModule;
import br.jalvenex.android.DomainServicesModule_ProfileDetailNetworkSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvideDeviceTypeFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesAccountNetworkSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesAccountRepositoryFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesAuthenticationServiceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesAuthorizationNetworkSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesAuthorizationRepositoryFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesConfigurationNetSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesConfigurationRepositoryFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesConfigurationServiceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesProfileRepositoryFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesTokenRepositoryFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesTokenServiceFactory;
import br.jalvenex.android.authentication.repository.cache.AuthorizationCachedSource;
import br.jalvenex.android.authentication.repository.cache.AuthorizationCachedSource_Factory;
import br.jalvenex.android.authentication.repository.cache.SignUpProgressLocalSource_Factory;
import br.jalvenex.play.di.jalvenex.ActivityModule;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvideAccountModelFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvideApiHandlerFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvideConfigModelFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvideContextFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvideProfileModelFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvideSessionManagerFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvideJalvenexAuthenticationFlowFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvidesAuthenticationStatePersistenceFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvidesConfigManagerFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvidesJalvenexAuthenticationEventsObserverFactory;
import br.jalvenex.play.di.jalvenex.ChromecastModule;
import br.jalvenex.play.di.jalvenex.ChromecastModule_ProvidesCastContextFactory;
import br.jalvenex.play.di.jalvenex.ChromecastModule_ProvidesCastStateChannelServiceInteractorFactory;
import br.jalvenex.play.di.jalvenex.ChromecastModule_ProvidesChannelServiceFactory;
import br.jalvenex.play.di.jalvenex.ChromecastModule_ProvidesChromecastAnalyticsInteractorFactory;
import br.jalvenex.play.di.jalvenex.ChromecastModule_ProvidesChromecastHelperFactory;
import br.jalvenex.play.di.jalvenex.InteractorsModule;
import br.jalvenex.play.di.jalvenex.InteractorsModule_ProvidesConfigurationInteractorFactory;
import br.jalvenex.play.di.jalvenex.NavigationComponentsModule;
import br.jalvenex.play.di.jalvenex.SystemServicesModule;
import br.jalvenex.play.di.jalvenex.SystemServicesModule_ProvidesAnalyticsParamBuilderFactory;
import br.jalvenex.play.di.jalvenex.SystemServicesModule_ProvidesAnalyticsServiceFactory;
import br.jalvenex.play.di.jalvenex.SystemServicesModule_ProvidesFirebaseAnalyticsFactory;
import br.jalvenex.play.di.jalvenex.SystemServicesModule_ProvidesLoggerFactory;
import br.jalvenex.play.di.jalvenex.SystemServicesModule_ProvidesPreferenceRepositoryFactory;
import br.jalvenex.play.di.jalvenex.SystemServicesModule_ProvidesJalvenexAnalyticsManagerFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Application-level component that wires module providers into one object graph. All provider
 * fields are assigned once, in initialize, and after that they only hand out instances. Bindings
 * wrapped in DoubleCheck yield one instance for the life of this component. The rest go back to
 * their factory on every get().
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each subcomponent builder provider below has a get() that returns a new builder. A builder set
   * up for one injection is therefore never handed to the next one.
   */
  private Provider<AppModule_ContributesAccountActivateDeviceActivity.AccountActivateDeviceActivitySubcomponent.Builder>
      accountActivateDeviceActivitySubcomponentBuilderProvider;

  private Provider<AppModule_ContributesAccountDetailsReadFragment.AccountDetailsReadFragmentSubcomponent.Builder>
      accountDetailsReadFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesAccountEditDetailsFragment.AccountEditDetailsFragmentSubcomponent.Builder>
      accountEditDetailsFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesAccountSettingsActivity.AccountSettingsActivitySubcomponent.Builder>
      accountSettingsActivitySubcomponentBuilderProvider;

  private Provider<AppModule_ContributesAccountSettingsFragment.AccountSettingsFragmentSubcomponent.Builder>
      accountSettingsFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesAccountSettingsHeaderFragment.AccountSettingsHeaderFragmentSubcomponent.Builder>
      accountSettingsHeaderFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesAccountSettingsMyListFragment.AccountSettingsMyListFragmentSubcomponent.Builder>
      accountSettingsMyListFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesAuthenticationActivity.AuthenticationActivitySubcomponent.Builder>
      authenticationActivitySubcomponentBuilderProvider;

  /**
   * Kept as a field because the authorization repository binding takes this provider. It is built
   * through the class's own factory rather than a module method, so it takes no module argument.
   */
  private Provider<AuthorizationCachedSource> authorizationCachedSourceProvider;

  private Provider<AppModule_ContributesBaseActivity.BaseActivitySubcomponent.Builder>
      baseActivitySubcomponentBuilderProvider;

  private Provider<AppModule_ContributesCategoryFragment.CategoryFragmentSubcomponent.Builder>
      categoryFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesDetailActivity.DetailActivitySubcomponent.Builder>
      detailActivitySubcomponentBuilderProvider;

  private Provider<AppModule_ContributesDeviceActivateFragment.DeviceActivateFragmentSubcomponent.Builder>
      deviceActivateFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesDeviceManagementFragment.DeviceManagementFragmentSubcomponent.Builder>
      deviceManagementFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesDeviceManagementListFragment.DeviceManagementListFragmentSubcomponent.Builder>
      deviceManagementListFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesDeviceRenameFragment.DeviceRenameFragmentSubcomponent.Builder>
      deviceRenameFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributeForcedAppUpdateActivity.ForcedAppUpdateActivitySubcomponent.Builder>
      forcedAppUpdateActivitySubcomponentBuilderProvider;

  private Provider<AppModule_ContributesGloboProfilePreferencesFragment.GloboProfilePreferencesFragmentSubcomponent.Builder>
      globoProfilePreferencesFragmentSubcomponentBuilderProvider;

  /**
   * The contributing module and the subcomponent are named differently here (Convidado vs Guest).
   * A rename or search has to cover both names.
   */
  private Provider<AppModule_ContributesConvidadoFragment.GuestFragmentSubcomponent.Builder>
      guestFragmentSubcomponentBuilderProvider;

  /**
   * The home activity subcomponent is declared inside AppModule_ContributeActivityInjector, not a
   * module named after the home activity. Look it up by the subcomponent name.
   */
  private Provider<AppModule_ContributeActivityInjector.HomeActivitySubcomponent.Builder>
      homeActivitySubcomponentBuilderProvider;

  private Provider<AppModule_ContributesItemDetailFragment.ItemDetailFragmentSubcomponent.Builder>
      itemDetailFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesMessageDialogFragment.MessageDialogFragmentSubcomponent.Builder>
      messageDialogFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributeMpxChangePasswordActivity.MpxChangePasswordActivitySubcomponent.Builder>
      mpxChangePasswordActivitySubcomponentBuilderProvider;

  private Provider<AppModule_ContributesMpxChangePasswordFragment.MpxChangePasswordFragmentSubcomponent.Builder>
      mpxChangePasswordFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesMpxForgotEmailResetFragment.MpxForgotEmailResetFragmentSubcomponent.Builder>
      mpxForgotEmailResetFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesMpxForgotPasswordEditFragment.MpxForgotPasswordEditFragmentSubcomponent.Builder>
      mpxForgotPasswordEditFragmentSubcomponentBuilderProvider;

  private Provider<AppModule_ContributesMpxForgotPasswordFragment.MpxForgotPasswordFragmentSubcomponent.Builder>
      mpxForgotPasswordFragmentSubcomponentBuilderProvider;

  /**
   * Kept as a field so the account repository binding can take it. It is not wrapped in
   * DoubleCheck, so each get() goes back to ActivityModule.
   */
  private Provider<AccountModel> provideAccountModelProvider;

  /**
   * Every provider field is null until this method assigns it, so this must run before anything
   * reads them. The order of the assignments matters. Each create(...) call receives the current
   * value of the provider fields passed to it. A field used as an argument must therefore be
   * assigned on an earlier line. Moving an assignment below its first use would hand null to that
   * factory.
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
    // Anonymous Provider whose get() builds a fresh builder on every call instead of caching one.
    // The same pattern repeats for every subcomponent below.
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
    // The module is named SignInSelect but the subcomponent is named SignInSelection. Both
    // spellings are in use.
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
    // The module is named WatchHistoryActivity but the subcomponent is named
    // WatchedHistoryActivity. Both spellings are in use.
    this.watchedHistoryActivitySubcomponentBuilderProvider =
        new Provider<AppModule_ContributesWatchHistoryActivity.WatchedHistoryActivitySubcomponent.Builder>() {
          @Override
          public AppModule_ContributesWatchHistoryActivity.WatchedHistoryActivitySubcomponent.Builder get() {
            return new WatchedHistoryActivitySubcomponentBuilder();
          }
        };
    // Two different SearchFragmentSubcomponent types exist. This one comes from
    // AppModule_ContributesSearchFragment, and the other from
    // AppModule_ContributesSearchFragmentAxis. The AM_CSF_ and AM_CSFA_ builder prefixes keep the
    // two builder classes apart. The two providers are not interchangeable, because their Builder
    // types belong to different contributing modules.
    this.searchFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesSearchFragment.SearchFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesSearchFragment.SearchFragmentSubcomponent.Builder get() {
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
    // The trailing 2 only keeps this field apart from the search provider above. This one serves
    // the Axis-contributed SearchFragmentSubcomponent.
    this.searchFragmentSubcomponentBuilderProvider2 =
        new Provider<AppModule_ContributesSearchFragmentAxis.SearchFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesSearchFragmentAxis.SearchFragmentSubcomponent.Builder get() {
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
    this.newPlayerFragmentSubcomponentBuilderProvider =
        new Provider<AppModule_ContributesNewPlayerFragment.NewPlayerFragmentSubcomponent.Builder>() {
          @Override
          public AppModule_ContributesNewPlayerFragment.NewPlayerFragmentSubcomponent.Builder get() {
            return new NewPlayerFragmentSubcomponentBuilder();
          }
        };
    // Cached with DoubleCheck, so the authentication flow built below always receives the same
    // observer instance. It must be assigned before that flow.
    this.providesJalvenexAuthenticationEventsObserverProvider =
        DoubleCheck.provider(
            ActivityModule_ProvidesJalvenexAuthenticationEventsObserverFactory.create(
                activityModuleParam));
    // The context provider is the root of the preference repository, Firebase Analytics, analytics
    // param builder and cast context bindings below. It has to stay ahead of all of them.
    this.provideContextProvider =
        ActivityModule_ProvideContextFactory.create(activityModuleParam);
    // Not cached, so each get() asks the module again. The authentication state persistence and
    // both local sources (authorization cache and sign-up progress) resolve through this same
    // provider.
    this.providesPreferenceRepositoryProvider =
        SystemServicesModule_ProvidesPreferenceRepositoryFactory.create(
            systemServicesModuleParam, provideContextProvider);
    // Not wrapped itself. The flow that consumes it is cached, though, so the flow resolves it
    // only when the flow is first built.
    this.providesAuthenticationStatePersistenceProvider =
        ActivityModule_ProvidesAuthenticationStatePersistenceFactory.create(
            activityModuleParam, providesPreferenceRepositoryProvider);
    // One authentication flow per component. DoubleCheck calls the factory only on the first get()
    // and returns that instance afterwards, including to the analytics service assigned near the
    // end.
    this.provideJalvenexAuthenticationFlowProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideJalvenexAuthenticationFlowFactory.create(
                activityModuleParam,
                providesJalvenexAuthenticationEventsObserverProvider,
                providesAuthenticationStatePersistenceProvider));
    // The Firebase Analytics handle is derived from the context. The analytics manager on the next
    // step depends on it, so this assignment must come first.
    this.providesFirebaseAnalyticsProvider =
        SystemServicesModule_ProvidesFirebaseAnalyticsFactory.create(
            systemServicesModuleParam, provideContextProvider);
    this.providesJalvenexAnalyticsManagerProvider =
        SystemServicesModule_ProvidesJalvenexAnalyticsManagerFactory.create(
            systemServicesModuleParam, providesFirebaseAnalyticsProvider);
    // Shared by every network source below: configuration, authorization, profile detail and
    // account. It is not cached here, so each source resolves the handler through the module.
    this.provideApiHandlerProvider =
        ActivityModule_ProvideApiHandlerFactory.create(activityModuleParam);
    // The device type feeds only the configuration network source.
    this.provideDeviceTypeProvider =
        DomainServicesModule_ProvideDeviceTypeFactory.create(domainServicesModuleParam);
    // Net source, then repository, then service: each step wraps the previous provider. These
    // three assignments must keep this order.
    this.providesConfigurationNetSourceProvider =
        DomainServicesModule_ProvidesConfigurationNetSourceFactory.create(
            domainServicesModuleParam, provideApiHandlerProvider, provideDeviceTypeProvider);
    this.providesConfigurationRepositoryProvider =
        DomainServicesModule_ProvidesConfigurationRepositoryFactory.create(
            domainServicesModuleParam, providesConfigurationNetSourceProvider);
    this.providesConfigurationServiceProvider =
        DomainServicesModule_ProvidesConfigurationServiceFactory.create(
            domainServicesModuleParam, providesConfigurationRepositoryProvider);
    // The authorization network source needs only the API handler. It joins the cached and sign-up
    // sources in the repository below.
    this.providesAuthorizationNetworkSourceProvider =
        DomainServicesModule_ProvidesAuthorizationNetworkSourceFactory.create(
            domainServicesModuleParam, provideApiHandlerProvider);
    // Used by both the authorization repository and the token repository. It is not cached here,
    // so whether both see one manager depends on what ActivityModule returns.
    this.provideSessionManagerProvider =
        ActivityModule_ProvideSessionManagerFactory.create(activityModuleParam);
    // The logger must be assigned before the two local sources and the authorization repository,
    // which all take it.
    this.providesLoggerProvider =
        SystemServicesModule_ProvidesLoggerFactory.create(systemServicesModuleParam);
    // Both local sources read through the same preference repository and logger providers.
    this.authorizationCachedSourceProvider =
        AuthorizationCachedSource_Factory.create(
            providesPreferenceRepositoryProvider, providesLoggerProvider);
    this.signUpProgressLocalSourceProvider =
        SignUpProgressLocalSource_Factory.create(
            providesPreferenceRepositoryProvider, providesLoggerProvider);
    // Takes five providers. All of them, including the cached source and the sign-up progress
    // source, must be assigned above this line.
    this.providesAuthorizationRepositoryProvider =
        DomainServicesModule_ProvidesAuthorizationRepositoryFactory.create(
            domainServicesModuleParam,
            providesAuthorizationNetworkSourceProvider,
            provideSessionManagerProvider,
            authorizationCachedSourceProvider,
            signUpProgressLocalSourceProvider,
            providesLoggerProvider);
    // Start of the profile chain: the network source plus the profile model feed the profile
    // repository.
    this.profileDetailNetworkSourceProvider =
        DomainServicesModule_ProfileDetailNetworkSourceFactory.create(
            domainServicesModuleParam, provideApiHandlerProvider);
    this.provideProfileModelProvider =
        ActivityModule_ProvideProfileModelFactory.create(activityModuleParam);
    this.providesProfileRepositoryProvider =
        DomainServicesModule_ProvidesProfileRepositoryFactory.create(
            domainServicesModuleParam,
            profileDetailNetworkSourceProvider,
            provideProfileModelProvider);
    // Start of the account chain: the network source plus the account model feed the account
    // repository.
    this.providesAccountNetworkSourceProvider =
        DomainServicesModule_ProvidesAccountNetworkSourceFactory.create(
            domainServicesModuleParam, provideApiHandlerProvider);
    this.provideAccountModelProvider =
        ActivityModule_ProvideAccountModelFactory.create(activityModuleParam);
    this.providesAccountRepositoryProvider =
        DomainServicesModule_ProvidesAccountRepositoryFactory.create(
            domainServicesModuleParam,
            providesAccountNetworkSourceProvider,
            provideAccountModelProvider);
    // Needs the authorization, profile and account repositories. Those three chains do not depend
    // on each other, but all must be complete before this line.
    this.providesAuthenticationServiceProvider =
        DomainServicesModule_ProvidesAuthenticationServiceFactory.create(
            domainServicesModuleParam,
            providesAuthorizationRepositoryProvider,
            providesProfileRepositoryProvider,
            providesAccountRepositoryProvider);
    this.providesConfigManagerProvider =
        ActivityModule_ProvidesConfigManagerFactory.create(activityModuleParam);
    // Cached, so there is one configuration interactor per component. The config model on the next
    // step and the cast state interactor further down both take this cached provider, so they work
    // with the same instance.
    this.providesConfigurationInteractorProvider =
        DoubleCheck.provider(
            InteractorsModule_ProvidesConfigurationInteractorFactory.create(
                interactorsModuleParam,
                providesConfigurationServiceProvider,
                providesAuthenticationServiceProvider,
                providesConfigManagerProvider));
    // The config model is not cached, but it is built from the cached interactor. Every config
    // model therefore resolves against the same interactor.
    this.provideConfigModelProvider =
        ActivityModule_ProvideConfigModelFactory.create(
            activityModuleParam, providesConfigurationInteractorProvider);
    // The analytics param builder is built from the context. The analytics service below is its
    // only consumer here.
    this.providesAnalyticsParamBuilderProvider =
        SystemServicesModule_ProvidesAnalyticsParamBuilderFactory.create(
            systemServicesModuleParam, provideContextProvider);
    // The token repository depends only on the session manager. The token service wraps it and is
    // consumed by the analytics service.
    this.providesTokenRepositoryProvider =
        DomainServicesModule_ProvidesTokenRepositoryFactory.create(
            domainServicesModuleParam, provideSessionManagerProvider);
    this.providesTokenServiceProvider =
        DomainServicesModule_ProvidesTokenServiceFactory.create(
            domainServicesModuleParam, providesTokenRepositoryProvider);
    // Cached analytics service. Its five inputs are the authentication flow, analytics manager,
    // config model, param builder and token service, and all must be assigned above. Because it is
    // cached, the uncached inputs among them are resolved only on its first get().
    this.providesAnalyticsServiceProvider =
        DoubleCheck.provider(
            SystemServicesModule_ProvidesAnalyticsServiceFactory.create(
                systemServicesModuleParam,
                provideJalvenexAuthenticationFlowProvider,
                providesJalvenexAnalyticsManagerProvider,
                provideConfigModelProvider,
                providesAnalyticsParamBuilderProvider,
                providesTokenServiceProvider));
    // Not cached: the cast state interactor and the channel service each resolve the cast context
    // through the module separately.
    this.providesCastContextProvider =
        ChromecastModule_ProvidesCastContextFactory.create(
            chromecastModuleParam, provideContextProvider);
    // Depends on the cached configuration interactor, so it must stay below that assignment.
    this.providesCastStateChannelServiceInteractorProvider =
        ChromecastModule_ProvidesCastStateChannelServiceInteractorFactory.create(
            chromecastModuleParam,
            providesCastContextProvider,
            providesConfigurationInteractorProvider);
    // Receives the cached analytics service provider. Chromecast analytics therefore goes through
    // the same service instance as other users of this component.
    this.providesChromecastAnalyticsInteractorProvider =
        ChromecastModule_ProvidesChromecastAnalyticsInteractorFactory.create(
            chromecastModuleParam, providesAnalyticsServiceProvider);
    // Cached. The cast context it is built with is taken once, on the first get().
    this.providesChannelServiceProvider =
        DoubleCheck.provider(
            ChromecastModule_ProvidesChannelServiceFactory.create(
                chromecastModuleParam, providesCastContextProvider));
    // The only Chromecast binding with no provider inputs, so its position in this sequence does
    // not affect any other binding.
    this.providesChromecastHelperProvider =
        ChromecastModule_ProvidesChromecastHelperFactory.create(chromecastModuleParam);
  }
}
