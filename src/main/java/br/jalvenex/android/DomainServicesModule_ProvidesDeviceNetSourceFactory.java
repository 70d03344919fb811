/*
 * Provides a DeviceNetSource by passing the ApiHandler from its provider to
 * DomainServicesModule.providesDeviceNetSource. Each get() repeats both steps, so repeated calls
 * yield whatever the module returns each time.
 */
package br.jalvenex.android;

import axis.android.sdk.client.base.network.ApiHandler;

import br.jalvenex.android.devices.repository.net.DeviceNetSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesDeviceNetSourceFactory implements Factory<DeviceNetSource> {
  private DomainServicesModule module;

  private Provider<ApiHandler> apiHandlerProvider;

  public DomainServicesModule_ProvidesDeviceNetSourceFactory(
      DomainServicesModule module, Provider<ApiHandler> apiHandlerProvider) {
    this.module = module;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public DeviceNetSource get() {
    // The handler is resolved only when a net source is requested.
    return proxyProvidesDeviceNetSource(module, apiHandlerProvider.get());
  }

  public static DeviceNetSource proxyProvidesDeviceNetSource(DomainServicesModule instance, ApiHandler apiHandler) {
    // A null net source is turned into a NullPointerException here.
    return Preconditions.checkNotNull(instance.providesDeviceNetSource(apiHandler), "Cannot return null from a non-@Nullable @Provides method");
  }

}
