/*
 * Lets dagger-android inject AccountSettingsFragment by mapping that class to the Builder of the
 * subcomponent declared below.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.account.ui.AccountSettingsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesAccountSettingsFragment.AccountSettingsFragmentSubcomponent.class)
public abstract class AppModule_ContributesAccountSettingsFragment {
  private AppModule_ContributesAccountSettingsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(AccountSettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AccountSettingsFragmentSubcomponent.Builder builder);

  /**
   * As a child of the component that installs this module, it is a sibling of the activity
   * subcomponents, so it cannot see what they bind, such as their seeded activity.
   */
  @Subcomponent
  public interface AccountSettingsFragmentSubcomponent extends AndroidInjector<AccountSettingsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AccountSettingsFragment> {}
  }
}
