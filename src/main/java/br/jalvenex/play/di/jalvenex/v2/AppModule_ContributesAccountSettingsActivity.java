/*
 * Registers an injector for AccountSettingsActivity: a subcomponent that injects that activity,
 * whose Builder is the factory mapped to AccountSettingsActivity.class.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.account.ui.AccountSettingsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesAccountSettingsActivity.AccountSettingsActivitySubcomponent.class)
public abstract class AppModule_ContributesAccountSettingsActivity {
  private AppModule_ContributesAccountSettingsActivity() {}

  /**
   * Lookup uses the exact runtime class, so only instances whose class is AccountSettingsActivity
   * itself reach this factory, not subclasses of it.
   */
  @Binds
  @IntoMap
  @ClassKey(AccountSettingsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AccountSettingsActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface AccountSettingsActivitySubcomponent extends AndroidInjector<AccountSettingsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AccountSettingsActivity> {}
  }
}
