/*
 * Hooks PinCreateFragment into Dagger-Android's multibound factory map. The subcomponent's builder
 * is the value and the fragment class is the key. For each fragment handed to the dispatching
 * injector, a fresh subcomponent is built and used to inject that fragment's members.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.account.ui.PinCreateFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesPinCreateFragment.PinCreateFragmentSubcomponent.class)
public abstract class AppModule_ContributesPinCreateFragment {
  private AppModule_ContributesPinCreateFragment() {}

  @Binds
  @IntoMap
  @ClassKey(PinCreateFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PinCreateFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface PinCreateFragmentSubcomponent extends AndroidInjector<PinCreateFragment> {
    /**
     * It declares no modules, so it relies on the parent component's bindings.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PinCreateFragment> {}
  }
}
