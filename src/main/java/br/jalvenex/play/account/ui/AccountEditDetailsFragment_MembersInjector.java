/*
 * Dagger members injector for AccountEditDetailsFragment. It sets the inherited view model through
 * JalvenexDefaultFragment_MembersInjector and the fragment's own analytics service through its
 * static helper. The create factory only wraps the two providers in a new injector.
 */
package br.jalvenex.play.account.ui;

import br.jalvenex.play.account.viewmodels.AccountEditDetailsViewModel;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountEditDetailsFragment_MembersInjector
    implements MembersInjector<AccountEditDetailsFragment> {
  private Provider<AccountEditDetailsViewModel> viewModelProvider;
  private Provider<AnalyticsService> analyticsServiceProvider;

  public AccountEditDetailsFragment_MembersInjector(
      Provider<AccountEditDetailsViewModel> viewModelProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.viewModelProvider = viewModelProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Static factory that does the same as the constructor and returns the injector typed as its
   * MembersInjector interface.
   */
  public static MembersInjector<AccountEditDetailsFragment> create(
      Provider<AccountEditDetailsViewModel> viewModelProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new AccountEditDetailsFragment_MembersInjector(
        viewModelProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(AccountEditDetailsFragment instance) {
    // The base-class view model is injected before the subclass field; each call takes a fresh
    // get() from both providers.
    JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  /**
   * Assigns the package-private field directly, so this helper must share the fragment's package.
   */
  public static void injectAnalyticsService(
      AccountEditDetailsFragment instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

}
