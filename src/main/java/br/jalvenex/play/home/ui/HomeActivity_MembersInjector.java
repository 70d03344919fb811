/*
 * Wires a HomeActivity's dependencies through Dagger's MembersInjector contract. The constructor,
 * or the static create factory, only stores one Provider per dependency. injectMembers then pulls
 * a value from each provider and assigns it. It fills the fields HomeActivity inherits, through
 * BaseActivity_MembersInjector, before filling the fields HomeActivity declares itself. The static
 * inject methods write single fields and can be called without an injector instance.
 */
package br.jalvenex.play.home.ui;

import axis.android.sdk.client.page.SiteMapLookup;

import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.chromecast.events.OnCastStateChangeEventMessenger;
import br.jalvenex.play.help.ZendeskManager;
import br.jalvenex.play.help.chat.ZendeskChat;
import br.jalvenex.play.home.viewmodels.HomeViewModel;
import br.jalvenex.play.ui.common.BaseActivity_MembersInjector;
import br.jalvenex.play.ui.common.viewmodels.BaseConfigurationViewModel;

import co.pelberix.chromecast.ChromecastHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * The providers are asked for values only inside injectMembers, once per call, or twice for the
   * analytics provider. Each provider's own scoping decides whether repeated injections share an
   * instance.
   */
  private Provider<AnalyticsService> analyticsServiceProvider;

  private Provider<SiteMapLookup> siteMapProvider;

  private Provider<BaseConfigurationViewModel> baseConfigurationViewModelProvider;

  private Provider<OnCastStateChangeEventMessenger> castStateChangeEventMessengerProvider;

  private Provider<HomeViewModel> viewModelProvider;

  private Provider<ZendeskManager> zendeskManagerProvider;

  private Provider<ZendeskChat> zendeskChatProvider;

  private Provider<ChromecastHelper> chromecastHelperProvider;

  /**
   * The constructor only stores the eight providers and calls none of them, so building the
   * injector has no side effects on the object graph.
   */
  public HomeActivity_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SiteMapLookup> siteMapProvider,
      Provider<BaseConfigurationViewModel> baseConfigurationViewModelProvider,
      Provider<OnCastStateChangeEventMessenger> castStateChangeEventMessengerProvider,
      Provider<HomeViewModel> viewModelProvider,
      Provider<ZendeskManager> zendeskManagerProvider,
      Provider<ZendeskChat> zendeskChatProvider,
      Provider<ChromecastHelper> chromecastHelperProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.siteMapProvider = siteMapProvider;
    this.baseConfigurationViewModelProvider = baseConfigurationViewModelProvider;
    this.castStateChangeEventMessengerProvider = castStateChangeEventMessengerProvider;
    this.viewModelProvider = viewModelProvider;
    this.zendeskManagerProvider = zendeskManagerProvider;
    this.zendeskChatProvider = zendeskChatProvider;
    this.chromecastHelperProvider = chromecastHelperProvider;
  }

  /**
   * This factory returns the interface type and forwards its arguments in the same order as the
   * constructor; swapping two providers of the same generic type would not be caught by the
   * compiler.
   */
  public static MembersInjector<HomeActivity> create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SiteMapLookup> siteMapProvider,
      Provider<BaseConfigurationViewModel> baseConfigurationViewModelProvider,
      Provider<OnCastStateChangeEventMessenger> castStateChangeEventMessengerProvider,
      Provider<HomeViewModel> viewModelProvider,
      Provider<ZendeskManager> zendeskManagerProvider,
      Provider<ZendeskChat> zendeskChatProvider,
      Provider<ChromecastHelper> chromecastHelperProvider) {
    return new HomeActivity_MembersInjector(
        analyticsServiceProvider,
        siteMapProvider,
        baseConfigurationViewModelProvider,
        castStateChangeEventMessengerProvider,
        viewModelProvider,
        zendeskManagerProvider,
        zendeskChatProvider,
        chromecastHelperProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // The four inherited fields are assigned first, so by the time HomeActivity's own fields are
    // set, the base-class dependencies are already present on the instance.
    BaseActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectSiteMap(instance, siteMapProvider.get());
    BaseActivity_MembersInjector.injectBaseConfigurationViewModel(
        instance, baseConfigurationViewModelProvider.get());
    BaseActivity_MembersInjector.injectCastStateChangeEventMessenger(
        instance, castStateChangeEventMessengerProvider.get());
    // From here on, only the fields declared on HomeActivity itself are set, using this class's
    // static setters.
    injectViewModel(instance, viewModelProvider.get());
    injectZendeskManager(instance, zendeskManagerProvider.get());
    injectZendeskChat(instance, zendeskChatProvider.get());
    injectChromecastHelper(instance, chromecastHelperProvider.get());
    // analyticsService is assigned again through HomeActivity's own setter, after the base-class
    // injection, with a second get() call. Whether both assignments receive the same object
    // depends on how the provider is scoped.
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  /**
   * Each static setter writes a non-private field directly, with no null check, so passing null
   * leaves the field null.
   */
  public static void injectViewModel(HomeActivity instance, HomeViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectZendeskManager(HomeActivity instance, ZendeskManager zendeskManager) {
    instance.zendeskManager = zendeskManager;
  }

  public static void injectZendeskChat(HomeActivity instance, ZendeskChat zendeskChat) {
    instance.zendeskChat = zendeskChat;
  }

  public static void injectChromecastHelper(HomeActivity instance, ChromecastHelper chromecastHelper) {
    instance.chromecastHelper = chromecastHelper;
  }

  public static void injectAnalyticsService(HomeActivity instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
