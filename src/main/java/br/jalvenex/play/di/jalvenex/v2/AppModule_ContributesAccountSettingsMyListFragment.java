/*
 * Gives AccountSettingsMyListFragment an injector entry: its class key maps to the Builder of a
 * subcomponent that members-injects it.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.account.ui.AccountSettingsMyListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesAccountSettingsMyListFragment.AccountSettingsMyListFragmentSubcomponent.class)
public abstract class AppModule_ContributesAccountSettingsMyListFragment {
  private AppModule_ContributesAccountSettingsMyListFragment() {}

  @Binds
  @IntoMap
  @ClassKey(AccountSettingsMyListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AccountSettingsMyListFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface AccountSettingsMyListFragmentSubcomponent extends AndroidInjector<AccountSettingsMyListFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AccountSettingsMyListFragment> {}
  }
}
