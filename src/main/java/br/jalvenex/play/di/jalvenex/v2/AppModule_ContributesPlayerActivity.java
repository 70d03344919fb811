/*
 * Registers PlayerActivity for member injection. The activity class keys an
 * AndroidInjector.Factory entry whose value is the nested subcomponent builder. Injecting an
 * activity looks up the entry, seeds a new subcomponent with that activity, and fills its fields
 * from the parent graph.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.player.ui.PlayerActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesPlayerActivity.PlayerActivitySubcomponent.class)
public abstract class AppModule_ContributesPlayerActivity {
  private AppModule_ContributesPlayerActivity() {}

  /**
   * The key is the exact class, so an activity subclass does not fall back to this entry.
   */
  @Binds
  @IntoMap
  @ClassKey(PlayerActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PlayerActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface PlayerActivitySubcomponent extends AndroidInjector<PlayerActivity> {
    /**
     * Each injected PlayerActivity gets a fresh subcomponent built by this builder.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PlayerActivity> {}
  }
}
