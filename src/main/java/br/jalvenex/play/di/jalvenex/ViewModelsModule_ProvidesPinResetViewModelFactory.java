/*
 * Supplies a PinResetViewModel from the same three dependency types as the PIN-create factory.
 * Each get() resolves a PinService, an AccountNavigator and an AuthenticationStateUpdater, passes
 * them to ViewModelsModule.providesPinResetViewModel and refuses a null result.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.android.pin.PinService;
import br.jalvenex.play.account.viewmodels.PinResetViewModel;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.navigation.AccountNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesPinResetViewModelFactory implements Factory<PinResetViewModel> {
  private ViewModelsModule module;

  private Provider<PinService> serviceProvider;

  private Provider<AccountNavigator> accountNavigatorProvider;

  private Provider<AuthenticationStateUpdater> stateUpdaterProvider;

  public ViewModelsModule_ProvidesPinResetViewModelFactory(
      ViewModelsModule module,
      Provider<PinService> serviceProvider,
      Provider<AccountNavigator> accountNavigatorProvider,
      Provider<AuthenticationStateUpdater> stateUpdaterProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.accountNavigatorProvider = accountNavigatorProvider;
    this.stateUpdaterProvider = stateUpdaterProvider;
  }

  /**
   * Resolves all three providers on every call, left to right, before the module method sees any
   * of them.
   */
  @Override
  public PinResetViewModel get() {
    return proxyProvidesPinResetViewModel(module, serviceProvider.get(), accountNavigatorProvider.get(), stateUpdaterProvider.get());
  }

  /**
   * Static entry point that takes already-resolved values; checkNotNull converts a null from the
   * module into a NullPointerException.
   */
  public static PinResetViewModel proxyProvidesPinResetViewModel(ViewModelsModule instance, PinService service, AccountNavigator accountNavigator, AuthenticationStateUpdater stateUpdater) {
    return Preconditions.checkNotNull(instance.providesPinResetViewModel(service, accountNavigator, stateUpdater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
