/*
 * Builds the profile preferences view model on demand by taking one value from each of four
 * providers and passing them, with the module, to the module's provides method. The constructor
 * only stores references and resolves nothing, so every get() call asks each provider again. get()
 * goes through the static method, so the null check on the module's result applies whether the
 * providers are used or the static method is called directly.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.android.profile.ProfilePreferencesService;
import br.jalvenex.play.account.viewmodels.GloboProfilePreferencesViewModel;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.navigation.AccountNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesGloboProfilePreferencesViewModelFactory
    implements Factory<GloboProfilePreferencesViewModel> {
  /**
   * Module whose provides method does the construction; it is set once in the constructor and
   * reused on every get().
   */
  private ViewModelsModule module;

  private Provider<AuthenticationStateUpdater> authenticationStateUpdaterProvider;

  private Provider<AuthenticationContext> authContextProvider;

  private Provider<ProfilePreferencesService> profilePreferencesServiceProvider;

  private Provider<AccountNavigator> accountNavigatorProvider;

  /**
   * Neither the module nor the providers are checked here, so a null argument only fails later, as
   * a NullPointerException when get() uses it.
   */
  public ViewModelsModule_ProvidesGloboProfilePreferencesViewModelFactory(
      ViewModelsModule module,
      Provider<AuthenticationStateUpdater> authenticationStateUpdaterProvider,
      Provider<AuthenticationContext> authContextProvider,
      Provider<ProfilePreferencesService> profilePreferencesServiceProvider,
      Provider<AccountNavigator> accountNavigatorProvider) {
    this.module = module;
    this.authenticationStateUpdaterProvider = authenticationStateUpdaterProvider;
    this.authContextProvider = authContextProvider;
    this.profilePreferencesServiceProvider = profilePreferencesServiceProvider;
    this.accountNavigatorProvider = accountNavigatorProvider;
  }

  @Override
  public GloboProfilePreferencesViewModel get() {
    // Providers are called left to right in parameter order; if one throws, the later ones are not
    // reached and no view model is built.
    return proxyProvidesGloboProfilePreferencesViewModel(
        module,
        authenticationStateUpdaterProvider.get(),
        authContextProvider.get(),
        profilePreferencesServiceProvider.get(),
        accountNavigatorProvider.get());
  }

  public static GloboProfilePreferencesViewModel
      proxyProvidesGloboProfilePreferencesViewModel(
          ViewModelsModule instance,
          AuthenticationStateUpdater authenticationStateUpdater,
          AuthenticationContext authContext,
          ProfilePreferencesService profilePreferencesService,
          AccountNavigator accountNavigator) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // get() never hands back null.
    return Preconditions.checkNotNull(
        instance.providesGloboProfilePreferencesViewModel(
            authenticationStateUpdater,
            authContext,
            profilePreferencesService,
            accountNavigator),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
