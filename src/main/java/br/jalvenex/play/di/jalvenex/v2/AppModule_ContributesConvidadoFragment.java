/*
 * Registers GuestFragment with dagger-android; the module takes its name from AppModule's method,
 * while the nested subcomponent takes its name from the fragment class.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.authentication.ui.GuestFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesConvidadoFragment.GuestFragmentSubcomponent.class)
public abstract class AppModule_ContributesConvidadoFragment {
  private AppModule_ContributesConvidadoFragment() {}

  /**
   * The map key is GuestFragment.class, taken from the type and not from the module's name.
   */
  @Binds
  @IntoMap
  @ClassKey(GuestFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GuestFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface GuestFragmentSubcomponent extends AndroidInjector<GuestFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GuestFragment> {}
  }
}
