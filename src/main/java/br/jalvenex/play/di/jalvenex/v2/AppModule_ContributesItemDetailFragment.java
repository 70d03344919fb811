/*
 * Registers ItemDetailFragment for dagger-android injection through a subcomponent for that
 * fragment and a map binding from its class key to the subcomponent's Builder.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.itemdetail.ItemDetailFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesItemDetailFragment.ItemDetailFragmentSubcomponent.class)
public abstract class AppModule_ContributesItemDetailFragment {
  /**
   * Dagger only reads the abstract binding, so this module is not instantiated.
   */
  private AppModule_ContributesItemDetailFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ItemDetailFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ItemDetailFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ItemDetailFragmentSubcomponent extends AndroidInjector<ItemDetailFragment> {
    /**
     * Dagger supplies the implementation of this Builder; create seeds the fragment first and then
     * builds the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ItemDetailFragment> {}
  }
}
