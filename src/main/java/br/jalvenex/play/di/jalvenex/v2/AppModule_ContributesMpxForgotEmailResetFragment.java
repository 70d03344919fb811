/*
 * Adds MpxForgotEmailResetFragment to the component's AndroidInjector.Factory map. The nested
 * subcomponent builder is the map value, and the fragment class is the key. When injection is
 * requested for such a fragment, its builder is used to build a subcomponent that performs the
 * member injection.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.authentication.ui.MpxForgotEmailResetFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesMpxForgotEmailResetFragment.MpxForgotEmailResetFragmentSubcomponent.class)
public abstract class AppModule_ContributesMpxForgotEmailResetFragment {
  private AppModule_ContributesMpxForgotEmailResetFragment() {}

  @Binds
  @IntoMap
  @ClassKey(MpxForgotEmailResetFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MpxForgotEmailResetFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface MpxForgotEmailResetFragmentSubcomponent extends AndroidInjector<MpxForgotEmailResetFragment> {
    /**
     * The builder's seedInstance step makes the fragment itself injectable inside the subcomponent
     * graph.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MpxForgotEmailResetFragment> {}
  }
}
