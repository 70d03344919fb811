/*
 * Creates the item detail view model from a pin entry mediator, a watch video handler, the
 * authentication flow, an actions mediator, the item actions service and the config model. The
 * factory holds the module and six providers and defers every lookup to get(), which fetches each
 * dependency and hands the set to the module's provides method through the static helper. That
 * helper is the only place the module is invoked, and it turns a null result into an exception, so
 * callers can rely on a non-null view model. Changing the module method's signature means updating
 * both the field list and both call sites here.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.ui.ActionsMediator;

import br.jalvenex.android.content.ItemActionsService;
import br.jalvenex.play.account.flows.PinEntryMediator;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.itemdetail.viewmodels.ItemDetailViewModel;
import br.jalvenex.play.itemdetail.viewmodels.handlers.WatchVideoHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesItemDetailViewModelFactory
    implements Factory<ItemDetailViewModel> {
  private ViewModelsModule module;

  private Provider<PinEntryMediator> pinEntryMediatorProvider;

  private Provider<WatchVideoHandler> watchVideoHandlerProvider;

  private Provider<AuthenticationFlow> authenticationFlowProvider;

  private Provider<ActionsMediator> actionsMediatorProvider;

  private Provider<ItemActionsService> itemActionsServiceProvider;

  private Provider<ConfigModel> configModelProvider;

  /**
   * Providers are stored as given; none is resolved or checked until get() runs.
   */
  public ViewModelsModule_ProvidesItemDetailViewModelFactory(
      ViewModelsModule module,
      Provider<PinEntryMediator> pinEntryMediatorProvider,
      Provider<WatchVideoHandler> watchVideoHandlerProvider,
      Provider<AuthenticationFlow> authenticationFlowProvider,
      Provider<ActionsMediator> actionsMediatorProvider,
      Provider<ItemActionsService> itemActionsServiceProvider,
      Provider<ConfigModel> configModelProvider) {
    this.module = module;
    this.pinEntryMediatorProvider = pinEntryMediatorProvider;
    this.watchVideoHandlerProvider = watchVideoHandlerProvider;
    this.authenticationFlowProvider = authenticationFlowProvider;
    this.actionsMediatorProvider = actionsMediatorProvider;
    this.itemActionsServiceProvider = itemActionsServiceProvider;
    this.configModelProvider = configModelProvider;
  }

  @Override
  public ItemDetailViewModel get() {
    // Providers are called in parameter order, each once per get() call; whether they return
    // shared or fresh instances depends on how they were bound, not on this class.
    return proxyProvidesItemDetailViewModel(
        module,
        pinEntryMediatorProvider.get(),
        watchVideoHandlerProvider.get(),
        authenticationFlowProvider.get(),
        actionsMediatorProvider.get(),
        itemActionsServiceProvider.get(),
        configModelProvider.get());
  }

  public static ItemDetailViewModel proxyProvidesItemDetailViewModel(
      ViewModelsModule instance,
      PinEntryMediator pinEntryMediator,
      WatchVideoHandler watchVideoHandler,
      AuthenticationFlow authenticationFlow,
      ActionsMediator actionsMediator,
      ItemActionsService itemActionsService,
      ConfigModel configModel) {
    // If the module returns null, checkNotNull throws a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        instance.providesItemDetailViewModel(
            pinEntryMediator,
            watchVideoHandler,
            authenticationFlow,
            actionsMediator,
            itemActionsService,
            configModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
