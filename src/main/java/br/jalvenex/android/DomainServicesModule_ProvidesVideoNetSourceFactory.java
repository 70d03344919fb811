/*
 * Supplies a VideoNetSource built from two network handlers, a plain ApiHandler and a
 * CustomTokenApiHandler, each taken from its own provider and passed to the module's
 * providesVideoNetSource. The constructor and create only store the module and providers. Get
 * resolves both handlers at call time and routes them through the static proxy, which rejects a
 * null result from the module.
 */
package br.jalvenex.android;

import axis.android.sdk.client.base.network.ApiHandler;

import br.jalvenex.android.common.repositories.net.CustomTokenApiHandler;
import br.jalvenex.android.video.repository.net.VideoNetSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesVideoNetSourceFactory
    implements Factory<VideoNetSource> {
  private DomainServicesModule module;

  private Provider<ApiHandler> apiHandlerProvider;

  /**
   * Second handler dependency, resolved together with apiHandlerProvider on each get and passed as
   * the module method's second argument.
   */
  private Provider<CustomTokenApiHandler> customTokenApiHandlerProvider;

  public DomainServicesModule_ProvidesVideoNetSourceFactory(
      DomainServicesModule module,
      Provider<ApiHandler> apiHandlerProvider,
      Provider<CustomTokenApiHandler> customTokenApiHandlerProvider) {
    this.module = module;
    this.apiHandlerProvider = apiHandlerProvider;
    this.customTokenApiHandlerProvider = customTokenApiHandlerProvider;
  }

  public static DomainServicesModule_ProvidesVideoNetSourceFactory create(
      DomainServicesModule module,
      Provider<ApiHandler> apiHandlerProvider,
      Provider<CustomTokenApiHandler> customTokenApiHandlerProvider) {
    return new DomainServicesModule_ProvidesVideoNetSourceFactory(
        module, apiHandlerProvider, customTokenApiHandlerProvider);
  }

  @Override
  public VideoNetSource get() {
    // Java evaluates these arguments left to right, so the ApiHandler is fetched first. A failure
    // in either provider surfaces here, before the module method runs.
    return proxyProvidesVideoNetSource(
        module, apiHandlerProvider.get(), customTokenApiHandlerProvider.get());
  }

  /**
   * Shared path for get and direct callers. It throws NullPointerException with the message below
   * if the module returns null.
   */
  public static VideoNetSource proxyProvidesVideoNetSource(
      DomainServicesModule instance,
      ApiHandler apiHandler,
      CustomTokenApiHandler customTokenApiHandler) {
    return Preconditions.checkNotNull(
        instance.providesVideoNetSource(apiHandler, customTokenApiHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
