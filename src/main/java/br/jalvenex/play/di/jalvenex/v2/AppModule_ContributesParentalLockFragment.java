/*
 * Registers ParentalLockFragment with the class-keyed AndroidInjector.Factory map. Asking to
 * inject such a fragment selects this entry and builds a subcomponent seeded with the fragment.
 * That subcomponent then injects the fragment's members from the parent component's bindings.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.account.ui.ParentalLockFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesParentalLockFragment.ParentalLockFragmentSubcomponent.class)
public abstract class AppModule_ContributesParentalLockFragment {
  /**
   * The private constructor blocks instantiation, since Dagger reads only this module's
   * annotations.
   */
  private AppModule_ContributesParentalLockFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ParentalLockFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ParentalLockFragmentSubcomponent.Builder builder);

  /**
   * The subcomponent adds no modules, so only the parent's bindings and the fragment itself are
   * visible.
   */
  @Subcomponent
  public interface ParentalLockFragmentSubcomponent extends AndroidInjector<ParentalLockFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ParentalLockFragment> {}
  }
}
