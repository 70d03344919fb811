/*
 * Fills a ParentalLockEditFragment's injected fields from two providers kept since construction.
 * Each injectMembers call takes one fresh value from each provider and writes it straight into the
 * fragment.
 */
package br.jalvenex.play.account.ui;

import br.jalvenex.play.account.viewmodels.ParentalLockEditViewModel;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the base view model through JalvenexDefaultFragment_MembersInjector, then the fragment's
 * own analytics field.
 */
public final class ParentalLockEditFragment_MembersInjector implements MembersInjector<ParentalLockEditFragment> {
  private Provider<AnalyticsService> analyticsServiceProvider;

  private Provider<ParentalLockEditViewModel> viewModelProvider;

  public ParentalLockEditFragment_MembersInjector(
      Provider<ParentalLockEditViewModel> viewModelProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.viewModelProvider = viewModelProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public void injectMembers(ParentalLockEditFragment instance) {
    // The view model goes through the base-fragment injector before the subclass field is set, so
    // the inherited state is filled first.
    JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  /**
   * Static, so it can be called without an injector instance; it assigns the package-visible field
   * as given, with no null check.
   */
  public static void injectAnalyticsService(ParentalLockEditFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
