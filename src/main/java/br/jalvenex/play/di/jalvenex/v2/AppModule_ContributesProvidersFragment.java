/*
 * Contributes ProvidersFragment to Dagger-Android injection. The fragment class keys a map entry
 * holding the builder of a subcomponent with no modules. When the fragment is injected, this
 * builder creates a subcomponent seeded with it, and its members are filled from the parent
 * component.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.authentication.ui.ProvidersFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesProvidersFragment.ProvidersFragmentSubcomponent.class)
public abstract class AppModule_ContributesProvidersFragment {
  private AppModule_ContributesProvidersFragment() {}

  /**
   * The exact class is the key, and a duplicate binding for it in one component fails the build.
   */
  @Binds
  @IntoMap
  @ClassKey(ProvidersFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProvidersFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ProvidersFragmentSubcomponent extends AndroidInjector<ProvidersFragment> {
    /**
     * seedInstance binds the ProvidersFragment instance within the subcomponent graph.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ProvidersFragment> {}
  }
}
