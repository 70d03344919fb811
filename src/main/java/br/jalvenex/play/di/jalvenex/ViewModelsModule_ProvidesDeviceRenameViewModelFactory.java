/*
 * Produces a DeviceRenameViewModel through ViewModelsModule.providesDeviceRenameViewModel from a
 * DeviceManagementService, an AccountNavigator and a PinEntryMediator. create stores a provider
 * for each. Each get() asks all three and runs the module method again. The static proxy rejects a
 * null result with a NullPointerException.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.android.devices.DeviceManagementService;
import br.jalvenex.play.account.flows.PinEntryMediator;
import br.jalvenex.play.devices.viewmodels.DeviceRenameViewModel;
import br.jalvenex.play.navigation.AccountNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesDeviceRenameViewModelFactory implements Factory<DeviceRenameViewModel> {
  private ViewModelsModule module;

  private Provider<DeviceManagementService> deviceManagementServiceProvider;

  private Provider<AccountNavigator> accountNavigatorProvider;

  private Provider<PinEntryMediator> pinEntryMediatorProvider;

  /**
   * All three values are asked for, in parameter order, before the module method runs; a provider
   * that throws stops the call.
   */
  @Override
  public DeviceRenameViewModel get() {
    return proxyProvidesDeviceRenameViewModel(
        module,
        deviceManagementServiceProvider.get(),
        accountNavigatorProvider.get(),
        pinEntryMediatorProvider.get());
  }

  /**
   * Only stores the arguments; asking the providers waits until get().
   */
  public static ViewModelsModule_ProvidesDeviceRenameViewModelFactory create(
      ViewModelsModule module,
      Provider<DeviceManagementService> deviceManagementServiceProvider,
      Provider<AccountNavigator> accountNavigatorProvider,
      Provider<PinEntryMediator> pinEntryMediatorProvider) {
    return new ViewModelsModule_ProvidesDeviceRenameViewModelFactory(
        module,
        deviceManagementServiceProvider,
        accountNavigatorProvider,
        pinEntryMediatorProvider);
  }

  /**
   * Lets a caller with ready objects call the module directly, keeping the null check on the
   * returned view model.
   */
  public static DeviceRenameViewModel proxyProvidesDeviceRenameViewModel(
      ViewModelsModule instance,
      DeviceManagementService deviceManagementService,
      AccountNavigator accountNavigator,
      PinEntryMediator pinEntryMediator) {
    return Preconditions.checkNotNull(instance.providesDeviceRenameViewModel(deviceManagementService, accountNavigator, pinEntryMediator), "Cannot return null from a non-@Nullable @Provides method");
  }

  private ViewModelsModule_ProvidesDeviceRenameViewModelFactory(
      ViewModelsModule module,
      Provider<DeviceManagementService> deviceManagementServiceProvider,
      Provider<AccountNavigator> accountNavigatorProvider,
      Provider<PinEntryMediator> pinEntryMediatorProvider) {
    // These asserts take effect only when assertions are enabled.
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
