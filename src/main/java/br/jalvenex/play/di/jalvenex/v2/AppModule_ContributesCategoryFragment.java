/*
 * Makes CategoryFragment injectable by binding its class key to the Builder of the subcomponent
 * defined here.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.ui.common.CategoryFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesCategoryFragment.CategoryFragmentSubcomponent.class)
public abstract class AppModule_ContributesCategoryFragment {
  private AppModule_ContributesCategoryFragment() {}

  /**
   * Only one binding in the component may use CategoryFragment.class as its key, so registering
   * the fragment a second time would make Dagger report a duplicate.
   */
  @Binds
  @IntoMap
  @ClassKey(CategoryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CategoryFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface CategoryFragmentSubcomponent extends AndroidInjector<CategoryFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CategoryFragment> {}
  }
}
