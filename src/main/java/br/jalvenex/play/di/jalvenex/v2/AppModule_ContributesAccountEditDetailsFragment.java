/*
 * Connects AccountEditDetailsFragment to dagger-android by pairing its class key with the Builder
 * of a subcomponent that injects it.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.account.ui.AccountEditDetailsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesAccountEditDetailsFragment.AccountEditDetailsFragmentSubcomponent.class)
public abstract class AppModule_ContributesAccountEditDetailsFragment {
  private AppModule_ContributesAccountEditDetailsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(AccountEditDetailsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AccountEditDetailsFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface AccountEditDetailsFragmentSubcomponent extends AndroidInjector<AccountEditDetailsFragment> {
    /**
     * Dagger implements this abstract Builder; seedInstance binds the fragment being injected, so
     * other bindings inside the subcomponent can request it.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AccountEditDetailsFragment> {}
  }
}
