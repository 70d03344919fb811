/*
 * Registers dagger-android injection for the axis package's SearchFragment: its class keys a map
 * entry holding the builder of a subcomponent that injects that fragment's fields.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.search.ui.axis.SearchFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesSearchFragmentAxis.SearchFragmentSubcomponent.class)
public abstract class AppModule_ContributesSearchFragmentAxis {
  private AppModule_ContributesSearchFragmentAxis() {}

  @Binds
  @IntoMap
  @ClassKey(SearchFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SearchFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SearchFragment> {}
  }
}
