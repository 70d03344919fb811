/*
 * Registers AccountSettingsHeaderFragment with dagger-android: the module names a subcomponent
 * that injects that fragment and adds that subcomponent's Builder to the factory map under the
 * fragment's class.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.account.ui.AccountSettingsHeaderFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesAccountSettingsHeaderFragment.AccountSettingsHeaderFragmentSubcomponent.class)
public abstract class AppModule_ContributesAccountSettingsHeaderFragment {
  private AppModule_ContributesAccountSettingsHeaderFragment() {}

  @Binds
  @IntoMap
  @ClassKey(AccountSettingsHeaderFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AccountSettingsHeaderFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface AccountSettingsHeaderFragmentSubcomponent extends AndroidInjector<AccountSettingsHeaderFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AccountSettingsHeaderFragment> {}
  }
}
