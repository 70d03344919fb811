/*
 * Builds an AccountSettingsHeaderViewModel from a single AuthenticationContext, taken from its
 * provider on each get() and passed to ViewModelsModule.providesAccountSettingsHeaderViewModel. A
 * null result throws NullPointerException.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.play.account.viewmodels.AccountSettingsHeaderViewModel;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesAccountSettingsHeaderViewModelFactory implements Factory<AccountSettingsHeaderViewModel> {
  private ViewModelsModule module;

  private Provider<AuthenticationContext> authenticationContextProvider;

  /**
   * One provider call per get(), so each call reruns the module method with the context the
   * provider gives at that moment.
   */
  @Override
  public AccountSettingsHeaderViewModel get() {
    return proxyProvidesAccountSettingsHeaderViewModel(
        module,
        authenticationContextProvider.get());
  }

  public static ViewModelsModule_ProvidesAccountSettingsHeaderViewModelFactory create(
      ViewModelsModule module,
      Provider<AuthenticationContext> authenticationContextProvider) {
    return new ViewModelsModule_ProvidesAccountSettingsHeaderViewModelFactory(
        module,
        authenticationContextProvider);
  }

  /**
   * Static form of the module call, checked for a null result with Preconditions.checkNotNull.
   */
  public static AccountSettingsHeaderViewModel proxyProvidesAccountSettingsHeaderViewModel(
      ViewModelsModule instance,
      AuthenticationContext authenticationContext) {
    return Preconditions.checkNotNull(instance.providesAccountSettingsHeaderViewModel(authenticationContext), "Cannot return null from a non-@Nullable @Provides method");
  }

  private ViewModelsModule_ProvidesAccountSettingsHeaderViewModelFactory(
      ViewModelsModule module,
      Provider<AuthenticationContext> authenticationContextProvider) {
    // These checks work only with assertions enabled.
    assert module != null;
    this.module = module;
    assert authenticationContextProvider != null;
    this.authenticationContextProvider = authenticationContextProvider;
  }
}
