/*
 * Provides a DeviceUpdateNetSource by handing a CustomTokenApiHandler, not the plain ApiHandler
 * that the device net source factory takes, to DomainServicesModule.providesDeviceUpdateNetSource.
 * get() resolves the handler on each call and passes it through the static proxy.
 */
package br.jalvenex.android;

import br.jalvenex.android.common.repositories.net.CustomTokenApiHandler;
import br.jalvenex.android.devices.repository.net.DeviceUpdateNetSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesDeviceUpdateNetSourceFactory implements Factory<DeviceUpdateNetSource> {
  private DomainServicesModule module;

  /**
   * Holds a CustomTokenApiHandler provider despite the general field name.
   */
  private Provider<CustomTokenApiHandler> apiHandlerProvider;

  public DomainServicesModule_ProvidesDeviceUpdateNetSourceFactory(
      DomainServicesModule module, Provider<CustomTokenApiHandler> apiHandlerProvider) {
    this.module = module;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public DeviceUpdateNetSource get() {
    return proxyProvidesDeviceUpdateNetSource(module, apiHandlerProvider.get());
  }

  public static DeviceUpdateNetSource proxyProvidesDeviceUpdateNetSource(DomainServicesModule instance, CustomTokenApiHandler apiHandler) {
    // Null from the module method becomes a NullPointerException.
    return Preconditions.checkNotNull(instance.providesDeviceUpdateNetSource(apiHandler), "Cannot return null from a non-@Nullable @Provides method");
  }

}
