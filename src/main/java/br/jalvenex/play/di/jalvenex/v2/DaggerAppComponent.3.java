package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.android.DomainServicesModule;
import br.jalvenex.android.DomainServicesModule_ProvidesAccountDetailsNetworkSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesAccountDetailsRepositoryFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesAccountDetailsUpdateNetworkSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesAccountServiceFactory;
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
import br.jalvenex.android.DomainServicesModule_ProvidesProfileServiceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesProfileUpdateNetSourceFactory;
import br.jalvenex.android.DomainServicesModule_ProvidesUpdateProfileRepositoryFactory;
import br.jalvenex.android.account.AccountService;
import br.jalvenex.android.account.password.PasswordService;
import br.jalvenex.android.account.password.repository.PasswordRepository;
import br.jalvenex.android.account.password.repository.net.PasswordNetSource;
import br.jalvenex.android.account.repository.AccountDetailsRepository;
import br.jalvenex.android.account.repository.net.AccountDetailsNetworkSource;
import br.jalvenex.android.account.repository.net.AccountDetailsUpdateNetworkSource;
import br.jalvenex.android.common.repositories.net.CustomTokenApiHandler;
import br.jalvenex.android.pin.PinService;
import br.jalvenex.android.pin.repository.PinRepository;
import br.jalvenex.android.pin.repository.net.PinResetNetSource;
import br.jalvenex.android.pin.repository.net.PinTokenNetSource;
import br.jalvenex.android.pin.repository.net.PinUpdateNetSource;
import br.jalvenex.android.profile.ProfileMyListService;
import br.jalvenex.android.profile.ProfileService;
import br.jalvenex.android.profile.repository.ProfileMyListRepository;
import br.jalvenex.android.profile.repository.ProfileUpdateRepository;
import br.jalvenex.android.profile.repository.net.ProfileMyListNetworkSource;
import br.jalvenex.android.profile.repository.net.ProfileUpdateNetSource;
import br.jalvenex.play.account.flows.PinEntryMediator;
import br.jalvenex.play.account.viewmodels.AccountDetailsDisplayViewModel;
import br.jalvenex.play.account.viewmodels.AccountSettingsHeaderViewModel;
import br.jalvenex.play.account.viewmodels.AccountSettingsViewModel;
import br.jalvenex.play.account.viewmodels.MpxChangePasswordViewModel;
import br.jalvenex.play.account.viewmodels.PinChangeViewModel;
import br.jalvenex.play.account.viewmodels.PinCreateViewModel;
import br.jalvenex.play.account.viewmodels.PinResetViewModel;
import br.jalvenex.play.account.viewmodels.ProfileDisplayViewModel;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.authentication.viewmodels.MpxForgotEmailResetViewModel;
import br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordEditViewModel;
import br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordResendViewModel;
import br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordResetViewModel;
import br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordViewModel;
import br.jalvenex.play.authentication.viewmodels.ProfileDetailsMpxCancelledViewModel;
import br.jalvenex.play.authentication.viewmodels.ProfileDetailsMpxViewModel;
import br.jalvenex.play.di.jalvenex.ActivityModule;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvideApiHandlerFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvideSessionManagerFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvidesLimitedTokenApiHandlerFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesAccountDetailsDisplayViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesAccountSettingsHeaderViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesAccountSettingsViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesMpxChangePasswordViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesMpxForgotEmailResetViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesMpxForgotPasswordEditViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesMpxForgotPasswordResendViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesMpxForgotPasswordResetViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesMpxForgotPasswordViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesNavigationMyListViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesPinChangeViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesPinCreateViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesPinEntryMediatorFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesPinResetViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesProfileDetailsMpxCancelledViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesProfileDetailsMpxViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesProfileDisplayViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesProfileEditViewModelFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesProfileManagementViewModelFactory;
import br.jalvenex.play.mylist.MyListEventsPublisher;
import br.jalvenex.play.mylist.viewmodels.NavigationMyListViewModel;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.profile.viewmodels.ProfileEditViewModel;
import br.jalvenex.play.profile.viewmodels.ProfileManagementViewModel;

import javax.inject.Provider;

/**
 * Builds the account, profile, PIN and password objects from three modules and five shared
 * providers. Each private getter calls the module's factory method directly, so nothing is cached
 * here. Two calls to the same getter ask the module twice, and any reuse depends on what the
 * module method returns. Java evaluates arguments left to right, so every provider and getter runs
 * in the order it appears in the argument list.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * These five providers are not final and are set outside the constructor. They must be assigned
   * before any getter below runs, or the matching get() throws NullPointerException. Whether get()
   * returns one shared instance or a new one each time is decided by the provider, not by this
   * class.
   */
  private Provider<MyListEventsPublisher> providesMyListEventsPublisherProvider;

  private Provider<AnalyticsService> providesAnalyticsServiceProvider;

  private Provider<AuthenticationFlow> provideJalvenexAuthenticationFlowProvider;

  private Provider<AuthenticationEventObserver> providesJalvenexAuthenticationEventsObserverProvider;

  private Provider<AccountNavigator> providesAccountNavigatorProvider;

  /**
   * The modules are final and are passed into every factory call, so module state is fixed for the
   * component's lifetime.
   */
  private final ActivityModule activityModule;

  private final ViewModelsModule viewModelsModule;

  private final DomainServicesModule domainServicesModule;

  /**
   * Takes the events observer from its provider and builds the four other collaborators through
   * getters on every call.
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

  private ProfileDetailsMpxCancelledViewModel getProfileDetailsMpxCancelledViewModel() {
    return ViewModelsModule_ProvidesProfileDetailsMpxCancelledViewModelFactory
        .proxyProvidesProfileDetailsMpxCancelledViewModel(
            viewModelsModule,
            providesJalvenexAuthenticationEventsObserverProvider.get(),
            getAuthenticationService(),
            getConfigModel());
  }

  /**
   * The session manager is obtained from the module again on each call and handed only to this
   * limited-token handler. No other getter here receives it.
   */
  private CustomTokenApiHandler getCustomTokenApiHandler() {
    return ActivityModule_ProvidesLimitedTokenApiHandlerFactory
        .proxyProvidesLimitedTokenApiHandler(
            activityModule,
            ActivityModule_ProvideSessionManagerFactory.proxyProvideSessionManager(activityModule));
  }

  /**
   * Takes two handlers: the module's plain API handler and the limited-token handler. Building one
   * net source calls the API handler, limited-token handler and session manager factories once
   * each.
   */
  private PasswordNetSource getPasswordNetSource() {
    return DomainServicesModule_ProvidesPasswordNetSourceFactory
        .proxyProvidesPasswordNetSource(
            domainServicesModule,
            ActivityModule_ProvideApiHandlerFactory.proxyProvideApiHandler(activityModule),
            getCustomTokenApiHandler());
  }

  private PasswordRepository getPasswordRepository() {
    return DomainServicesModule_ProvidesPasswordRepositoryFactory
        .proxyProvidesPasswordRepository(domainServicesModule, getPasswordNetSource());
  }

  /**
   * Each call rebuilds the whole chain: service, repository, net source, both handlers and the
   * session manager. That is six module calls per password service.
   */
  private PasswordService getPasswordService() {
    return DomainServicesModule_ProvidesPasswordServiceFactory
        .proxyProvidesPasswordService(domainServicesModule, getPasswordRepository());
  }

  /**
   * Pulls the authentication flow before the events observer, matching the factory's parameter
   * order. Swapping them would not compile, because the two types differ.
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
   * Needs the password service but not the config model, unlike the forgot-password view model
   * above.
   */
  private MpxForgotEmailResetViewModel getMpxForgotEmailResetViewModel() {
    return ViewModelsModule_ProvidesMpxForgotEmailResetViewModelFactory
        .proxyProvidesMpxForgotEmailResetViewModel(
            viewModelsModule,
            provideJalvenexAuthenticationFlowProvider.get(),
            providesJalvenexAuthenticationEventsObserverProvider.get(),
            getPasswordService());
  }

  private MpxForgotPasswordEditViewModel getMpxForgotPasswordEditViewModel() {
    return ViewModelsModule_ProvidesMpxForgotPasswordEditViewModelFactory
        .proxyProvidesMpxForgotPasswordEditViewModel(
            viewModelsModule,
            provideJalvenexAuthenticationFlowProvider.get(),
            providesJalvenexAuthenticationEventsObserverProvider.get(),
            getPasswordService());
  }

  /**
   * Needs only the password service. It takes neither the authentication flow nor the observer.
   */
  private MpxChangePasswordViewModel getMpxChangePasswordViewModel() {
    return ViewModelsModule_ProvidesMpxChangePasswordViewModelFactory
        .proxyProvidesMpxChangePasswordViewModel(viewModelsModule, getPasswordService());
  }

  /**
   * The only Mpx forgot-password view model here that takes no password service. It uses the
   * config model instead.
   */
  private MpxForgotPasswordResetViewModel getMpxForgotPasswordResetViewModel() {
    return ViewModelsModule_ProvidesMpxForgotPasswordResetViewModelFactory
        .proxyProvidesMpxForgotPasswordResetViewModel(
            viewModelsModule,
            provideJalvenexAuthenticationFlowProvider.get(),
            providesJalvenexAuthenticationEventsObserverProvider.get(),
            getConfigModel());
  }

  private MpxForgotPasswordResendViewModel getMpxForgotPasswordResendViewModel() {
    return ViewModelsModule_ProvidesMpxForgotPasswordResendViewModelFactory
        .proxyProvidesMpxForgotPasswordResendViewModel(
            viewModelsModule,
            provideJalvenexAuthenticationFlowProvider.get(),
            providesJalvenexAuthenticationEventsObserverProvider.get(),
            getPasswordService());
  }

  private AccountSettingsHeaderViewModel getAccountSettingsHeaderViewModel() {
    return ViewModelsModule_ProvidesAccountSettingsHeaderViewModelFactory
        .proxyProvidesAccountSettingsHeaderViewModel(viewModelsModule, getAuthenticationContext());
  }

  private AccountSettingsViewModel getAccountSettingsViewModel() {
    return ViewModelsModule_ProvidesAccountSettingsViewModelFactory
        .proxyProvidesAccountSettingsViewModel(
            viewModelsModule,
            providesAccountNavigatorProvider.get(),
            getAuthenticationContext(),
            getConfigModel());
  }

  /**
   * My-list calls use only the plain API handler. No limited-token handler is involved.
   */
  private ProfileMyListNetworkSource getProfileMyListNetworkSource() {
    return DomainServicesModule_ProvidesProfileMyListNetworkSourceFactory
        .proxyProvidesProfileMyListNetworkSource(
            domainServicesModule,
            ActivityModule_ProvideApiHandlerFactory.proxyProvideApiHandler(activityModule));
  }

  private ProfileMyListRepository getProfileMyListRepository() {
    return DomainServicesModule_ProvidesProfileMyListRepositoryFactory
        .proxyProvidesProfileMyListRepository(
            domainServicesModule, getProfileMyListNetworkSource());
  }

  private ProfileMyListService getProfileMyListService() {
    return DomainServicesModule_ProvidesProfileMyListServiceFactory
        .proxyProvidesProfileMyListService(domainServicesModule, getProfileMyListRepository());
  }

  /**
   * The my-list view model gets the events publisher from its provider, while the service chain is
   * rebuilt on every call.
   */
  private NavigationMyListViewModel getNavigationMyListViewModel() {
    return ViewModelsModule_ProvidesNavigationMyListViewModelFactory
        .proxyProvidesNavigationMyListViewModel(
            viewModelsModule,
            provideJalvenexAuthenticationFlowProvider.get(),
            getProfileMyListService(),
            providesMyListEventsPublisherProvider.get());
  }

  private AccountDetailsNetworkSource getAccountDetailsNetworkSource() {
    return DomainServicesModule_ProvidesAccountDetailsNetworkSourceFactory
        .proxyProvidesAccountDetailsNetworkSource(
            domainServicesModule,
            ActivityModule_ProvideApiHandlerFactory.proxyProvideApiHandler(activityModule));
  }

  /**
   * Account updates go through the limited-token handler, while reads use the plain API handler.
   */
  private AccountDetailsUpdateNetworkSource getAccountDetailsUpdateNetworkSource() {
    return DomainServicesModule_ProvidesAccountDetailsUpdateNetworkSourceFactory
        .proxyProvidesAccountDetailsUpdateNetworkSource(
            domainServicesModule, getCustomTokenApiHandler());
  }

  /**
   * Called by both the account details repository and the PIN repository. Each caller gets its own
   * module call.
   */
  private PinTokenNetSource getPinTokenNetSource() {
    return DomainServicesModule_ProvidesPinTokenNetSourceFactory
        .proxyProvidesPinTokenNetSource(
            domainServicesModule,
            ActivityModule_ProvideApiHandlerFactory.proxyProvideApiHandler(activityModule));
  }

  /**
   * Argument order is read source, update source, then PIN token source, as the factory's
   * parameters require.
   */
  private AccountDetailsRepository getAccountDetailsRepository() {
    return DomainServicesModule_ProvidesAccountDetailsRepositoryFactory
        .proxyProvidesAccountDetailsRepository(
            domainServicesModule,
            getAccountDetailsNetworkSource(),
            getAccountDetailsUpdateNetworkSource(),
            getPinTokenNetSource());
  }

  private AccountService getAccountService() {
    return DomainServicesModule_ProvidesAccountServiceFactory
        .proxyProvidesAccountService(domainServicesModule, getAccountDetailsRepository());
  }

  private AccountDetailsDisplayViewModel getAccountDetailsDisplayViewModel() {
    return ViewModelsModule_ProvidesAccountDetailsDisplayViewModelFactory
        .proxyProvidesAccountDetailsDisplayViewModel(
            viewModelsModule,
            getAccountService(),
            providesAccountNavigatorProvider.get(),
            getAuthenticationContext());
  }

  private ProfileDisplayViewModel getProfileDisplayViewModel() {
    return ViewModelsModule_ProvidesProfileDisplayViewModelFactory
        .proxyProvidesProfileDisplayViewModel(
            viewModelsModule,
            getAuthenticationContext(),
            getConfigModel(),
            providesAccountNavigatorProvider.get());
  }

  /**
   * Profile updates use the plain API handler. PIN updates, by contrast, use the limited-token
   * handler.
   */
  private ProfileUpdateNetSource getProfileUpdateNetSource() {
    return DomainServicesModule_ProvidesProfileUpdateNetSourceFactory
        .proxyProvidesProfileUpdateNetSource(
            domainServicesModule,
            ActivityModule_ProvideApiHandlerFactory.proxyProvideApiHandler(activityModule));
  }

  private ProfileUpdateRepository getProfileUpdateRepository() {
    return DomainServicesModule_ProvidesUpdateProfileRepositoryFactory
        .proxyProvidesUpdateProfileRepository(domainServicesModule, getProfileUpdateNetSource());
  }

  /**
   * PIN updates are the only PIN source built on the limited-token handler. The token and reset
   * sources use the plain API handler.
   */
  private PinUpdateNetSource getPinUpdateNetSource() {
    return DomainServicesModule_ProvidesPinUpdateNetSourceFactory
        .proxyProvidesPinUpdateNetSource(domainServicesModule, getCustomTokenApiHandler());
  }

  private PinResetNetSource getPinResetNetSource() {
    return DomainServicesModule_ProvidesPinResetNetSourceFactory
        .proxyProvidesPinResetNetSource(
            domainServicesModule,
            ActivityModule_ProvideApiHandlerFactory.proxyProvideApiHandler(activityModule));
  }

  /**
   * Order is update, token, then reset source. Building one repository makes three net-source
   * calls and also calls the API handler factory twice and the session manager factory once.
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
   * Combines profile updates with the PIN repository, so building this service rebuilds the full
   * PIN source set as well.
   */
  private ProfileService getProfileService() {
    return DomainServicesModule_ProvidesProfileServiceFactory
        .proxyProvidesProfileService(
            domainServicesModule, getProfileUpdateRepository(), getPinRepository());
  }

  /**
   * Each call asks the module for a new mediator. The profile management and profile edit view
   * models each build their own.
   */
  private PinEntryMediator getPinEntryMediator() {
    return ViewModelsModule_ProvidesPinEntryMediatorFactory
        .proxyProvidesPinEntryMediator(
            viewModelsModule,
            provideJalvenexAuthenticationFlowProvider.get(),
            providesAnalyticsServiceProvider.get());
  }

  /**
   * Takes the same collaborators as the profile edit view model, in a different parameter order:
   * the flow comes before the navigator here and after it there.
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
   * Wraps its own PIN repository, separate from the one built inside getProfileService.
   */
  private PinService getPinService() {
    return DomainServicesModule_ProvidesPinServiceFactory
        .proxyProvidesPinService(domainServicesModule, getPinRepository());
  }

  private PinCreateViewModel getPinCreateViewModel() {
    return ViewModelsModule_ProvidesPinCreateViewModelFactory
        .proxyProvidesPinCreateViewModel(
            viewModelsModule,
            getPinService(),
            providesAccountNavigatorProvider.get(),
            getAuthenticationStateUpdater());
  }

  private PinResetViewModel getPinResetViewModel() {
    return ViewModelsModule_ProvidesPinResetViewModelFactory
        .proxyProvidesPinResetViewModel(
            viewModelsModule,
            getPinService(),
            providesAccountNavigatorProvider.get(),
            getAuthenticationStateUpdater());
  }

  /**
   * The only PIN view model here that also takes the authentication context and the analytics
   * service.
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
}
