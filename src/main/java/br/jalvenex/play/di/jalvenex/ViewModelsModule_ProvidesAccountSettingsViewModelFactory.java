/*
 * Creates an AccountSettingsViewModel from an AccountNavigator, an AuthenticationContext and the
 * ConfigModel through ViewModelsModule.providesAccountSettingsViewModel. The providers are stored
 * once by create and asked again on every get(). The static proxy rejects a null from the module
 * with a NullPointerException.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.config.ConfigModel;

import br.jalvenex.play.account.viewmodels.AccountSettingsViewModel;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.navigation.AccountNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesAccountSettingsViewModelFactory implements Factory<AccountSettingsViewModel> {
  private ViewModelsModule module;

  private Provider<AccountNavigator> accountNavigatorProvider;

  private Provider<AuthenticationContext> authenticationContextProvider;

  private Provider<ConfigModel> configModelProvider;

  /**
   * Asks for the navigator, the authentication context and the config model in that order, then
   * calls the module through the proxy.
   */
  @Override
  public AccountSettingsViewModel get() {
    return proxyProvidesAccountSettingsViewModel(
        module,
        accountNavigatorProvider.get(),
        authenticationContextProvider.get(),
        configModelProvider.get());
  }

  /**
   * The module and all three providers must be non-null. The constructor asserts this only when
   * assertions are enabled, and a null would otherwise first fail in get().
   */
  public static ViewModelsModule_ProvidesAccountSettingsViewModelFactory create(
      ViewModelsModule module,
      Provider<AccountNavigator> accountNavigatorProvider,
      Provider<AuthenticationContext> authenticationContextProvider,
      Provider<ConfigModel> configModelProvider) {
    return new ViewModelsModule_ProvidesAccountSettingsViewModelFactory(
        module,
        accountNavigatorProvider,
        authenticationContextProvider,
        configModelProvider);
  }

  /**
   * Calls the module method and passes its result through Preconditions.checkNotNull.
   */
  public static AccountSettingsViewModel proxyProvidesAccountSettingsViewModel(
      ViewModelsModule instance,
      AccountNavigator accountNavigator,
      AuthenticationContext authenticationContext,
      ConfigModel configModel) {
    return Preconditions.checkNotNull(instance.providesAccountSettingsViewModel(accountNavigator, authenticationContext, configModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  private ViewModelsModule_ProvidesAccountSettingsViewModelFactory(
      ViewModelsModule module,
      Provider<AccountNavigator> accountNavigatorProvider,
      Provider<AuthenticationContext> authenticationContextProvider,
      Provider<ConfigModel> configModelProvider) {
    // These assertions are skipped unless enabled, leaving plain assignments.
    assert module != null;
    this.module = module;
    assert accountNavigatorProvider != null;
    this.accountNavigatorProvider = accountNavigatorProvider;
    assert authenticationContextProvider != null;
    this.authenticationContextProvider = authenticationContextProvider;
    assert configModelProvider != null;
    this.configModelProvider = configModelProvider;
  }
}
