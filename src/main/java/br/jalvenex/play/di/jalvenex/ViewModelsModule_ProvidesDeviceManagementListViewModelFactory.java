/*
 * Supplies a DeviceManagementListViewModel built by
 * ViewModelsModule.providesDeviceManagementListViewModel from a DeviceManagementService, an
 * AccountNavigator and a PinEntryMediator. The three providers are stored once by create. Each
 * get() asks every provider afresh and reruns the module method, since no result is kept, and a
 * null from the module throws NullPointerException.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.android.devices.DeviceManagementService;
import br.jalvenex.play.account.flows.PinEntryMediator;
import br.jalvenex.play.devices.viewmodels.DeviceManagementListViewModel;
import br.jalvenex.play.navigation.AccountNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesDeviceManagementListViewModelFactory implements Factory<DeviceManagementListViewModel> {
  private ViewModelsModule module;

  private Provider<DeviceManagementService> deviceManagementServiceProvider;

  private Provider<AccountNavigator> accountNavigatorProvider;

  private Provider<PinEntryMediator> pinEntryMediatorProvider;

  /**
   * Asks the providers in the order of the proxy's parameters: device service, navigator, PIN
   * entry mediator.
   */
  @Override
  public DeviceManagementListViewModel get() {
    return proxyProvidesDeviceManagementListViewModel(
        module,
        deviceManagementServiceProvider.get(),
        accountNavigatorProvider.get(),
        pinEntryMediatorProvider.get());
  }

  /**
   * Hands the module and providers to the private constructor in the same order; no provider is
   * asked here.
   */
  public static ViewModelsModule_ProvidesDeviceManagementListViewModelFactory create(
      ViewModelsModule module,
      Provider<DeviceManagementService> deviceManagementServiceProvider,
      Provider<AccountNavigator> accountNavigatorProvider,
      Provider<PinEntryMediator> pinEntryMediatorProvider) {
    return new ViewModelsModule_ProvidesDeviceManagementListViewModelFactory(
        module,
        deviceManagementServiceProvider,
        accountNavigatorProvider,
        pinEntryMediatorProvider);
  }

  /**
   * Calls the module method and passes its result through Preconditions.checkNotNull.
   */
  public static DeviceManagementListViewModel proxyProvidesDeviceManagementListViewModel(
      ViewModelsModule instance,
      DeviceManagementService deviceManagementService,
      AccountNavigator accountNavigator,
      PinEntryMediator pinEntryMediator) {
    return Preconditions.checkNotNull(instance.providesDeviceManagementListViewModel(deviceManagementService, accountNavigator, pinEntryMediator), "Cannot return null from a non-@Nullable @Provides method");
  }

  private ViewModelsModule_ProvidesDeviceManagementListViewModelFactory(
      ViewModelsModule module,
      Provider<DeviceManagementService> deviceManagementServiceProvider,
      Provider<AccountNavigator> accountNavigatorProvider,
      Provider<PinEntryMediator> pinEntryMediatorProvider) {
    // With assertions off, these lines only assign, and a null provider fails at its .get() call
    // in get().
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
