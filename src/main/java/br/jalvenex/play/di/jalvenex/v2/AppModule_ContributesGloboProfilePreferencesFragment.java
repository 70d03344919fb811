/*
 * Gives GloboProfilePreferencesFragment its injector: the subcomponent below injects that
 * fragment, and its Builder is stored in the factory map under
 * GloboProfilePreferencesFragment.class.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.account.ui.GloboProfilePreferencesFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesGloboProfilePreferencesFragment.GloboProfilePreferencesFragmentSubcomponent.class)
public abstract class AppModule_ContributesGloboProfilePreferencesFragment {
  private AppModule_ContributesGloboProfilePreferencesFragment() {}

  /**
   * Dagger's map allows one entry per key across the component, so no other module may bind
   * GloboProfilePreferencesFragment.class.
   */
  @Binds
  @IntoMap
  @ClassKey(GloboProfilePreferencesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GloboProfilePreferencesFragmentSubcomponent.Builder builder);

  /**
   * The subcomponent is unscoped with no modules of its own, so it relies on the parent's
   * bindings.
   */
  @Subcomponent
  public interface GloboProfilePreferencesFragmentSubcomponent extends AndroidInjector<GloboProfilePreferencesFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GloboProfilePreferencesFragment> {}
  }
}
