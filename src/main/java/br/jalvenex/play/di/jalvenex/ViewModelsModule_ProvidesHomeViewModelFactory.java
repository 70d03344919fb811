/*
 * Produces the home view model from six collaborators: the authentication flow, authentication
 * service, alert service, help manager, authentication state updater and configuration interactor.
 * The constructor keeps the module and the six providers, and get() pulls one value from each
 * provider at call time and forwards them to the module. Keeping the static method's parameter
 * order aligned with the module method matters, because several neighbouring parameters are
 * distinct types and a reordering would be caught only by the compiler, not at run time. The
 * module's result is checked for null before it is returned.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.android.account.alert.AlertService;
import br.jalvenex.android.authentication.AuthenticationService;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.configuration.ConfigurationInteractor;
import br.jalvenex.play.help.ZendeskManager;
import br.jalvenex.play.home.viewmodels.HomeViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesHomeViewModelFactory implements Factory<HomeViewModel> {
  private ViewModelsModule module;

  private Provider<AuthenticationFlow> flowProvider;

  private Provider<AuthenticationService> authServiceProvider;

  private Provider<AlertService> alertServiceProvider;

  private Provider<ZendeskManager> zendeskManagerProvider;

  private Provider<AuthenticationStateUpdater> authStateUpdaterProvider;

  private Provider<ConfigurationInteractor> configurationInteractorProvider;

  /**
   * Only stores references; providers are not called here, so building the factory cannot fail
   * because of a dependency that fails to resolve.
   */
  public ViewModelsModule_ProvidesHomeViewModelFactory(
      ViewModelsModule module,
      Provider<AuthenticationFlow> flowProvider,
      Provider<AuthenticationService> authServiceProvider,
      Provider<AlertService> alertServiceProvider,
      Provider<ZendeskManager> zendeskManagerProvider,
      Provider<AuthenticationStateUpdater> authStateUpdaterProvider,
      Provider<ConfigurationInteractor> configurationInteractorProvider) {
    this.module = module;
    this.flowProvider = flowProvider;
    this.authServiceProvider = authServiceProvider;
    this.alertServiceProvider = alertServiceProvider;
    this.zendeskManagerProvider = zendeskManagerProvider;
    this.authStateUpdaterProvider = authStateUpdaterProvider;
    this.configurationInteractorProvider = configurationInteractorProvider;
  }

  @Override
  public HomeViewModel get() {
    // Each get() call resolves all six providers in this order; a provider that throws part way
    // through leaves the later ones uncalled.
    return proxyProvidesHomeViewModel(
        module,
        flowProvider.get(),
        authServiceProvider.get(),
        alertServiceProvider.get(),
        zendeskManagerProvider.get(),
        authStateUpdaterProvider.get(),
        configurationInteractorProvider.get());
  }

  public static HomeViewModel proxyProvidesHomeViewModel(
      ViewModelsModule instance,
      AuthenticationFlow flow,
      AuthenticationService authenticationService,
      AlertService alertService,
      ZendeskManager zendeskManager,
      AuthenticationStateUpdater authenticationStateUpdater,
      ConfigurationInteractor configurationInteractor) {
    // The static method can be called with ready instances, skipping the providers, yet it still
    // applies the same null check on the module's result.
    return Preconditions.checkNotNull(
        instance.providesHomeViewModel(
            flow,
            authenticationService,
            alertService,
            zendeskManager,
            authenticationStateUpdater,
            configurationInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
