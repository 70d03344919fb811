/*
 * Makes DeviceManagementListFragment injectable by tying its class key to the Builder of a
 * subcomponent that injects exactly that fragment type.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.devices.ui.DeviceManagementListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesDeviceManagementListFragment.DeviceManagementListFragmentSubcomponent.class)
public abstract class AppModule_ContributesDeviceManagementListFragment {
  private AppModule_ContributesDeviceManagementListFragment() {}

  @Binds
  @IntoMap
  @ClassKey(DeviceManagementListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DeviceManagementListFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface DeviceManagementListFragmentSubcomponent extends AndroidInjector<DeviceManagementListFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DeviceManagementListFragment> {}
  }
}
