/*
 * Wires ProfileSwitchActivity into Dagger-Android member injection. The subcomponent declared in
 * @Module makes its builder available, and the builder is bound into the factory map with the
 * activity class as key. Injecting an activity builds a fresh subcomponent from that entry.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.profile.ui.ProfileSwitchActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesProfileSwitchActivity.ProfileSwitchActivitySubcomponent.class)
public abstract class AppModule_ContributesProfileSwitchActivity {
  private AppModule_ContributesProfileSwitchActivity() {}

  /**
   * Lookup goes by the exact class, so an activity subclass would find no factory here.
   */
  @Binds
  @IntoMap
  @ClassKey(ProfileSwitchActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProfileSwitchActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface ProfileSwitchActivitySubcomponent extends AndroidInjector<ProfileSwitchActivity> {
    /**
     * create(activity) seeds the activity and builds the subcomponent in that order.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ProfileSwitchActivity> {}
  }
}
