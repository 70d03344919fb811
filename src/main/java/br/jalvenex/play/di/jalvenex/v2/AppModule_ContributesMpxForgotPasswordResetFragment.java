/*
 * Contributes an injector factory for MpxForgotPasswordResetFragment. The fragment class is the
 * map key, and the value is the builder of a one-fragment subcomponent. Looking up the key and
 * calling create on the builder yields an AndroidInjector that fills the fragment's injected
 * members.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.authentication.ui.MpxForgotPasswordResetFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesMpxForgotPasswordResetFragment.MpxForgotPasswordResetFragmentSubcomponent.class)
public abstract class AppModule_ContributesMpxForgotPasswordResetFragment {
  private AppModule_ContributesMpxForgotPasswordResetFragment() {}

  /**
   * The generic factory type lets this entry share one map with every other contributed activity
   * and fragment.
   */
  @Binds
  @IntoMap
  @ClassKey(MpxForgotPasswordResetFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MpxForgotPasswordResetFragmentSubcomponent.Builder builder);

  /**
   * Injection happens in the AndroidInjector<MpxForgotPasswordResetFragment>.inject method that
   * this interface inherits.
   */
  @Subcomponent
  public interface MpxForgotPasswordResetFragmentSubcomponent extends AndroidInjector<MpxForgotPasswordResetFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MpxForgotPasswordResetFragment> {}
  }
}
