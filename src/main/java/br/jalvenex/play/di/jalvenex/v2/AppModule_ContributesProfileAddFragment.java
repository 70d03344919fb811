/*
 * Contributes ProfileAddFragment to the class-keyed AndroidInjector.Factory map. The nested
 * subcomponent has no modules of its own. Building it with a fragment through its builder gives an
 * injector that fills the fragment's members from parent-component bindings.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.profile.ui.ProfileAddFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesProfileAddFragment.ProfileAddFragmentSubcomponent.class)
public abstract class AppModule_ContributesProfileAddFragment {
  private AppModule_ContributesProfileAddFragment() {}

  /**
   * The builder becomes the value stored under ProfileAddFragment.class, and a duplicate key there
   * would be a build error.
   */
  @Binds
  @IntoMap
  @ClassKey(ProfileAddFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProfileAddFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ProfileAddFragmentSubcomponent extends AndroidInjector<ProfileAddFragment> {
    /**
     * seedInstance makes the fragment itself available inside the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ProfileAddFragment> {}
  }
}
