/*
 * Lets MpxForgotPasswordEditFragment be injected through Dagger-Android. The module names its
 * subcomponent in @Module, which makes the subcomponent's builder available as a binding. That
 * builder is then bound into the class-keyed AndroidInjector.Factory map, where the dispatching
 * injector can find it.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.authentication.ui.MpxForgotPasswordEditFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * A listed subcomponent only works once this module is installed in a parent component, and only
 * then can its Builder be injected below.
 */
@Module(subcomponents = AppModule_ContributesMpxForgotPasswordEditFragment.MpxForgotPasswordEditFragmentSubcomponent.class)
public abstract class AppModule_ContributesMpxForgotPasswordEditFragment {
  private AppModule_ContributesMpxForgotPasswordEditFragment() {}

  /**
   * The key is an exact class match, so a subclass of MpxForgotPasswordEditFragment gets no
   * factory from this entry.
   */
  @Binds
  @IntoMap
  @ClassKey(MpxForgotPasswordEditFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MpxForgotPasswordEditFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface MpxForgotPasswordEditFragmentSubcomponent extends AndroidInjector<MpxForgotPasswordEditFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MpxForgotPasswordEditFragment> {}
  }
}
