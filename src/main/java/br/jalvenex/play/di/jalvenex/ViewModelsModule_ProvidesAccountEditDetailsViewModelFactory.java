/*
 * Supplies an AccountEditDetailsViewModel built from an account service, an account navigator, a
 * PIN entry mediator and an authentication state updater. create stores one provider for each of
 * these, and every get() asks each provider again. The values then go through the static proxy to
 * ViewModelsModule.providesAccountEditDetailsViewModel. Nothing is cached between calls, and a
 * null result is refused with a NullPointerException.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.android.account.AccountService;
import br.jalvenex.play.account.flows.PinEntryMediator;
import br.jalvenex.play.account.viewmodels.AccountEditDetailsViewModel;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.navigation.AccountNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesAccountEditDetailsViewModelFactory implements Factory<AccountEditDetailsViewModel> {
  private ViewModelsModule module;

  private Provider<AccountService> accountServiceProvider;

  private Provider<AccountNavigator> accountNavigatorProvider;

  /**
   * Asked third in get(), and its value is passed as the pinEntryMediator argument.
   */
  private Provider<PinEntryMediator> pinEntryMediatorProvider;

  private Provider<AuthenticationStateUpdater> authenticationStateUpdaterProvider;

  /**
   * All four provider calls finish before the module method starts, so the module always receives
   * resolved objects and never a provider.
   */
  @Override
  public AccountEditDetailsViewModel get() {
    return proxyProvidesAccountEditDetailsViewModel(
        module,
        accountServiceProvider.get(),
        accountNavigatorProvider.get(),
        pinEntryMediatorProvider.get(),
        authenticationStateUpdaterProvider.get());
  }

  /**
   * Only stores the module and the four providers; no provider is asked for a value until get().
   */
  public static ViewModelsModule_ProvidesAccountEditDetailsViewModelFactory create(
      ViewModelsModule module,
      Provider<AccountService> accountServiceProvider,
      Provider<AccountNavigator> accountNavigatorProvider,
      Provider<PinEntryMediator> pinEntryMediatorProvider,
      Provider<AuthenticationStateUpdater> authenticationStateUpdaterProvider) {
    return new ViewModelsModule_ProvidesAccountEditDetailsViewModelFactory(
        module,
        accountServiceProvider,
        accountNavigatorProvider,
        pinEntryMediatorProvider,
        authenticationStateUpdaterProvider);
  }

  /**
   * Can be called directly with concrete objects. Its only addition to the module call is the null
   * check on the returned value.
   */
  public static AccountEditDetailsViewModel proxyProvidesAccountEditDetailsViewModel(
      ViewModelsModule instance,
      AccountService accountService,
      AccountNavigator accountNavigator,
      PinEntryMediator pinEntryMediator,
      AuthenticationStateUpdater authenticationStateUpdater) {
    return Preconditions.checkNotNull(instance.providesAccountEditDetailsViewModel(accountService, accountNavigator, pinEntryMediator, authenticationStateUpdater), "Cannot return null from a non-@Nullable @Provides method");
  }

  private ViewModelsModule_ProvidesAccountEditDetailsViewModelFactory(
      ViewModelsModule module,
      Provider<AccountService> accountServiceProvider,
      Provider<AccountNavigator> accountNavigatorProvider,
      Provider<PinEntryMediator> pinEntryMediatorProvider,
      Provider<AuthenticationStateUpdater> authenticationStateUpdaterProvider) {
    // These asserts take effect only when assertions are enabled at JVM start; otherwise they are
    // skipped and the assignments run unchecked.
    assert module != null;
    this.module = module;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert accountNavigatorProvider != null;
    this.accountNavigatorProvider = accountNavigatorProvider;
    assert pinEntryMediatorProvider != null;
    this.pinEntryMediatorProvider = pinEntryMediatorProvider;
    assert authenticationStateUpdaterProvider != null;
    this.authenticationStateUpdaterProvider = authenticationStateUpdaterProvider;
  }
}
