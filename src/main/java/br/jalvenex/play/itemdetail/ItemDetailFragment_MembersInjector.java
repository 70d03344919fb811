/*
 * Sets the fragment's package-private analyticsService field. injectMembers asks the provider for
 * a value on every call and writes it through injectAnalyticsService, which callers can also use
 * directly with a ready instance.
 */
package br.jalvenex.play.itemdetail;

import br.jalvenex.play.analytics.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemDetailFragment_MembersInjector implements MembersInjector<ItemDetailFragment> {
  private Provider<AnalyticsService> analyticsServiceProvider;

  public ItemDetailFragment_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static void injectAnalyticsService(ItemDetailFragment instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  @Override
  public void injectMembers(ItemDetailFragment instance) {
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
