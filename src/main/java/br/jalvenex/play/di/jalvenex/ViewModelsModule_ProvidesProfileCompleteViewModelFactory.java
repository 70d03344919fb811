/*
 * Supplies a ProfileCompleteViewModel, built by ViewModelsModule.providesProfileCompleteViewModel
 * from an AuthenticationEventObserver, an AuthenticationService and a ConfigModel. Each get()
 * reads the three providers afresh and goes through the static proxy, so both entry points share
 * the same null check.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.config.ConfigModel;

import br.jalvenex.android.authentication.AuthenticationService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.authentication.viewmodels.ProfileCompleteViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesProfileCompleteViewModelFactory implements Factory<ProfileCompleteViewModel> {
  private ViewModelsModule module;

  private Provider<AuthenticationEventObserver> authenticationEventsObserverProvider;

  private Provider<AuthenticationService> authenticationServiceProvider;

  private Provider<ConfigModel> configModelProvider;

  public ViewModelsModule_ProvidesProfileCompleteViewModelFactory(
      ViewModelsModule module,
      Provider<AuthenticationEventObserver> authenticationEventsObserverProvider,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<ConfigModel> configModelProvider) {
    this.module = module;
    this.authenticationEventsObserverProvider = authenticationEventsObserverProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.configModelProvider = configModelProvider;
  }

  /**
   * A provider that throws stops the call before later providers are asked and before the module
   * method runs.
   */
  @Override
  public ProfileCompleteViewModel get() {
    return proxyProvidesProfileCompleteViewModel(module, authenticationEventsObserverProvider.get(), authenticationServiceProvider.get(), configModelProvider.get());
  }

  /**
   * A null ProfileCompleteViewModel from the module never escapes: checkNotNull throws a
   * NullPointerException with the message instead.
   */
  public static ProfileCompleteViewModel proxyProvidesProfileCompleteViewModel(ViewModelsModule instance, AuthenticationEventObserver authenticationEventsObserver, AuthenticationService authenticationService, ConfigModel configModel) {
    return Preconditions.checkNotNull(instance.providesProfileCompleteViewModel(authenticationEventsObserver, authenticationService, configModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
