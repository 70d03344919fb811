/*
 * Enables member injection for NavigationMyListFragment. The subcomponent listed in @Module makes
 * its builder a binding, and @Binds @IntoMap files that builder under the fragment class. The
 * dispatching injector can then create an injector for each fragment instance it is given.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.mylist.ui.NavigationMyListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesNavigationMyListFragment.NavigationMyListFragmentSubcomponent.class)
public abstract class AppModule_ContributesNavigationMyListFragment {
  private AppModule_ContributesNavigationMyListFragment() {}

  /**
   * Matching is on the exact runtime class, so subclasses of NavigationMyListFragment need their
   * own entries.
   */
  @Binds
  @IntoMap
  @ClassKey(NavigationMyListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NavigationMyListFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface NavigationMyListFragmentSubcomponent extends AndroidInjector<NavigationMyListFragment> {
    /**
     * create(fragment) on this builder seeds the fragment, builds the subcomponent and returns the
     * injector.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NavigationMyListFragment> {}
  }
}
