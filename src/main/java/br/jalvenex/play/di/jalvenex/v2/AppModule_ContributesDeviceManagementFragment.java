/*
 * Registers DeviceManagementFragment with dagger-android: one subcomponent injects it, and its
 * Builder is bound into the factory map keyed by DeviceManagementFragment.class.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.devices.ui.DeviceManagementFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesDeviceManagementFragment.DeviceManagementFragmentSubcomponent.class)
public abstract class AppModule_ContributesDeviceManagementFragment {
  /**
   * Dagger only reads the abstract binding, so this module is not instantiated.
   */
  private AppModule_ContributesDeviceManagementFragment() {}

  /**
   * DeviceManagementListFragment has a separate entry of its own; this one serves only
   * DeviceManagementFragment instances, matched by exact class.
   */
  @Binds
  @IntoMap
  @ClassKey(DeviceManagementFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DeviceManagementFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface DeviceManagementFragmentSubcomponent extends AndroidInjector<DeviceManagementFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DeviceManagementFragment> {}
  }
}
