/*
 * Builds a ParentalLockEditViewModel by asking six stored providers for their values and passing
 * them, in a fixed order, to ViewModelsModule.providesParentalLockEditViewModel. The constructor
 * only stores references, so no dependency is resolved until get() runs, and each get() asks every
 * provider again. Whether repeated calls share an instance is decided by the module and the
 * providers, not here.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.config.ConfigModel;

import br.jalvenex.android.account.AccountService;
import br.jalvenex.play.account.flows.PinEntryMediator;
import br.jalvenex.play.account.viewmodels.ParentalLockEditViewModel;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.navigation.AccountNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesParentalLockEditViewModelFactory implements Factory<ParentalLockEditViewModel> {
  /**
   * The module that does the real construction; if it is null, the proxy call fails with a
   * NullPointerException.
   */
  private ViewModelsModule module;

  private Provider<AuthenticationContext> contextProvider;

  private Provider<AccountService> accountServiceProvider;

  private Provider<AccountNavigator> accountNavigatorProvider;

  private Provider<AuthenticationStateUpdater> authenticationStateUpdaterProvider;

  private Provider<ConfigModel> configModelProvider;

  private Provider<PinEntryMediator> pinEntryMediatorProvider;

  public ViewModelsModule_ProvidesParentalLockEditViewModelFactory(
      ViewModelsModule module,
      Provider<AuthenticationContext> contextProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<AccountNavigator> accountNavigatorProvider,
      Provider<AuthenticationStateUpdater> authenticationStateUpdaterProvider,
      Provider<ConfigModel> configModelProvider,
      Provider<PinEntryMediator> pinEntryMediatorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.accountNavigatorProvider = accountNavigatorProvider;
    this.authenticationStateUpdaterProvider = authenticationStateUpdaterProvider;
    this.configModelProvider = configModelProvider;
    this.pinEntryMediatorProvider = pinEntryMediatorProvider;
  }

  /**
   * Arguments are evaluated left to right, so the providers are asked in field order; if one
   * throws, the later ones are never asked and the module method is not reached.
   */
  @Override
  public ParentalLockEditViewModel get() {
    return proxyProvidesParentalLockEditViewModel(module, contextProvider.get(), accountServiceProvider.get(), accountNavigatorProvider.get(), authenticationStateUpdaterProvider.get(), configModelProvider.get(), pinEntryMediatorProvider.get());
  }

  /**
   * Static so that callers holding already-resolved dependencies can skip the providers;
   * checkNotNull turns a null module result into a NullPointerException carrying the given
   * message.
   */
  public static ParentalLockEditViewModel proxyProvidesParentalLockEditViewModel(ViewModelsModule instance, AuthenticationContext context, AccountService accountService, AccountNavigator accountNavigator, AuthenticationStateUpdater authenticationStateUpdater, ConfigModel configModel, PinEntryMediator pinEntryMediator) {
    return Preconditions.checkNotNull(instance.providesParentalLockEditViewModel(context, accountService, accountNavigator, authenticationStateUpdater, configModel, pinEntryMediator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
