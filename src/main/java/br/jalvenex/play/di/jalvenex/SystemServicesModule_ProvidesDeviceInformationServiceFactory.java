/*
 * Builds a DeviceInformationService from a Context obtained at get() time, by calling
 * SystemServicesModule.providesDeviceInformationService through a static proxy that refuses null.
 * The binding is unscoped, so each get() constructs a new service.
 */
package br.jalvenex.play.di.jalvenex;

import android.content.Context;

import br.jalvenex.play.devices.services.DeviceInformationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SystemServicesModule_ProvidesDeviceInformationServiceFactory implements Factory<DeviceInformationService> {
  private final SystemServicesModule module;

  /**
   * Queried on every get(); the factory itself does not hold the context.
   */
  private final Provider<Context> contextProvider;

  public SystemServicesModule_ProvidesDeviceInformationServiceFactory(SystemServicesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceInformationService get() {
    return proxyProvidesDeviceInformationService(module, contextProvider.get());
  }

  public static SystemServicesModule_ProvidesDeviceInformationServiceFactory create(SystemServicesModule module, Provider<Context> contextProvider) {
    return new SystemServicesModule_ProvidesDeviceInformationServiceFactory(module, contextProvider);
  }

  public static DeviceInformationService proxyProvidesDeviceInformationService(SystemServicesModule instance, Context context) {
    // A null from the module raises NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        instance.providesDeviceInformationService(context), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
