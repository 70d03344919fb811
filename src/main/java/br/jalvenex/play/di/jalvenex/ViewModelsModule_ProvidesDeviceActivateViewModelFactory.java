/*
 * Produces a DeviceActivateViewModel from a DeviceManagementService, an AccountNavigator and a
 * PinEntryMediator through ViewModelsModule.providesDeviceActivateViewModel. create stores one
 * provider per dependency, and every get() asks all three again, so the module method runs on each
 * call. The static proxy throws NullPointerException if the module returns null.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.android.devices.DeviceManagementService;
import br.jalvenex.play.account.flows.PinEntryMediator;
import br.jalvenex.play.devices.viewmodels.DeviceActivateViewModel;
import br.jalvenex.play.navigation.AccountNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesDeviceActivateViewModelFactory implements Factory<DeviceActivateViewModel> {
  private ViewModelsModule module;

  private Provider<DeviceManagementService> deviceManagementServiceProvider;

  private Provider<AccountNavigator> accountNavigatorProvider;

  private Provider<PinEntryMediator> pinEntryMediatorProvider;

  /**
   * Asks for the device service, then the navigator, then the PIN entry mediator. An exception
   * from any of them stops the call before the module runs.
   */
  @Override
  public DeviceActivateViewModel get() {
    return proxyProvidesDeviceActivateViewModel(
        module,
        deviceManagementServiceProvider.get(),
        accountNavigatorProvider.get(),
        pinEntryMediatorProvider.get());
  }

  /**
   * Keeps the providers unresolved, so each later get() sees what the providers return at that
   * moment.
   */
  public static ViewModelsModule_ProvidesDeviceActivateViewModelFactory create(
      ViewModelsModule module,
      Provider<DeviceManagementService> deviceManagementServiceProvider,
      Provider<AccountNavigator> accountNavigatorProvider,
      Provider<PinEntryMediator> pinEntryMediatorProvider) {
    return new ViewModelsModule_ProvidesDeviceActivateViewModelFactory(
        module,
        deviceManagementServiceProvider,
        accountNavigatorProvider,
        pinEntryMediatorProvider);
  }

  /**
   * A direct path to the module method for callers that already hold the three objects. The only
   * added step is the null check.
   */
  public static DeviceActivateViewModel proxyProvidesDeviceActivateViewModel(
      ViewModelsModule instance,
      DeviceManagementService deviceManagementService,
      AccountNavigator accountNavigator,
      PinEntryMediator pinEntryMediator) {
    return Preconditions.checkNotNull(instance.providesDeviceActivateViewModel(deviceManagementService, accountNavigator, pinEntryMediator), "Cannot return null from a non-@Nullable @Provides method");
  }

  private ViewModelsModule_ProvidesDeviceActivateViewModelFactory(
      ViewModelsModule module,
      Provider<DeviceManagementService> deviceManagementServiceProvider,
      Provider<AccountNavigator> accountNavigatorProvider,
      Provider<PinEntryMediator> pinEntryMediatorProvider) {
    // The asserts check only when assertions are enabled; otherwise a null surfaces later in
    // get().
    assert module != null;
    this.module = module;
    assert deviceManagementServiceProvider != null;
    this.deviceManagementServiceProvider = deviceManagementServiceProvider;
    assert accountNavigatorProvider != null;
    this.accountNavigatorProvider = accountNavigatorProvider;
    assert pinEntryMediatorProvider != null;
    this.pinEntryMediatorProvider = pinEntryMediatorProvider;
  }
}
