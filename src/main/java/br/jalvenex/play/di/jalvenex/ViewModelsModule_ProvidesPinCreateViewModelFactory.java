/*
 * Supplies a PinCreateViewModel: each get() asks the PinService, AccountNavigator and
 * AuthenticationStateUpdater providers for values and hands them to
 * ViewModelsModule.providesPinCreateViewModel, whose result must not be null.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.android.pin.PinService;
import br.jalvenex.play.account.viewmodels.PinCreateViewModel;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.navigation.AccountNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesPinCreateViewModelFactory implements Factory<PinCreateViewModel> {
  private ViewModelsModule module;

  private Provider<PinService> serviceProvider;

  private Provider<AccountNavigator> accountNavigatorProvider;

  private Provider<AuthenticationStateUpdater> stateUpdaterProvider;

  public ViewModelsModule_ProvidesPinCreateViewModelFactory(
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
   * No value is kept between calls; each provider is consulted again every time, in argument
   * order.
   */
  @Override
  public PinCreateViewModel get() {
    return proxyProvidesPinCreateViewModel(module, serviceProvider.get(), accountNavigatorProvider.get(), stateUpdaterProvider.get());
  }

  /**
   * Usable without a factory instance when the three dependencies are already in hand; a null
   * module result ends in a NullPointerException.
   */
  public static PinCreateViewModel proxyProvidesPinCreateViewModel(ViewModelsModule instance, PinService service, AccountNavigator accountNavigator, AuthenticationStateUpdater stateUpdater) {
    return Preconditions.checkNotNull(instance.providesPinCreateViewModel(service, accountNavigator, stateUpdater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
