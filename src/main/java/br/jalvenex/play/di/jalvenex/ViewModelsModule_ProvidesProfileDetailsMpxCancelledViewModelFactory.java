/*
 * Supplies a ProfileDetailsMpxCancelledViewModel from an AuthenticationEventObserver, an
 * AuthenticationService and a ConfigModel, the same three dependency types the profile-complete
 * factory uses. get() resolves them on every call and passes them through the static proxy to
 * ViewModelsModule.providesProfileDetailsMpxCancelledViewModel.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.config.ConfigModel;

import br.jalvenex.android.authentication.AuthenticationService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.authentication.viewmodels.ProfileDetailsMpxCancelledViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesProfileDetailsMpxCancelledViewModelFactory implements Factory<ProfileDetailsMpxCancelledViewModel> {
  private ViewModelsModule module;

  private Provider<AuthenticationEventObserver> eventsObserverProvider;

  private Provider<AuthenticationService> authenticationServiceProvider;

  private Provider<ConfigModel> configModelProvider;

  /**
   * Keeps references only; a null provider is not detected here but on the first get(), as a
   * NullPointerException.
   */
  public ViewModelsModule_ProvidesProfileDetailsMpxCancelledViewModelFactory(
      ViewModelsModule module,
      Provider<AuthenticationEventObserver> eventsObserverProvider,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<ConfigModel> configModelProvider) {
    this.module = module;
    this.eventsObserverProvider = eventsObserverProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.configModelProvider = configModelProvider;
  }

  @Override
  public ProfileDetailsMpxCancelledViewModel get() {
    return proxyProvidesProfileDetailsMpxCancelledViewModel(module, eventsObserverProvider.get(), authenticationServiceProvider.get(), configModelProvider.get());
  }

  /**
   * The parameter is named authenticationEventsObserver while the factory field is
   * eventsObserverProvider; either way it is the first module argument. A null result is rejected
   * by checkNotNull.
   */
  public static ProfileDetailsMpxCancelledViewModel proxyProvidesProfileDetailsMpxCancelledViewModel(ViewModelsModule instance, AuthenticationEventObserver authenticationEventsObserver, AuthenticationService authenticationService, ConfigModel configModel) {
    return Preconditions.checkNotNull(instance.providesProfileDetailsMpxCancelledViewModel(authenticationEventsObserver, authenticationService, configModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
