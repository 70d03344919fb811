/*
 * Registers ProfileManagementFragment in the class-keyed AndroidInjector.Factory map. When
 * injection is requested for that fragment, this entry's builder creates a subcomponent seeded
 * with the instance. The subcomponent then injects the fragment's members using what the parent
 * component provides.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.profile.ui.ProfileManagementFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesProfileManagementFragment.ProfileManagementFragmentSubcomponent.class)
public abstract class AppModule_ContributesProfileManagementFragment {
  private AppModule_ContributesProfileManagementFragment() {}

  /**
   * Dagger reports a duplicate map key if another module in the same component also binds
   * ProfileManagementFragment.class.
   */
  @Binds
  @IntoMap
  @ClassKey(ProfileManagementFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProfileManagementFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ProfileManagementFragmentSubcomponent extends AndroidInjector<ProfileManagementFragment> {
    /**
     * The builder serves as the factory through create(fragment).
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ProfileManagementFragment> {}
  }
}
