/*
 * Builds a MyListViewModel from eight dependencies: list actions, the authentication flow, a
 * bookmark service, the config model, the profile my-list service, the watched-history service,
 * the authentication service and a my-list events publisher. create stores one provider for each,
 * next to a ViewModelsModule. get() takes one value from every provider and passes them through
 * the static proxy to the module's provideMyListViewModel. No result is kept between calls, so
 * each get() runs the module method again, and the proxy turns a null return into a
 * NullPointerException.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.account.bookmark.BookmarkService;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.content.listentry.ListActions;

import br.jalvenex.android.authentication.AuthenticationService;
import br.jalvenex.android.profile.ProfileMyListService;
import br.jalvenex.android.watched.WatchedHistoryService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.mylist.MyListEventsPublisher;
import br.jalvenex.play.mylist.viewmodels.MyListViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvideMyListViewModelFactory implements Factory<MyListViewModel> {
  /**
   * The ViewModelsModule whose provideMyListViewModel does the actual construction; this factory
   * only supplies its arguments.
   */
  private ViewModelsModule module;

  private Provider<ListActions> listActionsProvider;

  private Provider<AuthenticationFlow> authenticationFlowProvider;

  private Provider<BookmarkService> bookmarkServiceProvider;

  private Provider<ConfigModel> configModelProvider;

  /**
   * Its value is the fifth argument of the module method, passed as profileMyListService.
   */
  private Provider<ProfileMyListService> profileMyListServiceProvider;

  private Provider<WatchedHistoryService> watchedHistoryServiceProvider;

  private Provider<AuthenticationService> authenticationServiceProvider;

  private Provider<MyListEventsPublisher> myListEventsPublisherProvider;

  /**
   * The eight provider calls run left to right, in the order of the proxy's parameters, and all
   * finish before the module method runs. If one provider throws, the providers after it are not
   * asked and no view model is built.
   */
  @Override
  public MyListViewModel get() {
    return proxyProvideMyListViewModel(
        module,
        listActionsProvider.get(),
        authenticationFlowProvider.get(),
        bookmarkServiceProvider.get(),
        configModelProvider.get(),
        profileMyListServiceProvider.get(),
        watchedHistoryServiceProvider.get(),
        authenticationServiceProvider.get(),
        myListEventsPublisherProvider.get());
  }

  /**
   * Hands its arguments unchanged to the private constructor in the same order. Each provider has
   * a distinct type argument, so a misordered call fails to compile instead of wiring the wrong
   * dependency.
   */
  public static ViewModelsModule_ProvideMyListViewModelFactory create(
      ViewModelsModule module,
      Provider<ListActions> listActionsProvider,
      Provider<AuthenticationFlow> authenticationFlowProvider,
      Provider<BookmarkService> bookmarkServiceProvider,
      Provider<ConfigModel> configModelProvider,
      Provider<ProfileMyListService> profileMyListServiceProvider,
      Provider<WatchedHistoryService> watchedHistoryServiceProvider,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<MyListEventsPublisher> myListEventsPublisherProvider) {
    return new ViewModelsModule_ProvideMyListViewModelFactory(
        module,
        listActionsProvider,
        authenticationFlowProvider,
        bookmarkServiceProvider,
        configModelProvider,
        profileMyListServiceProvider,
        watchedHistoryServiceProvider,
        authenticationServiceProvider,
        myListEventsPublisherProvider);
  }

  public static MyListViewModel proxyProvideMyListViewModel(
      ViewModelsModule instance,
      ListActions listActions,
      AuthenticationFlow authenticationFlow,
      BookmarkService bookmarkService,
      ConfigModel configModel,
      ProfileMyListService profileMyListService,
      WatchedHistoryService watchedHistoryService,
      AuthenticationService authenticationService,
      MyListEventsPublisher myListEventsPublisher) {
    return Preconditions.checkNotNull(instance.provideMyListViewModel(
        listActions,
        authenticationFlow,
        bookmarkService,
        configModel,
        profileMyListService,
        watchedHistoryService,
        authenticationService,
        myListEventsPublisher), "Cannot return null from a non-@Nullable @Provides method");
  }

  private ViewModelsModule_ProvideMyListViewModelFactory(
      ViewModelsModule module,
      Provider<ListActions> listActionsProvider,
      Provider<AuthenticationFlow> authenticationFlowProvider,
      Provider<BookmarkService> bookmarkServiceProvider,
      Provider<ConfigModel> configModelProvider,
      Provider<ProfileMyListService> profileMyListServiceProvider,
      Provider<WatchedHistoryService> watchedHistoryServiceProvider,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<MyListEventsPublisher> myListEventsPublisherProvider) {
    // Each assert checks one argument, and only when assertions are enabled. With them off, a null
    // provider is stored and fails at its own .get() call inside get().
    assert module != null;
    this.module = module;
    assert listActionsProvider != null;
    this.listActionsProvider = listActionsProvider;
    assert authenticationFlowProvider != null;
    this.authenticationFlowProvider = authenticationFlowProvider;
    assert bookmarkServiceProvider != null;
    this.bookmarkServiceProvider = bookmarkServiceProvider;
    assert configModelProvider != null;
    this.configModelProvider = configModelProvider;
    assert profileMyListServiceProvider != null;
    this.profileMyListServiceProvider = profileMyListServiceProvider;
    assert watchedHistoryServiceProvider != null;
    this.watchedHistoryServiceProvider = watchedHistoryServiceProvider;
    assert authenticationServiceProvider != null;
    this.authenticationServiceProvider = authenticationServiceProvider;
    assert myListEventsPublisherProvider != null;
    this.myListEventsPublisherProvider = myListEventsPublisherProvider;
  }
}
