/*
 * Registers dagger-android injection for WatchHistoryFragment: the fragment's class keys a map
 * entry that holds a subcomponent builder, and the subcomponent injects the fragment.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.watched.ui.WatchHistoryFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesWatchHistoryFragment.WatchHistoryFragmentSubcomponent.class)
public abstract class AppModule_ContributesWatchHistoryFragment {
  private AppModule_ContributesWatchHistoryFragment() {}

  /**
   * The entry only takes effect once a component includes this module; without it, no injector is
   * found for this fragment's class.
   */
  @Binds
  @IntoMap
  @ClassKey(WatchHistoryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WatchHistoryFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface WatchHistoryFragmentSubcomponent extends AndroidInjector<WatchHistoryFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WatchHistoryFragment> {}
  }
}
