/*
 * Supplies a DeviceInteractor on demand by taking a DeviceManagementService, a
 * DeviceInformationService and a TextService from their providers and handing them to
 * InteractorsModule.providesDeviceInteractor. The instance method get() goes through the static
 * proxy, so both ways of building share the same null check on the module's result.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.android.devices.DeviceManagementService;
import br.jalvenex.play.authentication.interactors.DeviceInteractor;
import br.jalvenex.play.devices.services.DeviceInformationService;
import br.jalvenex.play.services.TextService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorsModule_ProvidesDeviceInteractorFactory implements Factory<DeviceInteractor> {
  /**
   * The module whose provides method builds each interactor; it is set once at construction and
   * reused on every get().
   */
  private InteractorsModule module;

  private Provider<DeviceManagementService> deviceManagementServiceProvider;

  private Provider<DeviceInformationService> deviceInformationServiceProvider;

  private Provider<TextService> textServiceProvider;

  public InteractorsModule_ProvidesDeviceInteractorFactory(InteractorsModule module, 
      Provider<DeviceManagementService> deviceManagementServiceProvider, 
      Provider<DeviceInformationService> deviceInformationServiceProvider, 
      Provider<TextService> textServiceProvider) {
    this.module = module;
    this.deviceManagementServiceProvider = deviceManagementServiceProvider;
    this.deviceInformationServiceProvider = deviceInformationServiceProvider;
    this.textServiceProvider = textServiceProvider;
  }

  @Override
  public DeviceInteractor get() {
    // Each call asks all three providers for a value, in argument order, and then asks the module
    // for a new interactor; this factory keeps no result between calls.
    return proxyProvidesDeviceInteractor(module, 
        deviceManagementServiceProvider.get(), deviceInformationServiceProvider.get(), textServiceProvider.get());
  }

  public static DeviceInteractor proxyProvidesDeviceInteractor(InteractorsModule instance, DeviceManagementService deviceManagementService, DeviceInformationService deviceInformationService, TextService textService) {
    // A null from the module method becomes a NullPointerException carrying the message below, so
    // it never reaches the caller.
    return Preconditions.checkNotNull(
        instance.providesDeviceInteractor(deviceManagementService, deviceInformationService, textService), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
