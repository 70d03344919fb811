/*
 * Registers dagger-android injection for WatchedHistoryActivity: its class keys a map entry
 * holding the builder of a subcomponent that injects the activity's fields.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.watched.ui.WatchedHistoryActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesWatchHistoryActivity.WatchedHistoryActivitySubcomponent.class)
public abstract class AppModule_ContributesWatchHistoryActivity {
  private AppModule_ContributesWatchHistoryActivity() {}

  @Binds
  @IntoMap
  @ClassKey(WatchedHistoryActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WatchedHistoryActivitySubcomponent.Builder builder);

  /**
   * The subcomponent lists no modules of its own, so whatever the activity injects must come from
   * bindings of the including component.
   */
  @Subcomponent
  public interface WatchedHistoryActivitySubcomponent extends AndroidInjector<WatchedHistoryActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WatchedHistoryActivity> {}
  }
}
