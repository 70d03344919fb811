/*
 * Supplies a ProfileDetailsViewModel from an AuthenticationEventObserver and an
 * AuthenticationService. get() reads both from their providers on each call and hands them to
 * ViewModelsModule.providesProfileDetailsViewModel through the static proxy.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.android.authentication.AuthenticationService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.authentication.viewmodels.ProfileDetailsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesProfileDetailsViewModelFactory implements Factory<ProfileDetailsViewModel> {
  private ViewModelsModule module;

  private Provider<AuthenticationEventObserver> eventsObserverProvider;

  private Provider<AuthenticationService> authenticationServiceProvider;

  public ViewModelsModule_ProvidesProfileDetailsViewModelFactory(ViewModelsModule module, Provider<AuthenticationEventObserver> eventsObserverProvider, Provider<AuthenticationService> authenticationServiceProvider) {
    this.module = module;
    this.eventsObserverProvider = eventsObserverProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  /**
   * Static shorthand for the constructor, taking identical arguments.
   */
  public static ViewModelsModule_ProvidesProfileDetailsViewModelFactory create(ViewModelsModule module, Provider<AuthenticationEventObserver> eventsObserverProvider, Provider<AuthenticationService> authenticationServiceProvider) {
    return new ViewModelsModule_ProvidesProfileDetailsViewModelFactory(module, eventsObserverProvider, authenticationServiceProvider);
  }

  /**
   * The observer provider is asked first; if it throws, the service provider is never asked.
   */
  @Override
  public ProfileDetailsViewModel get() {
    return proxyProvidesProfileDetailsViewModel(module, eventsObserverProvider.get(), authenticationServiceProvider.get());
  }

  /**
   * Can be called directly with already-resolved values; a null return from the module becomes a
   * NullPointerException.
   */
  public static ProfileDetailsViewModel proxyProvidesProfileDetailsViewModel(ViewModelsModule instance, AuthenticationEventObserver authenticationEventsObserver, AuthenticationService authenticationService) {
    return Preconditions.checkNotNull(instance.providesProfileDetailsViewModel(authenticationEventsObserver, authenticationService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
