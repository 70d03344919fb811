/*
 * Supplies the SearchViewModel from the search.ui.axis package.
 * ViewModelsModule.providesAxisSearchViewModel builds it from a SearchService, an
 * AuthenticationFlow, the ConfigModel and an AnalyticsMediator. The AnalyticsMediator comes
 * through a provider like the others, so the search view model receives whatever binding supplies
 * that type. Each get() asks all four providers and reruns the module method, and a null result
 * throws NullPointerException.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.ui.AnalyticsMediator;

import br.jalvenex.android.search.SearchService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.search.ui.axis.SearchViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesAxisSearchViewModelFactory implements Factory<SearchViewModel> {
  private ViewModelsModule module;

  private Provider<SearchService> searchServiceProvider;

  private Provider<AuthenticationFlow> authenticationFlowProvider;

  private Provider<ConfigModel> configModelProvider;

  private Provider<AnalyticsMediator> analyticsMediatorProvider;

  /**
   * Asks the providers in parameter order: search service, authentication flow, config, analytics
   * mediator. If one throws, the rest are not asked.
   */
  @Override
  public SearchViewModel get() {
    return proxyProvidesAxisSearchViewModel(
        module,
        searchServiceProvider.get(),
        authenticationFlowProvider.get(),
        configModelProvider.get(),
        analyticsMediatorProvider.get());
  }

  /**
   * Only stores the providers; none of them is asked until get().
   */
  public static ViewModelsModule_ProvidesAxisSearchViewModelFactory create(
      ViewModelsModule module,
      Provider<SearchService> searchServiceProvider,
      Provider<AuthenticationFlow> authenticationFlowProvider,
      Provider<ConfigModel> configModelProvider,
      Provider<AnalyticsMediator> analyticsMediatorProvider) {
    return new ViewModelsModule_ProvidesAxisSearchViewModelFactory(
        module,
        searchServiceProvider,
        authenticationFlowProvider,
        configModelProvider,
        analyticsMediatorProvider);
  }

  /**
   * Static route to the module method, with a null check on its return value.
   */
  public static SearchViewModel proxyProvidesAxisSearchViewModel(
      ViewModelsModule instance,
      SearchService searchService,
      AuthenticationFlow authenticationFlow,
      ConfigModel configModel,
      AnalyticsMediator analyticsMediator) {
    return Preconditions.checkNotNull(instance.providesAxisSearchViewModel(searchService, authenticationFlow, configModel, analyticsMediator), "Cannot return null from a non-@Nullable @Provides method");
  }

  private ViewModelsModule_ProvidesAxisSearchViewModelFactory(
      ViewModelsModule module,
      Provider<SearchService> searchServiceProvider,
      Provider<AuthenticationFlow> authenticationFlowProvider,
      Provider<ConfigModel> configModelProvider,
      Provider<AnalyticsMediator> analyticsMediatorProvider) {
    // These asserts check arguments only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert searchServiceProvider != null;
    this.searchServiceProvider = searchServiceProvider;
    assert authenticationFlowProvider != null;
    this.authenticationFlowProvider = authenticationFlowProvider;
    assert configModelProvider != null;
    this.configModelProvider = configModelProvider;
    assert analyticsMediatorProvider != null;
    this.analyticsMediatorProvider = analyticsMediatorProvider;
  }
}
