/*
 * Registers ProfileDetailsMpxCancelledFragment with Dagger-Android. The nested subcomponent is
 * declared in @Module so that its builder can be bound. That builder is stored in the
 * AndroidInjector.Factory map under the fragment's class, and a dispatching injector uses it to
 * create a per-instance injector.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.authentication.ui.ProfileDetailsMpxCancelledFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesProfileDetailsMpxCancelledFragment.ProfileDetailsMpxCancelledFragmentSubcomponent.class)
public abstract class AppModule_ContributesProfileDetailsMpxCancelledFragment {
  private AppModule_ContributesProfileDetailsMpxCancelledFragment() {}

  /**
   * A second entry for this class key in one component would make Dagger reject the graph, because
   * map keys must be unique.
   */
  @Binds
  @IntoMap
  @ClassKey(ProfileDetailsMpxCancelledFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProfileDetailsMpxCancelledFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ProfileDetailsMpxCancelledFragmentSubcomponent extends AndroidInjector<ProfileDetailsMpxCancelledFragment> {
    /**
     * create(fragment) calls seedInstance and then build, giving an injector for this one
     * fragment.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ProfileDetailsMpxCancelledFragment> {}
  }
}
