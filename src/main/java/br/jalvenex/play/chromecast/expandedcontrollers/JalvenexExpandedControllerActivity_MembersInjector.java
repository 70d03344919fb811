/*
 * Fills the three injected fields of the expanded controller activity from providers. The
 * providers are given once, through the constructor or the static create factory. Each
 * injectMembers call asks every provider for an instance and assigns it straight to the activity's
 * package-visible field, so those fields must not become private. Whether an instance is new or
 * shared is decided by the provider.
 */
package br.jalvenex.play.chromecast.expandedcontrollers;

import br.jalvenex.play.analytics.interactors.ChromecastAnalyticsInteractor;
import br.jalvenex.play.chromecast.channels.interactors.VideoChannelServiceInteractor;
import br.jalvenex.play.chromecast.configuration.CurrentVideoPreferencesStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JalvenexExpandedControllerActivity_MembersInjector
    implements MembersInjector<JalvenexExpandedControllerActivity> {
  /**
   * One provider per injected field; they are set only in the constructor.
   */
  private Provider<VideoChannelServiceInteractor> channelServiceInteractorProvider;

  private Provider<CurrentVideoPreferencesStore> currentVideoPreferencesStoreProvider;

  private Provider<ChromecastAnalyticsInteractor> chromecastAnalyticsInteractorProvider;

  public JalvenexExpandedControllerActivity_MembersInjector(
      Provider<VideoChannelServiceInteractor> channelServiceInteractorProvider,
      Provider<CurrentVideoPreferencesStore> currentVideoPreferencesStoreProvider,
      Provider<ChromecastAnalyticsInteractor> chromecastAnalyticsInteractorProvider) {
    this.channelServiceInteractorProvider = channelServiceInteractorProvider;
    this.currentVideoPreferencesStoreProvider = currentVideoPreferencesStoreProvider;
    this.chromecastAnalyticsInteractorProvider = chromecastAnalyticsInteractorProvider;
  }

  /**
   * Same as calling the constructor, which it simply wraps.
   */
  public static MembersInjector<JalvenexExpandedControllerActivity> create(
      Provider<VideoChannelServiceInteractor> channelServiceInteractorProvider,
      Provider<CurrentVideoPreferencesStore> currentVideoPreferencesStoreProvider,
      Provider<ChromecastAnalyticsInteractor> chromecastAnalyticsInteractorProvider) {
    return new JalvenexExpandedControllerActivity_MembersInjector(
        channelServiceInteractorProvider,
        currentVideoPreferencesStoreProvider,
        chromecastAnalyticsInteractorProvider);
  }

  @Override
  public void injectMembers(JalvenexExpandedControllerActivity instance) {
    // Calling this again on the same activity fetches from the providers again and overwrites all
    // three fields.
    injectChannelServiceInteractor(instance, channelServiceInteractorProvider.get());
    injectCurrentVideoPreferencesStore(instance, currentVideoPreferencesStoreProvider.get());
    injectChromecastAnalyticsInteractor(instance, chromecastAnalyticsInteractorProvider.get());
  }

  /**
   * These static setters assign one field directly with a ready instance, without going through
   * the providers.
   */
  public static void injectChannelServiceInteractor(
      JalvenexExpandedControllerActivity instance,
      VideoChannelServiceInteractor channelServiceInteractor) {
    // Direct field assignment is why this class shares the activity's package.
    instance.channelServiceInteractor = channelServiceInteractor;
  }

  public static void injectCurrentVideoPreferencesStore(
      JalvenexExpandedControllerActivity instance,
      CurrentVideoPreferencesStore currentVideoPreferencesStore) {
    instance.currentVideoPreferencesStore = currentVideoPreferencesStore;
  }

  public static void injectChromecastAnalyticsInteractor(
      JalvenexExpandedControllerActivity instance,
      ChromecastAnalyticsInteractor chromecastAnalyticsInteractor) {
    instance.chromecastAnalyticsInteractor = chromecastAnalyticsInteractor;
  }
}
