/*
 * Makes AccountDetailsReadFragment injectable: the subcomponent below injects that fragment, and
 * its Builder is bound as the factory stored under AccountDetailsReadFragment.class.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.account.ui.AccountDetailsReadFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesAccountDetailsReadFragment.AccountDetailsReadFragmentSubcomponent.class)
public abstract class AppModule_ContributesAccountDetailsReadFragment {
  private AppModule_ContributesAccountDetailsReadFragment() {}

  @Binds
  @IntoMap
  @ClassKey(AccountDetailsReadFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AccountDetailsReadFragmentSubcomponent.Builder builder);

  /**
   * The subcomponent is unscoped and has no modules of its own, so each injection builds a fresh
   * subcomponent that draws on parent bindings.
   */
  @Subcomponent
  public interface AccountDetailsReadFragmentSubcomponent extends AndroidInjector<AccountDetailsReadFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AccountDetailsReadFragment> {}
  }
}
