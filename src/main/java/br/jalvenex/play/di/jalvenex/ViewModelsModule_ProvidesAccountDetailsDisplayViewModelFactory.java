/*
 * Produces an AccountDetailsDisplayViewModel by asking for an AccountService, an AccountNavigator
 * and an AuthenticationContext and giving them to
 * ViewModelsModule.providesAccountDetailsDisplayViewModel. create fixes the providers once, and
 * each get() asks them again, so the module method runs on every call and the factory caches
 * nothing. A null from the module becomes a NullPointerException.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.android.account.AccountService;
import br.jalvenex.play.account.viewmodels.AccountDetailsDisplayViewModel;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.navigation.AccountNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesAccountDetailsDisplayViewModelFactory implements Factory<AccountDetailsDisplayViewModel> {
  private ViewModelsModule module;

  private Provider<AccountService> accountServiceProvider;

  private Provider<AccountNavigator> accountNavigatorProvider;

  private Provider<AuthenticationContext> authContextProvider;

  /**
   * Asks for the account service first, then the navigator, then the authentication context, with
   * one call to each provider.
   */
  @Override
  public AccountDetailsDisplayViewModel get() {
    return proxyProvidesAccountDetailsDisplayViewModel(
        module,
        accountServiceProvider.get(),
        accountNavigatorProvider.get(),
        authContextProvider.get());
  }

  public static ViewModelsModule_ProvidesAccountDetailsDisplayViewModelFactory create(
      ViewModelsModule module,
      Provider<AccountService> accountServiceProvider,
      Provider<AccountNavigator> accountNavigatorProvider,
      Provider<AuthenticationContext> authContextProvider) {
    return new ViewModelsModule_ProvidesAccountDetailsDisplayViewModelFactory(
        module,
        accountServiceProvider,
        accountNavigatorProvider,
        authContextProvider);
  }

  /**
   * Wraps the module call in Preconditions.checkNotNull, so a module that returns null fails at
   * this point with the fixed message.
   */
  public static AccountDetailsDisplayViewModel proxyProvidesAccountDetailsDisplayViewModel(
      ViewModelsModule instance,
      AccountService accountService,
      AccountNavigator accountNavigator,
      AuthenticationContext authContext) {
    return Preconditions.checkNotNull(instance.providesAccountDetailsDisplayViewModel(accountService, accountNavigator, authContext), "Cannot return null from a non-@Nullable @Provides method");
  }

  private ViewModelsModule_ProvidesAccountDetailsDisplayViewModelFactory(
      ViewModelsModule module,
      Provider<AccountService> accountServiceProvider,
      Provider<AccountNavigator> accountNavigatorProvider,
      Provider<AuthenticationContext> authContextProvider) {
    // These lines check for null only when assertions are enabled; otherwise the fields take
    // whatever was passed.
    assert module != null;
    this.module = module;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert accountNavigatorProvider != null;
    this.accountNavigatorProvider = accountNavigatorProvider;
    assert authContextProvider != null;
    this.authContextProvider = authContextProvider;
  }
}
