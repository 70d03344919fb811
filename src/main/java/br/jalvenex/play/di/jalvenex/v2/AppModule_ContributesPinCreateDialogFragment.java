/*
 * Contributes an injector for PinCreateDialogFragment. The dialog fragment's class keys a map
 * entry holding the nested subcomponent's builder. At injection time that builder creates a
 * subcomponent seeded with the dialog instance, and the subcomponent fills its injected members.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.account.ui.PinCreateDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesPinCreateDialogFragment.PinCreateDialogFragmentSubcomponent.class)
public abstract class AppModule_ContributesPinCreateDialogFragment {
  private AppModule_ContributesPinCreateDialogFragment() {}

  /**
   * Key matching is exact, so the entry is found only for PinCreateDialogFragment itself and not
   * its subclasses.
   */
  @Binds
  @IntoMap
  @ClassKey(PinCreateDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PinCreateDialogFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface PinCreateDialogFragmentSubcomponent extends AndroidInjector<PinCreateDialogFragment> {
    /**
     * seedInstance binds the dialog instance within the subcomponent graph.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PinCreateDialogFragment> {}
  }
}
