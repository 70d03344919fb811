/*
 * Makes PinChangeFragment injectable. The nested subcomponent, listed in @Module, lets Dagger bind
 * its builder. The builder is then entered into the AndroidInjector.Factory map with
 * PinChangeFragment.class as the key, which is how the dispatching injector finds and builds this
 * fragment's injector.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.account.ui.PinChangeFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesPinChangeFragment.PinChangeFragmentSubcomponent.class)
public abstract class AppModule_ContributesPinChangeFragment {
  private AppModule_ContributesPinChangeFragment() {}

  /**
   * A second map entry with this key in the same component is a Dagger build error.
   */
  @Binds
  @IntoMap
  @ClassKey(PinChangeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PinChangeFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface PinChangeFragmentSubcomponent extends AndroidInjector<PinChangeFragment> {
    /**
     * Calling create(fragment) runs seedInstance and build in that order.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PinChangeFragment> {}
  }
}
