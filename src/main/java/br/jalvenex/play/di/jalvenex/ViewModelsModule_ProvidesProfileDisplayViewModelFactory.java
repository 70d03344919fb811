/*
 * Supplies a ProfileDisplayViewModel by resolving an AuthenticationContext, a ConfigModel and an
 * AccountNavigator on each get() and passing them, in that order, to
 * ViewModelsModule.providesProfileDisplayViewModel, which must not return null.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.config.ConfigModel;

import br.jalvenex.play.account.viewmodels.ProfileDisplayViewModel;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.navigation.AccountNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesProfileDisplayViewModelFactory implements Factory<ProfileDisplayViewModel> {
  private ViewModelsModule module;

  private Provider<AuthenticationContext> authenticationContextProvider;

  private Provider<ConfigModel> configModelProvider;

  private Provider<AccountNavigator> accountNavigatorProvider;

  /**
   * The order here differs from the parental-lock factory, which takes the navigator before the
   * config; here the config comes second, matching this module method.
   */
  public ViewModelsModule_ProvidesProfileDisplayViewModelFactory(
      ViewModelsModule module,
      Provider<AuthenticationContext> authenticationContextProvider,
      Provider<ConfigModel> configModelProvider,
      Provider<AccountNavigator> accountNavigatorProvider) {
    this.module = module;
    this.authenticationContextProvider = authenticationContextProvider;
    this.configModelProvider = configModelProvider;
    this.accountNavigatorProvider = accountNavigatorProvider;
  }

  @Override
  public ProfileDisplayViewModel get() {
    return proxyProvidesProfileDisplayViewModel(module, authenticationContextProvider.get(), configModelProvider.get(), accountNavigatorProvider.get());
  }

  /**
   * checkNotNull throws a NullPointerException with the message if the module hands back null.
   */
  public static ProfileDisplayViewModel proxyProvidesProfileDisplayViewModel(ViewModelsModule instance, AuthenticationContext authenticationContext, ConfigModel configModel, AccountNavigator accountNavigator) {
    return Preconditions.checkNotNull(instance.providesProfileDisplayViewModel(authenticationContext, configModel, accountNavigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
