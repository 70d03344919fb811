/*
 * Supplies a PlayerViewModel from an AuthenticationFlow, a WatchedHistoryService and an
 * AuthenticationStateUpdater. The constructor stores the module and the providers; get() resolves
 * the three providers in that order and hands them to the static proxy, which calls
 * ViewModelsModule.providesPlayerViewModel and rejects a null result.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.android.watched.WatchedHistoryService;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.player.viewmodels.PlayerViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesPlayerViewModelFactory implements Factory<PlayerViewModel> {
  /**
   * Calls go to this module instance; a null here fails only when get() or the proxy runs, not at
   * construction.
   */
  private ViewModelsModule module;

  private Provider<AuthenticationFlow> authenticationFlowProvider;

  private Provider<WatchedHistoryService> watchedHistoryServiceProvider;

  private Provider<AuthenticationStateUpdater> authenticationStateUpdaterProvider;

  public ViewModelsModule_ProvidesPlayerViewModelFactory(
      ViewModelsModule module,
      Provider<AuthenticationFlow> authenticationFlowProvider,
      Provider<WatchedHistoryService> watchedHistoryServiceProvider,
      Provider<AuthenticationStateUpdater> authenticationStateUpdaterProvider) {
    this.module = module;
    this.authenticationFlowProvider = authenticationFlowProvider;
    this.watchedHistoryServiceProvider = watchedHistoryServiceProvider;
    this.authenticationStateUpdaterProvider = authenticationStateUpdaterProvider;
  }

  @Override
  public PlayerViewModel get() {
    return proxyProvidesPlayerViewModel(module, authenticationFlowProvider.get(), watchedHistoryServiceProvider.get(), authenticationStateUpdaterProvider.get());
  }

  /**
   * Argument order mirrors the module method's parameters: flow, watched history, state updater.
   * Because the three types differ, a swapped pair would not compile.
   */
  public static PlayerViewModel proxyProvidesPlayerViewModel(ViewModelsModule instance, AuthenticationFlow authenticationFlow, WatchedHistoryService watchedHistoryService, AuthenticationStateUpdater authenticationStateUpdater) {
    return Preconditions.checkNotNull(instance.providesPlayerViewModel(authenticationFlow, watchedHistoryService, authenticationStateUpdater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
