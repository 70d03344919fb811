/*
 * Wires ParentalLockEditFragment for Dagger-Android member injection. Declaring the subcomponent
 * in @Module exposes its builder. The @Binds method stores that builder in the multibound factory
 * map under the fragment class, where the dispatching injector looks it up for each fragment
 * instance.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.account.ui.ParentalLockEditFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesParentalLockEditFragment.ParentalLockEditFragmentSubcomponent.class)
public abstract class AppModule_ContributesParentalLockEditFragment {
  private AppModule_ContributesParentalLockEditFragment() {}

  /**
   * Lookup uses the exact class, so a subclass of ParentalLockEditFragment would get no entry from
   * this binding.
   */
  @Binds
  @IntoMap
  @ClassKey(ParentalLockEditFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ParentalLockEditFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ParentalLockEditFragmentSubcomponent extends AndroidInjector<ParentalLockEditFragment> {
    /**
     * The builder acts as AndroidInjector.Factory through create, which seeds and builds.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ParentalLockEditFragment> {}
  }
}
