/*
 * Writes PinEntryDialog's protected analyticsService field from a provider, reaching it from
 * within the same package. Each injectMembers call takes one value from the provider.
 */
package br.jalvenex.play.ui.dialogs;

import br.jalvenex.play.analytics.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinEntryDialog_MembersInjector
        implements MembersInjector<PinEntryDialog> {
  private Provider<AnalyticsService> analyticsServiceProvider;

  public PinEntryDialog_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public void injectMembers(PinEntryDialog instance) {
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  public static void injectAnalyticsService(
      PinEntryDialog instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
