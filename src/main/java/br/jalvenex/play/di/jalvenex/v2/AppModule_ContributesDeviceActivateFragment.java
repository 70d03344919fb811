/*
 * Gives DeviceActivateFragment a dagger-android injector by pairing DeviceActivateFragment.class
 * with the Builder of the subcomponent below.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.devices.ui.DeviceActivateFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesDeviceActivateFragment.DeviceActivateFragmentSubcomponent.class)
public abstract class AppModule_ContributesDeviceActivateFragment {
  private AppModule_ContributesDeviceActivateFragment() {}

  @Binds
  @IntoMap
  @ClassKey(DeviceActivateFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DeviceActivateFragmentSubcomponent.Builder builder);

  /**
   * The subcomponent is unscoped and has no modules of its own: everything it provides comes from
   * parent bindings, and a new one is built each time a fragment is injected.
   */
  @Subcomponent
  public interface DeviceActivateFragmentSubcomponent extends AndroidInjector<DeviceActivateFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DeviceActivateFragment> {}
  }
}
