/*
 * Builds a DeviceDisplayViewModel from a DeviceManagementService and an AccountNavigator through
 * ViewModelsModule.providesDeviceDisplayViewModel. Both providers are asked again on every get(),
 * and a null result is turned into a NullPointerException.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.android.devices.DeviceManagementService;
import br.jalvenex.play.devices.viewmodels.DeviceDisplayViewModel;
import br.jalvenex.play.navigation.AccountNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesDeviceDisplayViewModelFactory implements Factory<DeviceDisplayViewModel> {
  private ViewModelsModule module;

  private Provider<DeviceManagementService> deviceManagementServiceProvider;

  private Provider<AccountNavigator> accountNavigatorProvider;

  /**
   * The device management service is asked for before the navigator, and both before the module
   * method is called.
   */
  @Override
  public DeviceDisplayViewModel get() {
    return proxyProvidesDeviceDisplayViewModel(
        module,
        deviceManagementServiceProvider.get(),
        accountNavigatorProvider.get());
  }

  public static ViewModelsModule_ProvidesDeviceDisplayViewModelFactory create(
      ViewModelsModule module,
      Provider<DeviceManagementService> deviceManagementServiceProvider,
      Provider<AccountNavigator> accountNavigatorProvider) {
    return new ViewModelsModule_ProvidesDeviceDisplayViewModelFactory(
        module,
        deviceManagementServiceProvider,
        accountNavigatorProvider);
  }

  /**
   * Passes the module's result through Preconditions.checkNotNull, so a null fails here with the
   * message shown.
   */
  public static DeviceDisplayViewModel proxyProvidesDeviceDisplayViewModel(
      ViewModelsModule instance,
      DeviceManagementService deviceManagementService,
      AccountNavigator accountNavigator) {
    return Preconditions.checkNotNull(instance.providesDeviceDisplayViewModel(deviceManagementService, accountNavigator), "Cannot return null from a non-@Nullable @Provides method");
  }

  private ViewModelsModule_ProvidesDeviceDisplayViewModelFactory(
      ViewModelsModule module,
      Provider<DeviceManagementService> deviceManagementServiceProvider,
      Provider<AccountNavigator> accountNavigatorProvider) {
    // These null checks run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert deviceManagementServiceProvider != null;
    this.deviceManagementServiceProvider = deviceManagementServiceProvider;
    assert accountNavigatorProvider != null;
    this.accountNavigatorProvider = accountNavigatorProvider;
  }
}
