/*
 * Builds a WatchedHistoryViewModel through ViewModelsModule.provideWatchedHistoryViewModel from
 * five dependencies: a watched-history service, an authentication context, the config model, an
 * authentication state updater and an actions mediator. The factory holds one provider per
 * dependency and asks all five on each get(). Every call therefore reruns the module method with
 * whatever the providers return at that moment. The static proxy turns a null from the module into
 * a NullPointerException.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.ui.ActionsMediator;

import br.jalvenex.android.watched.WatchedHistoryService;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.watched.viewmodels.WatchedHistoryViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvideWatchedHistoryViewModelFactory implements Factory<WatchedHistoryViewModel> {
  private ViewModelsModule module;

  private Provider<WatchedHistoryService> watchedHistoryServiceProvider;

  /**
   * Supplies the AuthenticationContext that reaches the module method as its context argument.
   */
  private Provider<AuthenticationContext> contextProvider;

  private Provider<ConfigModel> configModelProvider;

  /**
   * Its value becomes the authstate argument of the module method.
   */
  private Provider<AuthenticationStateUpdater> authstateProvider;

  private Provider<ActionsMediator> actionsMediatorProvider;

  /**
   * Asks the providers in this order: watched history, context, config, auth state, actions
   * mediator. A provider that throws stops the remaining ones and the module call.
   */
  @Override
  public WatchedHistoryViewModel get() {
    return proxyProvideWatchedHistoryViewModel(
        module,
        watchedHistoryServiceProvider.get(),
        contextProvider.get(),
        configModelProvider.get(),
        authstateProvider.get(),
        actionsMediatorProvider.get());
  }

  public static ViewModelsModule_ProvideWatchedHistoryViewModelFactory create(
      ViewModelsModule module,
      Provider<WatchedHistoryService> watchedHistoryServiceProvider,
      Provider<AuthenticationContext> contextProvider,
      Provider<ConfigModel> configModelProvider,
      Provider<AuthenticationStateUpdater> authstateProvider,
      Provider<ActionsMediator> actionsMediatorProvider) {
    return new ViewModelsModule_ProvideWatchedHistoryViewModelFactory(
        module,
        watchedHistoryServiceProvider,
        contextProvider,
        configModelProvider,
        authstateProvider,
        actionsMediatorProvider);
  }

  /**
   * Hands its arguments to the module and checks the returned view model with Dagger's
   * Preconditions.checkNotNull, which throws NullPointerException when the value is null.
   */
  public static WatchedHistoryViewModel proxyProvideWatchedHistoryViewModel(
      ViewModelsModule instance,
      WatchedHistoryService watchedHistoryService,
      AuthenticationContext context,
      ConfigModel configModel,
      AuthenticationStateUpdater authstate,
      ActionsMediator actionsMediator) {
    return Preconditions.checkNotNull(instance.provideWatchedHistoryViewModel(
        watchedHistoryService,
        context,
        configModel,
        authstate,
        actionsMediator), "Cannot return null from a non-@Nullable @Provides method");
  }

  private ViewModelsModule_ProvideWatchedHistoryViewModelFactory(
      ViewModelsModule module,
      Provider<WatchedHistoryService> watchedHistoryServiceProvider,
      Provider<AuthenticationContext> contextProvider,
      Provider<ConfigModel> configModelProvider,
      Provider<AuthenticationStateUpdater> authstateProvider,
      Provider<ActionsMediator> actionsMediatorProvider) {
    // With assertions disabled these lines only assign. A null provider then first shows up as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
    assert watchedHistoryServiceProvider != null;
    this.watchedHistoryServiceProvider = watchedHistoryServiceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert configModelProvider != null;
    this.configModelProvider = configModelProvider;
    assert authstateProvider != null;
    this.authstateProvider = authstateProvider;
    assert actionsMediatorProvider != null;
    this.actionsMediatorProvider = actionsMediatorProvider;
  }
}
