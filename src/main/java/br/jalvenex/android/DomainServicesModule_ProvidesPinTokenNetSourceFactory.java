/*
 * Provides a PinTokenNetSource by passing an ApiHandler from its provider to
 * DomainServicesModule.providesPinTokenNetSource. That net source type feeds both the PIN and
 * device repository factories.
 */
package br.jalvenex.android;

import axis.android.sdk.client.base.network.ApiHandler;

import br.jalvenex.android.pin.repository.net.PinTokenNetSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesPinTokenNetSourceFactory implements Factory<PinTokenNetSource> {
  private DomainServicesModule module;

  private Provider<ApiHandler> apihandlerProvider;

  public DomainServicesModule_ProvidesPinTokenNetSourceFactory(
      DomainServicesModule module, Provider<ApiHandler> apihandlerProvider) {
    this.module = module;
    this.apihandlerProvider = apihandlerProvider;
  }

  @Override
  public PinTokenNetSource get() {
    // The handler is resolved on each call, and this class caches nothing.
    return proxyProvidesPinTokenNetSource(module, apihandlerProvider.get());
  }

  public static PinTokenNetSource proxyProvidesPinTokenNetSource(DomainServicesModule instance, ApiHandler apihandler) {
    // A null net source becomes a NullPointerException here.
    return Preconditions.checkNotNull(instance.providesPinTokenNetSource(apihandler), "Cannot return null from a non-@Nullable @Provides method");
  }

}
