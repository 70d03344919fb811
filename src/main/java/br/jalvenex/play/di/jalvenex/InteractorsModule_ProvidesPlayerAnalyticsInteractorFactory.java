/*
 * Builds a PlayerAnalyticsInteractor from four collaborators: an AnalyticsService, a
 * VideoAnalyticsInfoStore, a TelephonyManagerService and an AnalyticsParamBuilder. Callers either
 * construct the factory directly or go through create(), then call get(). get() fetches each
 * dependency from its provider and passes them to
 * InteractorsModule.providesPlayerAnalyticsInteractor via the static proxy. The proxy rejects a
 * null result, so the interactor handed out is never null.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.system.services.devices.TelephonyManagerService;

import br.jalvenex.play.analytics.AnalyticsParamBuilder;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.analytics.VideoAnalyticsInfoStore;
import br.jalvenex.play.analytics.interactors.PlayerAnalyticsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorsModule_ProvidesPlayerAnalyticsInteractorFactory implements Factory<PlayerAnalyticsInteractor> {
  /**
   * Target of every build; the same module instance serves all get() calls.
   */
  private InteractorsModule module;

  private Provider<AnalyticsService> analyticsServiceProvider;

  private Provider<VideoAnalyticsInfoStore> videoAnalyticsInfoStoreProvider;

  private Provider<TelephonyManagerService> telephonyManagerServiceProvider;

  private Provider<AnalyticsParamBuilder> analyticsParamBuilderProvider;

  /**
   * Providers are stored here, not resolved, so no dependency is created until get() runs.
   */
  public InteractorsModule_ProvidesPlayerAnalyticsInteractorFactory(InteractorsModule module, Provider<AnalyticsService> analyticsServiceProvider, Provider<VideoAnalyticsInfoStore> videoAnalyticsInfoStoreProvider, Provider<TelephonyManagerService> telephonyManagerServiceProvider, Provider<AnalyticsParamBuilder> analyticsParamBuilderProvider) {
    this.module = module;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.videoAnalyticsInfoStoreProvider = videoAnalyticsInfoStoreProvider;
    this.telephonyManagerServiceProvider = telephonyManagerServiceProvider;
    this.analyticsParamBuilderProvider = analyticsParamBuilderProvider;
  }

  /**
   * Static entry point with the same effect as the constructor; it adds no checks or caching.
   */
  public static InteractorsModule_ProvidesPlayerAnalyticsInteractorFactory create(InteractorsModule module, Provider<AnalyticsService> analyticsServiceProvider, Provider<VideoAnalyticsInfoStore> videoAnalyticsInfoStoreProvider, Provider<TelephonyManagerService> telephonyManagerServiceProvider, Provider<AnalyticsParamBuilder> analyticsParamBuilderProvider) {
    return new InteractorsModule_ProvidesPlayerAnalyticsInteractorFactory(module, analyticsServiceProvider, videoAnalyticsInfoStoreProvider, telephonyManagerServiceProvider, analyticsParamBuilderProvider);
  }

  @Override
  public PlayerAnalyticsInteractor get() {
    // Providers are queried left to right on every call: analytics service, info store, telephony
    // service, then param builder. Whether each call gets fresh or shared dependencies depends on
    // how those providers are bound.
    return proxyProvidesPlayerAnalyticsInteractor(module, 
        analyticsServiceProvider.get(), videoAnalyticsInfoStoreProvider.get(), telephonyManagerServiceProvider.get(), analyticsParamBuilderProvider.get());
  }

  /**
   * Usable without a factory instance when the caller already holds the four dependencies; the
   * argument order must match the module method's parameters.
   */
  public static PlayerAnalyticsInteractor proxyProvidesPlayerAnalyticsInteractor(InteractorsModule instance, AnalyticsService analyticsService, VideoAnalyticsInfoStore videoAnalyticsInfoStore, TelephonyManagerService telephonyManagerService, AnalyticsParamBuilder analyticsParamBuilder) {
    return Preconditions.checkNotNull(
        instance.providesPlayerAnalyticsInteractor(analyticsService, videoAnalyticsInfoStore, telephonyManagerService, analyticsParamBuilder), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
