/*
 * Fills DetailActivity's @Inject fields for Dagger. It holds one Provider per dependency, and
 * injectMembers takes an instance from each one and assigns it. It fills the four BaseActivity
 * fields through BaseActivity_MembersInjector first, then the five DetailActivity fields through
 * the static inject methods. Those methods write the fields directly, which needs the fields to be
 * non-private and reachable from this package.
 */
package br.jalvenex.play.itemdetail;

import axis.android.sdk.client.page.SiteMapLookup;
import axis.android.sdk.system.services.preferences.PreferenceRepository;

import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.chromecast.ChromecastPlaybackManager;
import br.jalvenex.play.chromecast.NewChromeCastHelper;
import br.jalvenex.play.chromecast.channels.interactors.VideoChannelServiceInteractor;
import br.jalvenex.play.chromecast.events.OnCastStateChangeEventMessenger;
import br.jalvenex.play.itemdetail.viewmodels.ItemDetailViewModel;
import br.jalvenex.play.ui.common.BaseActivity_MembersInjector;
import br.jalvenex.play.ui.common.viewmodels.BaseConfigurationViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailActivity_MembersInjector implements MembersInjector<DetailActivity> {
  /**
   * Providers are kept rather than instances, so each injectMembers call asks them again; whether
   * that gives a shared or new object depends on how each dependency is bound.
   */
  private Provider<AnalyticsService> analyticsServiceProvider;
  private Provider<SiteMapLookup> siteMapProvider;
  private Provider<BaseConfigurationViewModel> baseConfigurationViewModelProvider;
  private Provider<OnCastStateChangeEventMessenger> castStateChangeEventMessengerProvider;
  private Provider<ItemDetailViewModel> itemDetailViewModelProvider;
  private Provider<ChromecastPlaybackManager> chromecastPlaybackManagerProvider;
  private Provider<PreferenceRepository> preferenceRepositoryProvider;
  private Provider<VideoChannelServiceInteractor> channelServiceInteractorProvider;
  private Provider<NewChromeCastHelper> newChromeCastHelperProvider;

  /**
   * Stores the providers in argument order; nothing is resolved until injectMembers runs.
   */
  public DetailActivity_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SiteMapLookup> siteMapProvider,
      Provider<BaseConfigurationViewModel> baseConfigurationViewModelProvider,
      Provider<OnCastStateChangeEventMessenger> castStateChangeEventMessengerProvider,
      Provider<ItemDetailViewModel> itemDetailViewModelProvider,
      Provider<ChromecastPlaybackManager> chromecastPlaybackManagerProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<VideoChannelServiceInteractor> channelServiceInteractorProvider,
      Provider<NewChromeCastHelper> newChromeCastHelperProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.siteMapProvider = siteMapProvider;
    this.baseConfigurationViewModelProvider = baseConfigurationViewModelProvider;
    this.castStateChangeEventMessengerProvider = castStateChangeEventMessengerProvider;
    this.itemDetailViewModelProvider = itemDetailViewModelProvider;
    this.chromecastPlaybackManagerProvider = chromecastPlaybackManagerProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.channelServiceInteractorProvider = channelServiceInteractorProvider;
    this.newChromeCastHelperProvider = newChromeCastHelperProvider;
  }

  /**
   * Static factory equal to the constructor, with the same argument order.
   */
  public static MembersInjector<DetailActivity> create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SiteMapLookup> siteMapProvider,
      Provider<BaseConfigurationViewModel> baseConfigurationViewModelProvider,
      Provider<OnCastStateChangeEventMessenger> castStateChangeEventMessengerProvider,
      Provider<ItemDetailViewModel> itemDetailViewModelProvider,
      Provider<ChromecastPlaybackManager> chromecastPlaybackManagerProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<VideoChannelServiceInteractor> channelServiceInteractorProvider,
      Provider<NewChromeCastHelper> newChromeCastHelperProvider) {
    return new DetailActivity_MembersInjector(
        analyticsServiceProvider,
        siteMapProvider,
        baseConfigurationViewModelProvider,
        castStateChangeEventMessengerProvider,
        itemDetailViewModelProvider,
        chromecastPlaybackManagerProvider,
        preferenceRepositoryProvider,
        channelServiceInteractorProvider,
        newChromeCastHelperProvider);
  }

  @Override
  public void injectMembers(DetailActivity instance) {
    // BaseActivity's dependencies are assigned before the subclass's, matching class hierarchy
    // order.
    BaseActivity_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectSiteMap(instance, siteMapProvider.get());
    BaseActivity_MembersInjector.injectBaseConfigurationViewModel(
        instance, baseConfigurationViewModelProvider.get());
    BaseActivity_MembersInjector.injectCastStateChangeEventMessenger(
        instance, castStateChangeEventMessengerProvider.get());
    // After a configuration change prepareViewModel skips injection, so this assignment does not
    // happen and the retained model is used instead.
    injectItemDetailViewModel(instance, itemDetailViewModelProvider.get());
    injectChromecastPlaybackManager(instance, chromecastPlaybackManagerProvider.get());
    injectPreferenceRepository(instance, preferenceRepositoryProvider.get());
    injectChannelServiceInteractor(instance, channelServiceInteractorProvider.get());
    injectNewChromeCastHelper(instance, newChromeCastHelperProvider.get());
  }

  /**
   * Writes the field directly so callers can inject one dependency without building the whole
   * injector.
   */
  public static void injectItemDetailViewModel(
      DetailActivity instance, ItemDetailViewModel itemDetailViewModel) {
    instance.itemDetailViewModel = itemDetailViewModel;
  }

  public static void injectChromecastPlaybackManager(
      DetailActivity instance, ChromecastPlaybackManager chromecastPlaybackManager) {
    instance.chromecastPlaybackManager = chromecastPlaybackManager;
  }

  public static void injectPreferenceRepository(
      DetailActivity instance, PreferenceRepository preferenceRepository) {
    instance.preferenceRepository = preferenceRepository;
  }

  public static void injectChannelServiceInteractor(
      DetailActivity instance, VideoChannelServiceInteractor channelServiceInteractor) {
    instance.channelServiceInteractor = channelServiceInteractor;
  }

  public static void injectNewChromeCastHelper(
      DetailActivity instance, NewChromeCastHelper newChromeCastHelper) {
    instance.newChromeCastHelper = newChromeCastHelper;
  }
}
