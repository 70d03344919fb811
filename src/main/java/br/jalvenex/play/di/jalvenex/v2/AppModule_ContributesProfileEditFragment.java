/*
 * Hooks ProfileEditFragment into member injection. The subcomponent named in @Module exposes a
 * builder binding, and @Binds @IntoMap files that builder under the fragment class. The
 * dispatching injector looks up the entry and builds an injector per fragment.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.profile.ui.ProfileEditFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesProfileEditFragment.ProfileEditFragmentSubcomponent.class)
public abstract class AppModule_ContributesProfileEditFragment {
  private AppModule_ContributesProfileEditFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ProfileEditFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProfileEditFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ProfileEditFragmentSubcomponent extends AndroidInjector<ProfileEditFragment> {
    /**
     * seedInstance puts the ProfileEditFragment instance into the subcomponent graph before build.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ProfileEditFragment> {}
  }
}
