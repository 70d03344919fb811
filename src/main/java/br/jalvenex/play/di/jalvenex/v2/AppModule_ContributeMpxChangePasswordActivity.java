/*
 * Gives MpxChangePasswordActivity its dagger-android injector: the module installs the
 * subcomponent below and adds its Builder to the map keyed by MpxChangePasswordActivity.class.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.account.ui.MpxChangePasswordActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributeMpxChangePasswordActivity.MpxChangePasswordActivitySubcomponent.class)
public abstract class AppModule_ContributeMpxChangePasswordActivity {
  /**
   * The constructor is private because Dagger only reads the abstract binding, so the module is
   * not instantiated.
   */
  private AppModule_ContributeMpxChangePasswordActivity() {}

  @Binds
  @IntoMap
  @ClassKey(MpxChangePasswordActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MpxChangePasswordActivitySubcomponent.Builder builder);

  /**
   * No modules are listed, so injection uses the parent component's bindings only.
   */
  @Subcomponent
  public interface MpxChangePasswordActivitySubcomponent extends AndroidInjector<MpxChangePasswordActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MpxChangePasswordActivity> {}
  }
}
