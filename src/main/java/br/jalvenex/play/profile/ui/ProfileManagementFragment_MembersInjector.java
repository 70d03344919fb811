/*
 * Fills a ProfileManagementFragment's injected fields from two providers. On every injectMembers
 * call it asks each provider for a value, sets the view model through the base fragment's injector
 * first, and then sets the analytics service.
 */
package br.jalvenex.play.profile.ui;

import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.profile.viewmodels.ProfileManagementViewModel;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileManagementFragment_MembersInjector implements MembersInjector<ProfileManagementFragment> {
  private Provider<AnalyticsService> analyticsServiceProvider;
  private Provider<ProfileManagementViewModel> viewModelProvider;

  public ProfileManagementFragment_MembersInjector(
      Provider<ProfileManagementViewModel> viewModelProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.viewModelProvider = viewModelProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public void injectMembers(ProfileManagementFragment instance) {
    JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  public static void injectAnalyticsService(
      ProfileManagementFragment instance, AnalyticsService analyticsService) {
    // A direct field write, which works because analyticsService is package-private in the
    // fragment and this class shares its package.
    instance.analyticsService = analyticsService;
  }
}
