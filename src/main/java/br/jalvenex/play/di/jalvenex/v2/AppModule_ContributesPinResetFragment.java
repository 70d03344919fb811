/*
 * Enables Dagger-Android member injection for PinResetFragment. The subcomponent named in @Module
 * makes its builder injectable, and the @Binds method puts that builder into the class-keyed map.
 * A dispatching injector builds the subcomponent from this entry when injecting the fragment.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.account.ui.PinResetFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesPinResetFragment.PinResetFragmentSubcomponent.class)
public abstract class AppModule_ContributesPinResetFragment {
  private AppModule_ContributesPinResetFragment() {}

  /**
   * Dagger fails the build if two modules in a component bind this same class key.
   */
  @Binds
  @IntoMap
  @ClassKey(PinResetFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PinResetFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface PinResetFragmentSubcomponent extends AndroidInjector<PinResetFragment> {
    /**
     * create(fragment) on the builder seeds the fragment and returns the built injector.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PinResetFragment> {}
  }
}
