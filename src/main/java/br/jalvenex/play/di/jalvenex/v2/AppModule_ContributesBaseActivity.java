/*
 * Maps BaseActivity.class to the Builder of a subcomponent that injects BaseActivity, which adds
 * it to dagger-android's injector map.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.ui.common.BaseActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesBaseActivity.BaseActivitySubcomponent.class)
public abstract class AppModule_ContributesBaseActivity {
  private AppModule_ContributesBaseActivity() {}

  /**
   * The map is searched by exact runtime class, so this key matches only objects whose class is
   * BaseActivity itself.
   */
  @Binds
  @IntoMap
  @ClassKey(BaseActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BaseActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface BaseActivitySubcomponent extends AndroidInjector<BaseActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BaseActivity> {}
  }
}
