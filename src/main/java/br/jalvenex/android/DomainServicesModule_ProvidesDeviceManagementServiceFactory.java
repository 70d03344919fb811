/*
 * Provides a DeviceManagementService built by DomainServicesModule.providesDeviceManagementService
 * from a DeviceRepository. Its one entry point, get(), pulls the repository and delegates to the
 * static proxy for the null check.
 */
package br.jalvenex.android;

import br.jalvenex.android.devices.DeviceManagementService;
import br.jalvenex.android.devices.repository.DeviceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesDeviceManagementServiceFactory implements Factory<DeviceManagementService> {
  private DomainServicesModule module;

  /**
   * Read on every get() call, and the repository it returns is passed straight to the module.
   */
  private Provider<DeviceRepository> repositoryProvider;

  public DomainServicesModule_ProvidesDeviceManagementServiceFactory(
      DomainServicesModule module, Provider<DeviceRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeviceManagementService get() {
    return proxyProvidesDeviceManagementService(module, repositoryProvider.get());
  }

  public static DeviceManagementService proxyProvidesDeviceManagementService(DomainServicesModule instance, DeviceRepository repository) {
    // Throws NullPointerException with this message when the module method returns null.
    return Preconditions.checkNotNull(instance.providesDeviceManagementService(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

}
