/*
 * Provides a PinResetNetSource by passing an ApiHandler from its provider to
 * DomainServicesModule.providesPinResetNetSource. Each get() resolves the handler again and routes
 * the call through the static proxy.
 */
package br.jalvenex.android;

import axis.android.sdk.client.base.network.ApiHandler;

import br.jalvenex.android.pin.repository.net.PinResetNetSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesPinResetNetSourceFactory implements Factory<PinResetNetSource> {
  private DomainServicesModule module;

  private Provider<ApiHandler> apiHandlerProvider;

  public DomainServicesModule_ProvidesPinResetNetSourceFactory(
      DomainServicesModule module, Provider<ApiHandler> apiHandlerProvider) {
    this.module = module;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public PinResetNetSource get() {
    // The handler is requested only when a reset net source is needed.
    return proxyProvidesPinResetNetSource(module, apiHandlerProvider.get());
  }

  public static PinResetNetSource proxyProvidesPinResetNetSource(DomainServicesModule instance, ApiHandler apiHandler) {
    // A null result raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesPinResetNetSource(apiHandler), "Cannot return null from a non-@Nullable @Provides method");
  }

}
