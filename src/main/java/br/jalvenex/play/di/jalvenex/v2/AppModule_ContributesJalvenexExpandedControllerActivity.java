/*
 * Gives JalvenexExpandedControllerActivity a dagger-android injector: the module declares a
 * subcomponent for that activity and adds its Builder to the factory map keyed by the activity's
 * class.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.chromecast.expandedcontrollers.JalvenexExpandedControllerActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesJalvenexExpandedControllerActivity.JalvenexExpandedControllerActivitySubcomponent.class)
public abstract class AppModule_ContributesJalvenexExpandedControllerActivity {
  private AppModule_ContributesJalvenexExpandedControllerActivity() {}

  /**
   * There is one map entry per class: this key serves only JalvenexExpandedControllerActivity
   * instances, and adding another binding for the same key fails when Dagger builds the component.
   */
  @Binds
  @IntoMap
  @ClassKey(JalvenexExpandedControllerActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      JalvenexExpandedControllerActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface JalvenexExpandedControllerActivitySubcomponent extends AndroidInjector<JalvenexExpandedControllerActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<JalvenexExpandedControllerActivity> {}
  }
}
