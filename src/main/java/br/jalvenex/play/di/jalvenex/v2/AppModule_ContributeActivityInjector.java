/*
 * Wires HomeActivity into dagger-android: the class lists one subcomponent that injects
 * HomeActivity and binds that subcomponent's Builder into the factory map under
 * HomeActivity.class.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.home.ui.HomeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributeActivityInjector.HomeActivitySubcomponent.class)
public abstract class AppModule_ContributeActivityInjector {
  private AppModule_ContributeActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(HomeActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HomeActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface HomeActivitySubcomponent extends AndroidInjector<HomeActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HomeActivity> {}
  }
}
