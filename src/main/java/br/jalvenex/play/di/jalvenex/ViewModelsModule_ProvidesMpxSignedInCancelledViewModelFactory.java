/*
 * Produces the signed-in cancelled view model from the authentication event observer, the
 * authentication service and the config model. The factory resolves nothing when it is built; each
 * get() call requests one value from each provider and passes them to the module's provides
 * method. The static helper wraps that call in a non-null check, so get() either returns a view
 * model or throws.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.config.ConfigModel;

import br.jalvenex.android.authentication.AuthenticationService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.authentication.viewmodels.MpxSignedInCancelledViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesMpxSignedInCancelledViewModelFactory
    implements Factory<MpxSignedInCancelledViewModel> {
  private ViewModelsModule module;

  private Provider<AuthenticationEventObserver> observerProvider;

  private Provider<AuthenticationService> authenticationServiceProvider;

  private Provider<ConfigModel> configModelProvider;

  /**
   * The three providers and the module are stored without checks for later use by get().
   */
  public ViewModelsModule_ProvidesMpxSignedInCancelledViewModelFactory(
      ViewModelsModule module,
      Provider<AuthenticationEventObserver> observerProvider,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<ConfigModel> configModelProvider) {
    this.module = module;
    this.observerProvider = observerProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.configModelProvider = configModelProvider;
  }

  @Override
  public MpxSignedInCancelledViewModel get() {
    // Observer, authentication service and config model are requested in that order on every call.
    return proxyProvidesMpxSignedInCancelledViewModel(
        module,
        observerProvider.get(),
        authenticationServiceProvider.get(),
        configModelProvider.get());
  }

  public static MpxSignedInCancelledViewModel proxyProvidesMpxSignedInCancelledViewModel(
      ViewModelsModule instance,
      AuthenticationEventObserver observer,
      AuthenticationService authenticationService,
      ConfigModel configModel) {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.providesMpxSignedInCancelledViewModel(
            observer, authenticationService, configModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
