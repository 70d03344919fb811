/*
 * Wires ProfileDetailsFragment into Dagger-Android. Listing the subcomponent in @Module lets
 * Dagger bind its builder, and @Binds @IntoMap stores that builder under the fragment's class. The
 * dispatching injector then builds a subcomponent for each fragment instance it injects.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.authentication.ui.ProfileDetailsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesProfileDetailsFragment.ProfileDetailsFragmentSubcomponent.class)
public abstract class AppModule_ContributesProfileDetailsFragment {
  private AppModule_ContributesProfileDetailsFragment() {}

  /**
   * Only an exact ProfileDetailsFragment class matches this key, not classes derived from it.
   */
  @Binds
  @IntoMap
  @ClassKey(ProfileDetailsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProfileDetailsFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ProfileDetailsFragmentSubcomponent extends AndroidInjector<ProfileDetailsFragment> {
    /**
     * The builder works as the factory: create(fragment) seeds the fragment, then builds the
     * subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ProfileDetailsFragment> {}
  }
}
