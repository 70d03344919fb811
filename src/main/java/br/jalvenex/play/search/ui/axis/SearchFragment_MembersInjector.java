/*
 * Assigns the fragment's two injected fields, the search view model and the analytics service.
 * Each call to injectMembers takes a value from each provider and writes it straight into the
 * fragment's package-visible fields through the static helpers.
 */
package br.jalvenex.play.search.ui.axis;

import br.jalvenex.play.analytics.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private Provider<AnalyticsService> analyticsServiceProvider;

  private Provider<SearchViewModel> searchViewModelProvider;

  public SearchFragment_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SearchViewModel> searchViewModelProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.searchViewModelProvider = searchViewModelProvider;
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // The view model is set before the analytics service, and each value comes from the provider
    // at the time of the call.
    injectSearchViewModel(instance, searchViewModelProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  public static void injectSearchViewModel(
      SearchFragment instance, SearchViewModel searchViewModel) {
    // Direct field assignment works only because the field is not private in SearchFragment.
    instance.searchViewModel = searchViewModel;
  }

  public static void injectAnalyticsService(
      SearchFragment instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
