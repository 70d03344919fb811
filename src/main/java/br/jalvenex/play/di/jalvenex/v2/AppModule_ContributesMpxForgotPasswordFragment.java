/*
 * Registers MpxForgotPasswordFragment with Dagger-Android's multibound AndroidInjector.Factory
 * map, keyed by class. Each injection request for that fragment builds a fresh subcomponent
 * through the nested builder, seeds it with the fragment instance, and injects the fragment's
 * members from the parent graph.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.authentication.ui.MpxForgotPasswordFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesMpxForgotPasswordFragment.MpxForgotPasswordFragmentSubcomponent.class)
public abstract class AppModule_ContributesMpxForgotPasswordFragment {
  /**
   * The constructor is private because the module is only read for its annotations and is never
   * instantiated.
   */
  private AppModule_ContributesMpxForgotPasswordFragment() {}

  @Binds
  @IntoMap
  @ClassKey(MpxForgotPasswordFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MpxForgotPasswordFragmentSubcomponent.Builder builder);

  /**
   * Declares no modules, so no extra bindings are added beyond those of the parent component.
   */
  @Subcomponent
  public interface MpxForgotPasswordFragmentSubcomponent extends AndroidInjector<MpxForgotPasswordFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MpxForgotPasswordFragment> {}
  }
}
