/*
 * Contributes an injector for ProfileDetailsMpxFragment. Its class keys a map entry holding the
 * builder of a subcomponent that has no modules. At injection time the builder seeds a new
 * subcomponent with the fragment, and the subcomponent fills its fields from parent bindings.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.authentication.ui.ProfileDetailsMpxFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesProfileDetailsMpxFragment.ProfileDetailsMpxFragmentSubcomponent.class)
public abstract class AppModule_ContributesProfileDetailsMpxFragment {
  private AppModule_ContributesProfileDetailsMpxFragment() {}

  /**
   * Lookup is by exact class, so a subclass of ProfileDetailsMpxFragment gets no injector from
   * this entry.
   */
  @Binds
  @IntoMap
  @ClassKey(ProfileDetailsMpxFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProfileDetailsMpxFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ProfileDetailsMpxFragmentSubcomponent extends AndroidInjector<ProfileDetailsMpxFragment> {
    /**
     * Each fragment instance injected this way gets its own subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ProfileDetailsMpxFragment> {}
  }
}
