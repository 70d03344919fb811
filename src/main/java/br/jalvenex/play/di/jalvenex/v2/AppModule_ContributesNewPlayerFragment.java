/*
 * Contributes NewPlayerFragment to Dagger-Android injection. The module names a fragment-specific
 * subcomponent and binds that subcomponent's builder into the AndroidInjector.Factory map under
 * the fragment's class. A dispatching injector uses this entry to inject each NewPlayerFragment
 * instance it is handed.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.player.ui.NewPlayerFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesNewPlayerFragment.NewPlayerFragmentSubcomponent.class)
public abstract class AppModule_ContributesNewPlayerFragment {
  private AppModule_ContributesNewPlayerFragment() {}

  /**
   * The wildcard factory type lets this builder sit in the same map as entries for other classes.
   */
  @Binds
  @IntoMap
  @ClassKey(NewPlayerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NewPlayerFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface NewPlayerFragmentSubcomponent extends AndroidInjector<NewPlayerFragment> {
    /**
     * Its seedInstance step exposes the fragment to the subcomponent graph.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NewPlayerFragment> {}
  }
}
