/*
 * Fills a ProfilePreferencesEditFragment's injected fields from two providers. The view model goes
 * through the base-fragment injector and the analytics service is assigned directly, with one
 * provider lookup each per injectMembers call.
 */
package br.jalvenex.play.account.ui;

import br.jalvenex.play.account.viewmodels.ProfilePreferencesViewModel;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfilePreferencesEditFragment_MembersInjector implements MembersInjector<ProfilePreferencesEditFragment> {
  private Provider<AnalyticsService> analyticsServiceProvider;

  private Provider<ProfilePreferencesViewModel> viewModelProvider;

  public ProfilePreferencesEditFragment_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ProfilePreferencesViewModel> viewModelProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Takes the analytics provider first and the view model provider second, the same order as the
   * constructor.
   */
  public static MembersInjector<ProfilePreferencesEditFragment> create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ProfilePreferencesViewModel> viewModelProvider) {
    return new ProfilePreferencesEditFragment_MembersInjector(analyticsServiceProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(ProfilePreferencesEditFragment instance) {
    // The base view model is injected before the subclass field.
    JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  /**
   * Static, so it can be called without an injector; it writes the package-visible field as given.
   */
  public static void injectAnalyticsService(ProfilePreferencesEditFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
