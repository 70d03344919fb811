/*
 * Wires MpxForgotPasswordResendFragment into member injection. Declaring the subcomponent in
 * @Module makes its builder injectable. The @Binds method then stores that builder in the
 * AndroidInjector.Factory map under the fragment's class, so the dispatching injector can build
 * the subcomponent and inject the fragment.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.authentication.ui.MpxForgotPasswordResendFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesMpxForgotPasswordResendFragment.MpxForgotPasswordResendFragmentSubcomponent.class)
public abstract class AppModule_ContributesMpxForgotPasswordResendFragment {
  private AppModule_ContributesMpxForgotPasswordResendFragment() {}

  /**
   * If another module in the same component binds a value for this key, Dagger fails the build
   * with a duplicate map key.
   */
  @Binds
  @IntoMap
  @ClassKey(MpxForgotPasswordResendFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MpxForgotPasswordResendFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface MpxForgotPasswordResendFragmentSubcomponent extends AndroidInjector<MpxForgotPasswordResendFragment> {
    /**
     * The builder is used as AndroidInjector.Factory: create(fragment) calls seedInstance, then
     * build.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MpxForgotPasswordResendFragment> {}
  }
}
