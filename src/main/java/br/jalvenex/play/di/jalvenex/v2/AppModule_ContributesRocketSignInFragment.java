/*
 * Registers dagger-android injection for RocketSignInFragment: a map entry keyed by the fragment's
 * class holds a subcomponent builder, and the subcomponent it builds injects the fragment's
 * fields.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.authentication.ui.RocketSignInFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesRocketSignInFragment.RocketSignInFragmentSubcomponent.class)
public abstract class AppModule_ContributesRocketSignInFragment {
  private AppModule_ContributesRocketSignInFragment() {}

  /**
   * The builder is an AndroidInjector.Factory, so it can be bound as the map value; a second entry
   * for this class in one component's map fails Dagger's compile-time check.
   */
  @Binds
  @IntoMap
  @ClassKey(RocketSignInFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RocketSignInFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface RocketSignInFragmentSubcomponent extends AndroidInjector<RocketSignInFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RocketSignInFragment> {}
  }
}
