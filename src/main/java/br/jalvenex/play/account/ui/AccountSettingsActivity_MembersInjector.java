/*
 * Dagger members injector for AccountSettingsActivity. It fills the four BaseActivity fields
 * through BaseActivity_MembersInjector, then the activity's own navigator and authentication
 * context. The activity calls AndroidInjection.inject, which dispatches to its members injector,
 * only when no retained instance exists, that is, only on a fresh start.
 */
package br.jalvenex.play.account.ui;

import axis.android.sdk.client.page.SiteMapLookup;

import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.chromecast.events.OnCastStateChangeEventMessenger;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.ui.common.BaseActivity_MembersInjector;
import br.jalvenex.play.ui.common.viewmodels.BaseConfigurationViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSettingsActivity_MembersInjector
    implements MembersInjector<AccountSettingsActivity> {
  /**
   * Six providers, one per injected field; each is assigned once in the constructor and used only
   * in injectMembers.
   */
  private Provider<AnalyticsService> analyticsServiceProvider;
  private Provider<SiteMapLookup> siteMapProvider;
  private Provider<BaseConfigurationViewModel> baseConfigurationViewModelProvider;
  private Provider<OnCastStateChangeEventMessenger> castStateChangeEventMessengerProvider;
  private Provider<AccountNavigator> accountNavigatorProvider;
  private Provider<AuthenticationContext> authenticationContextProvider;

  public AccountSettingsActivity_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SiteMapLookup> siteMapProvider,
      Provider<BaseConfigurationViewModel> baseConfigurationViewModelProvider,
      Provider<OnCastStateChangeEventMessenger> castStateChangeEventMessengerProvider,
      Provider<AccountNavigator> accountNavigatorProvider,
      Provider<AuthenticationContext> authenticationContextProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.siteMapProvider = siteMapProvider;
    this.baseConfigurationViewModelProvider = baseConfigurationViewModelProvider;
    this.castStateChangeEventMessengerProvider = castStateChangeEventMessengerProvider;
    this.accountNavigatorProvider = accountNavigatorProvider;
    this.authenticationContextProvider = authenticationContextProvider;
  }

  @Override
  public void injectMembers(AccountSettingsActivity instance) {
    // Base-class fields are injected first, then the activity's two fields, matching the
    // constructor's order.
    BaseActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectSiteMap(instance, siteMapProvider.get());
    BaseActivity_MembersInjector.injectBaseConfigurationViewModel(
        instance, baseConfigurationViewModelProvider.get());
    BaseActivity_MembersInjector.injectCastStateChangeEventMessenger(
        instance, castStateChangeEventMessengerProvider.get());
    // The navigator set here is the one onRetainCustomNonConfigurationInstance later hands to a
    // recreated activity.
    injectAccountNavigator(instance, accountNavigatorProvider.get());
    injectAuthenticationContext(instance, authenticationContextProvider.get());
  }

  /**
   * Static helper that writes the package-private navigator field directly; it needs the
   * activity's package.
   */
  public static void injectAccountNavigator(
      AccountSettingsActivity instance, AccountNavigator accountNavigator) {
    instance.accountNavigator = accountNavigator;
  }

  /**
   * Static helper that writes the package-private authentication context that onCreate checks
   * before it finishes; it needs the activity's package.
   */
  public static void injectAuthenticationContext(
      AccountSettingsActivity instance, AuthenticationContext authenticationContext) {
    instance.authenticationContext = authenticationContext;
  }

}
