/*
 * Registers ProfileSwitchFragment for member injection. Its class keys an AndroidInjector.Factory
 * entry whose value is the nested builder. Each fragment passed to the dispatching injector gets a
 * new subcomponent seeded with it, and that subcomponent injects the fragment's fields.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.profile.ui.ProfileSwitchFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesProfileSwitchFragment.ProfileSwitchFragmentSubcomponent.class)
public abstract class AppModule_ContributesProfileSwitchFragment {
  private AppModule_ContributesProfileSwitchFragment() {}

  /**
   * Dagger rejects the component if this ProfileSwitchFragment key is bound twice in its map.
   */
  @Binds
  @IntoMap
  @ClassKey(ProfileSwitchFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProfileSwitchFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ProfileSwitchFragmentSubcomponent extends AndroidInjector<ProfileSwitchFragment> {
    /**
     * With no modules of its own, the subcomponent relies on the parent's bindings.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ProfileSwitchFragment> {}
  }
}
