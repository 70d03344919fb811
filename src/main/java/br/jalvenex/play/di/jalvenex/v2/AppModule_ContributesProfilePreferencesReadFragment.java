/*
 * Contributes ProfilePreferencesReadFragment to Dagger-Android's class-keyed factory map. The map
 * value is the builder of a subcomponent with no modules of its own. Each injection request builds
 * such a subcomponent around the fragment instance and fills its members from parent bindings.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.account.ui.ProfilePreferencesReadFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesProfilePreferencesReadFragment.ProfilePreferencesReadFragmentSubcomponent.class)
public abstract class AppModule_ContributesProfilePreferencesReadFragment {
  private AppModule_ContributesProfilePreferencesReadFragment() {}

  /**
   * The wildcard factory type lets this builder share one map with the other contributed classes,
   * and a duplicate key would fail the build.
   */
  @Binds
  @IntoMap
  @ClassKey(ProfilePreferencesReadFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProfilePreferencesReadFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ProfilePreferencesReadFragmentSubcomponent extends AndroidInjector<ProfilePreferencesReadFragment> {
    /**
     * seedInstance makes the fragment visible inside the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ProfilePreferencesReadFragment> {}
  }
}
