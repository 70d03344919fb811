/*
 * Fills SplashActivity's injected fields from six providers. injectMembers first sets the four
 * fields inherited from BaseActivity through BaseActivity_MembersInjector, then the activity's own
 * view model and authentication context. Each provider is asked for a value on every injectMembers
 * call, so whether instances are shared depends on how the providers are scoped. The two static
 * injectors assign the package-visible fields of SplashActivity directly.
 */
package br.jalvenex.play.splash;

import axis.android.sdk.client.page.SiteMapLookup;

import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.chromecast.events.OnCastStateChangeEventMessenger;
import br.jalvenex.play.ui.common.BaseActivity_MembersInjector;
import br.jalvenex.play.ui.common.viewmodels.BaseConfigurationViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private Provider<SiteMapLookup> siteMapProvider;

  private Provider<AnalyticsService> analyticsServiceProvider;

  private Provider<BaseConfigurationViewModel> baseConfigurationViewModelProvider;

  private Provider<OnCastStateChangeEventMessenger> castStateChangeEventMessengerProvider;

  private Provider<SplashViewModel> viewModelProvider;

  private Provider<AuthenticationContext> authenticationContextProvider;

  /**
   * The providers are only stored here; no value is fetched until injectMembers runs.
   */
  public SplashActivity_MembersInjector(
      Provider<SiteMapLookup> siteMapProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<BaseConfigurationViewModel> baseConfigurationViewModelProvider,
      Provider<OnCastStateChangeEventMessenger> castStateChangeEventMessengerProvider,
      Provider<SplashViewModel> viewModelProvider,
      Provider<AuthenticationContext> authenticationContextProvider) {
    this.siteMapProvider = siteMapProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.baseConfigurationViewModelProvider = baseConfigurationViewModelProvider;
    this.castStateChangeEventMessengerProvider = castStateChangeEventMessengerProvider;
    this.viewModelProvider = viewModelProvider;
    this.authenticationContextProvider = authenticationContextProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Base-class fields are set before the subclass's own, following the class hierarchy from the
    // top down.
    BaseActivity_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectSiteMap(
        instance, siteMapProvider.get());
    BaseActivity_MembersInjector.injectBaseConfigurationViewModel(
        instance, baseConfigurationViewModelProvider.get());
    BaseActivity_MembersInjector.injectCastStateChangeEventMessenger(
        instance,
        castStateChangeEventMessengerProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectAuthenticationContext(instance, authenticationContextProvider.get());
  }

  /**
   * Static, so it can be called without an injector instance and with any view model.
   */
  public static void injectViewModel(SplashActivity instance, SplashViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectAuthenticationContext(
      SplashActivity instance, AuthenticationContext authenticationContext) {
    instance.authenticationContext = authenticationContext;
  }
}
