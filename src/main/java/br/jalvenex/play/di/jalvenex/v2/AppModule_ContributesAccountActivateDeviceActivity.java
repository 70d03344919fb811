/*
 * Registers AccountActivateDeviceActivity with dagger-android through one subcomponent for that
 * activity and one map binding from its class to the subcomponent's Builder.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.account.ui.AccountActivateDeviceActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesAccountActivateDeviceActivity.AccountActivateDeviceActivitySubcomponent.class)
public abstract class AppModule_ContributesAccountActivateDeviceActivity {
  private AppModule_ContributesAccountActivateDeviceActivity() {}

  @Binds
  @IntoMap
  @ClassKey(AccountActivateDeviceActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AccountActivateDeviceActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface AccountActivateDeviceActivitySubcomponent extends AndroidInjector<AccountActivateDeviceActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AccountActivateDeviceActivity> {}
  }
}
