/*
 * Binds SplashActivity.class to the Builder of a subcomponent that injects SplashActivity, giving
 * dagger-android the entry it looks up when that activity asks to be injected.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.splash.SplashActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributeSplashActivity.SplashActivitySubcomponent.class)
public abstract class AppModule_ContributeSplashActivity {
  private AppModule_ContributeSplashActivity() {}

  /**
   * The ClassKey must name the same type the subcomponent injects, or lookups for SplashActivity
   * would get an injector for another type.
   */
  @Binds
  @IntoMap
  @ClassKey(SplashActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SplashActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SplashActivity> {}
  }
}
