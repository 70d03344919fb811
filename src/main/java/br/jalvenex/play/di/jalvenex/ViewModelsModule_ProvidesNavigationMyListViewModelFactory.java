/*
 * Builds the navigation my list view model from the authentication flow, the profile my list
 * service and the my list events publisher. get() fetches a value from each provider at call time
 * and hands them, in parameter order, to the module's provides method by way of the static helper.
 * The helper rejects a null result, and because it is static, callers holding ready instances can
 * use it without creating a factory.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.android.profile.ProfileMyListService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.mylist.MyListEventsPublisher;
import br.jalvenex.play.mylist.viewmodels.NavigationMyListViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesNavigationMyListViewModelFactory
    implements Factory<NavigationMyListViewModel> {
  private ViewModelsModule module;

  private Provider<AuthenticationFlow> authenticationFlowProvider;

  private Provider<ProfileMyListService> profileMyListServiceProvider;

  private Provider<MyListEventsPublisher> myListEventsPublisherProvider;

  /**
   * Only stores the module and providers; resolution is deferred to get().
   */
  public ViewModelsModule_ProvidesNavigationMyListViewModelFactory(
      ViewModelsModule module,
      Provider<AuthenticationFlow> authenticationFlowProvider,
      Provider<ProfileMyListService> profileMyListServiceProvider,
      Provider<MyListEventsPublisher> myListEventsPublisherProvider) {
    this.module = module;
    this.authenticationFlowProvider = authenticationFlowProvider;
    this.profileMyListServiceProvider = profileMyListServiceProvider;
    this.myListEventsPublisherProvider = myListEventsPublisherProvider;
  }

  @Override
  public NavigationMyListViewModel get() {
    // Each call requests the flow, the my list service and the events publisher in this order; if
    // one throws, the later ones are skipped.
    return proxyProvidesNavigationMyListViewModel(
        module,
        authenticationFlowProvider.get(),
        profileMyListServiceProvider.get(),
        myListEventsPublisherProvider.get());
  }

  public static NavigationMyListViewModel proxyProvidesNavigationMyListViewModel(
      ViewModelsModule instance,
      AuthenticationFlow authenticationFlow,
      ProfileMyListService profileMyListService,
      MyListEventsPublisher myListEventsPublisher) {
    // A null from the module is turned into a NullPointerException with the message below instead
    // of being returned.
    return Preconditions.checkNotNull(
        instance.providesNavigationMyListViewModel(
            authenticationFlow, profileMyListService, myListEventsPublisher),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
