/*
 * Supplies a ProfileDetailsMpxViewModel, built by
 * ViewModelsModule.providesProfileDetailsMpxViewModel from five dependencies: an event observer,
 * an AuthenticationService, a ProfilePreferencesService, a TokenService and a ConfigModel. A
 * factory is made either directly or through the static create method, which only forwards to the
 * constructor. Every get() resolves all five providers again and goes through the static proxy, so
 * the null check applies on both paths.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.config.ConfigModel;

import br.jalvenex.android.account.token.TokenService;
import br.jalvenex.android.authentication.AuthenticationService;
import br.jalvenex.android.profile.ProfilePreferencesService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.authentication.viewmodels.ProfileDetailsMpxViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesProfileDetailsMpxViewModelFactory implements Factory<ProfileDetailsMpxViewModel> {
  private ViewModelsModule module;

  private Provider<AuthenticationEventObserver> eventsObserverProvider;

  private Provider<AuthenticationService> authenticationServiceProvider;

  private Provider<ProfilePreferencesService> profilePreferencesServiceProvider;

  private Provider<TokenService> tokenServiceProvider;

  private Provider<ConfigModel> configModelProvider;

  /**
   * Stores the module and the five providers without calling them, so creating the factory
   * resolves none of the dependencies.
   */
  public ViewModelsModule_ProvidesProfileDetailsMpxViewModelFactory(ViewModelsModule module, Provider<AuthenticationEventObserver> eventsObserverProvider, Provider<AuthenticationService> authenticationServiceProvider, Provider<ProfilePreferencesService> profilePreferencesServiceProvider, Provider<TokenService> tokenServiceProvider, Provider<ConfigModel> configModelProvider) {
    this.module = module;
    this.eventsObserverProvider = eventsObserverProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.profilePreferencesServiceProvider = profilePreferencesServiceProvider;
    this.tokenServiceProvider = tokenServiceProvider;
    this.configModelProvider = configModelProvider;
  }

  /**
   * Forwards its six arguments to the constructor unchanged and in the same order; it adds no
   * caching or scoping.
   */
  public static ViewModelsModule_ProvidesProfileDetailsMpxViewModelFactory create(ViewModelsModule module, Provider<AuthenticationEventObserver> eventsObserverProvider, Provider<AuthenticationService> authenticationServiceProvider, Provider<ProfilePreferencesService> profilePreferencesServiceProvider, Provider<TokenService> tokenServiceProvider, Provider<ConfigModel> configModelProvider) {
    return new ViewModelsModule_ProvidesProfileDetailsMpxViewModelFactory(module, eventsObserverProvider, authenticationServiceProvider, profilePreferencesServiceProvider, tokenServiceProvider, configModelProvider);
  }

  /**
   * Resolution order is observer, authentication service, preferences, token service, config; an
   * exception at any step leaves the later providers unasked and the module uncalled.
   */
  @Override
  public ProfileDetailsMpxViewModel get() {
    return proxyProvidesProfileDetailsMpxViewModel(module, eventsObserverProvider.get(), authenticationServiceProvider.get(), profilePreferencesServiceProvider.get(), tokenServiceProvider.get(), configModelProvider.get());
  }

  /**
   * checkNotNull makes a null from the module throw a NullPointerException with the message rather
   * than return null to the caller.
   */
  public static ProfileDetailsMpxViewModel proxyProvidesProfileDetailsMpxViewModel(ViewModelsModule instance, AuthenticationEventObserver authenticationEventsObserver, AuthenticationService authenticationService, ProfilePreferencesService profilePreferencesService, TokenService tokenService, ConfigModel configModel) {
    return Preconditions.checkNotNull(instance.providesProfileDetailsMpxViewModel(authenticationEventsObserver, authenticationService, profilePreferencesService, tokenService, configModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
