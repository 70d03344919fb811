/*
 * Registers a subcomponent factory for MyListFragment in the class-keyed AndroidInjector.Factory
 * map. Injecting such a fragment looks up this entry, builds the subcomponent with the fragment
 * seeded, and performs member injection using the bindings the parent component exposes.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.mylist.ui.MyListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesMyListFragment.MyListFragmentSubcomponent.class)
public abstract class AppModule_ContributesMyListFragment {
  private AppModule_ContributesMyListFragment() {}

  /**
   * Dagger rejects a second binding for MyListFragment's key in the same component's map.
   */
  @Binds
  @IntoMap
  @ClassKey(MyListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MyListFragmentSubcomponent.Builder builder);

  /**
   * It has no modules, so fragment dependencies must come from the parent component.
   */
  @Subcomponent
  public interface MyListFragmentSubcomponent extends AndroidInjector<MyListFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MyListFragment> {}
  }
}
