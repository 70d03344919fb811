/*
 * Registers DetailActivity for injection: the module installs one subcomponent for that activity
 * and binds its Builder as the factory under DetailActivity.class.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.itemdetail.DetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesDetailActivity.DetailActivitySubcomponent.class)
public abstract class AppModule_ContributesDetailActivity {
  private AppModule_ContributesDetailActivity() {}

  @Binds
  @IntoMap
  @ClassKey(DetailActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DetailActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface DetailActivitySubcomponent extends AndroidInjector<DetailActivity> {
    /**
     * Dagger implements this abstract Builder; seedInstance receives the activity before build,
     * which makes the activity a binding inside the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DetailActivity> {}
  }
}
