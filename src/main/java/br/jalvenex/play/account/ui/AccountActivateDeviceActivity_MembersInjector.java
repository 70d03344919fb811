/*
 * Dagger members injector that fills AccountActivateDeviceActivity's injected fields from five
 * providers. The first four are fields of BaseActivity, set through BaseActivity_MembersInjector's
 * static helpers. The fifth, the account navigator, is written directly by this class. get() is
 * called once per provider on every injectMembers call, so whether an instance is shared or fresh
 * depends on how each provider is bound.
 */
package br.jalvenex.play.account.ui;

import axis.android.sdk.client.page.SiteMapLookup;

import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.chromecast.events.OnCastStateChangeEventMessenger;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.ui.common.BaseActivity_MembersInjector;
import br.jalvenex.play.ui.common.viewmodels.BaseConfigurationViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountActivateDeviceActivity_MembersInjector
    implements MembersInjector<AccountActivateDeviceActivity> {
  /**
   * One provider per dependency; each is assigned once in the constructor and read only in
   * injectMembers.
   */
  private Provider<AnalyticsService> analyticsServiceProvider;
  private Provider<SiteMapLookup> siteMapProvider;
  private Provider<BaseConfigurationViewModel> baseConfigurationViewModelProvider;
  private Provider<OnCastStateChangeEventMessenger> castStateChangeEventMessengerProvider;
  private Provider<AccountNavigator> accountNavigatorProvider;

  public AccountActivateDeviceActivity_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SiteMapLookup> siteMapProvider,
      Provider<BaseConfigurationViewModel> baseConfigurationViewModelProvider,
      Provider<OnCastStateChangeEventMessenger> castStateChangeEventMessengerProvider,
      Provider<AccountNavigator> accountNavigatorProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.siteMapProvider = siteMapProvider;
    this.baseConfigurationViewModelProvider = baseConfigurationViewModelProvider;
    this.castStateChangeEventMessengerProvider = castStateChangeEventMessengerProvider;
    this.accountNavigatorProvider = accountNavigatorProvider;
  }

  @Override
  public void injectMembers(AccountActivateDeviceActivity instance) {
    // The base-class fields are filled first and the subclass's own navigator last, in the same
    // order as the constructor's arguments.
    BaseActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectSiteMap(instance, siteMapProvider.get());
    BaseActivity_MembersInjector.injectBaseConfigurationViewModel(
        instance, baseConfigurationViewModelProvider.get());
    BaseActivity_MembersInjector.injectCastStateChangeEventMessenger(
        instance, castStateChangeEventMessengerProvider.get());
    injectAccountNavigator(instance, accountNavigatorProvider.get());
  }

  /**
   * Static, so it can be called without an injector instance; it assigns the package-private field
   * directly, which needs this class to sit in the activity's package.
   */
  public static void injectAccountNavigator(
      AccountActivateDeviceActivity instance, AccountNavigator accountNavigator) {
    instance.accountNavigator = accountNavigator;
  }

}
