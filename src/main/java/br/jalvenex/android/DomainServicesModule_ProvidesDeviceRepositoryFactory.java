/*
 * Assembles a DeviceRepository from four inputs, each taken from its own provider and passed to
 * DomainServicesModule.providesDeviceRepository: a DeviceNetSource, a DeviceUpdateNetSource, a
 * PinTokenNetSource and a ConfigModel. The device repository therefore draws on device and PIN
 * token network sources plus the client configuration model. All four providers are read on every
 * get() call, and no result is kept between calls.
 */
package br.jalvenex.android;

import axis.android.sdk.client.config.ConfigModel;

import br.jalvenex.android.devices.repository.DeviceRepository;
import br.jalvenex.android.devices.repository.net.DeviceNetSource;
import br.jalvenex.android.devices.repository.net.DeviceUpdateNetSource;
import br.jalvenex.android.pin.repository.net.PinTokenNetSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesDeviceRepositoryFactory implements Factory<DeviceRepository> {
  private DomainServicesModule module;

  private Provider<DeviceNetSource> deviceNetSourceProvider;

  private Provider<DeviceUpdateNetSource> deviceUpdateNetSourceProvider;

  private Provider<PinTokenNetSource> pinTokenNetSourceProvider;

  /**
   * Supplies the ConfigModel argument, resolved at the moment a repository is requested.
   */
  private Provider<ConfigModel> configModelProvider;

  public DomainServicesModule_ProvidesDeviceRepositoryFactory(
      DomainServicesModule module,
      Provider<DeviceNetSource> deviceNetSourceProvider,
      Provider<DeviceUpdateNetSource> deviceUpdateNetSourceProvider,
      Provider<PinTokenNetSource> pinTokenNetSourceProvider,
      Provider<ConfigModel> configModelProvider) {
    this.module = module;
    this.deviceNetSourceProvider = deviceNetSourceProvider;
    this.deviceUpdateNetSourceProvider = deviceUpdateNetSourceProvider;
    this.pinTokenNetSourceProvider = pinTokenNetSourceProvider;
    this.configModelProvider = configModelProvider;
  }

  @Override
  public DeviceRepository get() {
    // Arguments are evaluated left to right: device net source, device update net source, PIN
    // token net source, then config model. A provider that throws stops the later ones from being
    // called.
    return proxyProvidesDeviceRepository(module, deviceNetSourceProvider.get(), deviceUpdateNetSourceProvider.get(), pinTokenNetSourceProvider.get(), configModelProvider.get());
  }

  public static DeviceRepository proxyProvidesDeviceRepository(DomainServicesModule instance, DeviceNetSource deviceNetSource, DeviceUpdateNetSource deviceUpdateNetSource, PinTokenNetSource pinTokenNetSource, ConfigModel configModel) {
    // The four values go to the module in the same order they were fetched. A null result raises
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesDeviceRepository(deviceNetSource, deviceUpdateNetSource, pinTokenNetSource, configModel), "Cannot return null from a non-@Nullable @Provides method");
  }

}
