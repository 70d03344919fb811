/*
 * Supplies a PinChangeViewModel by pulling a PinService, an AccountNavigator, an
 * AuthenticationContext and an AnalyticsService from stored providers each time get() runs, then
 * passing them to ViewModelsModule.providesPinChangeViewModel. Creating the factory resolves
 * nothing; only get() touches the providers.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.android.pin.PinService;
import br.jalvenex.play.account.viewmodels.PinChangeViewModel;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.navigation.AccountNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesPinChangeViewModelFactory implements Factory<PinChangeViewModel> {
  private ViewModelsModule module;

  private Provider<PinService> pinServiceProvider;

  private Provider<AccountNavigator> accountNavigatorProvider;

  private Provider<AuthenticationContext> authenticationContextProvider;

  private Provider<AnalyticsService> analyticsServiceProvider;

  public ViewModelsModule_ProvidesPinChangeViewModelFactory(
      ViewModelsModule module,
      Provider<PinService> pinServiceProvider,
      Provider<AccountNavigator> accountNavigatorProvider,
      Provider<AuthenticationContext> authenticationContextProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.module = module;
    this.pinServiceProvider = pinServiceProvider;
    this.accountNavigatorProvider = accountNavigatorProvider;
    this.authenticationContextProvider = authenticationContextProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * The four providers are asked in this order, once each per call; an exception from any of them
   * stops resolution before the module is invoked.
   */
  @Override
  public PinChangeViewModel get() {
    return proxyProvidesPinChangeViewModel(module, pinServiceProvider.get(), accountNavigatorProvider.get(), authenticationContextProvider.get(), analyticsServiceProvider.get());
  }

  /**
   * Passes the values straight through; a null return from providesPinChangeViewModel becomes a
   * NullPointerException with the message instead of being returned.
   */
  public static PinChangeViewModel proxyProvidesPinChangeViewModel(ViewModelsModule instance, PinService pinService, AccountNavigator accountNavigator, AuthenticationContext authenticationContext, AnalyticsService analyticsService) {
    return Preconditions.checkNotNull(instance.providesPinChangeViewModel(pinService, accountNavigator, authenticationContext, analyticsService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
