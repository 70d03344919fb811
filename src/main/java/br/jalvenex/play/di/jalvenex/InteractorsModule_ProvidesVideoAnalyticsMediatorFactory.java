/*
 * Supplies the VideoAnalyticsMediator built by InteractorsModule.providesVideoAnalyticsMediator
 * from a VideoAnalyticsInfoStore. The store comes from its provider at get() time. The static
 * proxy throws if the module returns null, so callers never receive a null mediator.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.ui.VideoAnalyticsMediator;

import br.jalvenex.play.analytics.VideoAnalyticsInfoStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorsModule_ProvidesVideoAnalyticsMediatorFactory implements Factory<VideoAnalyticsMediator> {
  private InteractorsModule module;

  /**
   * Resolved lazily inside get(), not at construction.
   */
  private Provider<VideoAnalyticsInfoStore> videoAnalyticsInfoStoreProvider;

  public InteractorsModule_ProvidesVideoAnalyticsMediatorFactory(InteractorsModule module,
      Provider<VideoAnalyticsInfoStore> videoAnalyticsInfoStoreProvider) {
    this.module = module;
    this.videoAnalyticsInfoStoreProvider = videoAnalyticsInfoStoreProvider;
  }

  public static InteractorsModule_ProvidesVideoAnalyticsMediatorFactory create(InteractorsModule module,
      Provider<VideoAnalyticsInfoStore> videoAnalyticsInfoStoreProvider) {
    return new InteractorsModule_ProvidesVideoAnalyticsMediatorFactory(module, videoAnalyticsInfoStoreProvider);
  }

  @Override
  public VideoAnalyticsMediator get() {
    // The module is asked for a mediator on every call; nothing is cached here.
    return proxyProvidesVideoAnalyticsMediator(module, 
        videoAnalyticsInfoStoreProvider.get());
  }

  public static VideoAnalyticsMediator proxyProvidesVideoAnalyticsMediator(InteractorsModule instance, VideoAnalyticsInfoStore videoAnalyticsInfoStore) {
    // Null from the module becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        instance.providesVideoAnalyticsMediator(videoAnalyticsInfoStore), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
