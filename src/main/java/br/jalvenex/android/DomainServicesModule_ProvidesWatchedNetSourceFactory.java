/*
 * Builds a WatchedNetSource from an ApiHandler taken from its provider, via the module's
 * providesWatchedNetSource. Construction only stores the module and provider. Get resolves the
 * handler when called and sends it through the static proxy, which null-checks the module's
 * result.
 */
package br.jalvenex.android;

import axis.android.sdk.client.base.network.ApiHandler;

import br.jalvenex.android.watched.repository.net.WatchedNetSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesWatchedNetSourceFactory implements Factory<WatchedNetSource> {
  private final DomainServicesModule module;

  private final Provider<ApiHandler> apiHandlerProvider;

  public DomainServicesModule_ProvidesWatchedNetSourceFactory(DomainServicesModule module, Provider<ApiHandler> apiHandlerProvider) {
    this.module = module;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public WatchedNetSource get() {
    // The handler is fetched on every call rather than once at construction.
    return proxyProvidesWatchedNetSource(module, apiHandlerProvider.get());
  }

  public static DomainServicesModule_ProvidesWatchedNetSourceFactory create(DomainServicesModule module, Provider<ApiHandler> apiHandlerProvider) {
    return new DomainServicesModule_ProvidesWatchedNetSourceFactory(module, apiHandlerProvider);
  }

  /**
   * A null from the module becomes a NullPointerException with the message below.
   */
  public static WatchedNetSource proxyProvidesWatchedNetSource(DomainServicesModule instance, ApiHandler apiHandler) {
    return Preconditions.checkNotNull(instance.providesWatchedNetSource(apiHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
