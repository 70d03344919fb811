/*
 * Registers DeviceRenameFragment with dagger-android by mapping its class to the Builder of a
 * subcomponent that injects it.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.devices.ui.DeviceRenameFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesDeviceRenameFragment.DeviceRenameFragmentSubcomponent.class)
public abstract class AppModule_ContributesDeviceRenameFragment {
  private AppModule_ContributesDeviceRenameFragment() {}

  @Binds
  @IntoMap
  @ClassKey(DeviceRenameFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DeviceRenameFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface DeviceRenameFragmentSubcomponent extends AndroidInjector<DeviceRenameFragment> {
    /**
     * Calling create(fragment) passes the fragment to seedInstance and then calls build, so the
     * fragment becomes available as a binding within this subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DeviceRenameFragment> {}
  }
}
