/*
 * Makes ProfileDetailsMoreFragment injectable through the multibound AndroidInjector.Factory map.
 * The fragment class is the key and the nested builder is the value. Each injection builds a
 * subcomponent seeded with the fragment instance, and the subcomponent injects that fragment's
 * members.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.authentication.ui.ProfileDetailsMoreFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesProfileDetailsMoreFragment.ProfileDetailsMoreFragmentSubcomponent.class)
public abstract class AppModule_ContributesProfileDetailsMoreFragment {
  private AppModule_ContributesProfileDetailsMoreFragment() {}

  /**
   * A generic Factory<?> return type lets entries for different classes share one map.
   */
  @Binds
  @IntoMap
  @ClassKey(ProfileDetailsMoreFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProfileDetailsMoreFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ProfileDetailsMoreFragmentSubcomponent extends AndroidInjector<ProfileDetailsMoreFragment> {
    /**
     * No modules are listed, so bindings come only from the parent plus the seeded fragment.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ProfileDetailsMoreFragment> {}
  }
}
