/*
 * Registers AuthenticationActivity with dagger-android through a subcomponent for that activity
 * and a map binding from its class to that subcomponent's Builder.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.authentication.ui.AuthenticationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesAuthenticationActivity.AuthenticationActivitySubcomponent.class)
public abstract class AppModule_ContributesAuthenticationActivity {
  private AppModule_ContributesAuthenticationActivity() {}

  @Binds
  @IntoMap
  @ClassKey(AuthenticationActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AuthenticationActivitySubcomponent.Builder builder);

  /**
   * Injecting the activity here fills only its own members; fragments it hosts need their own
   * entries and their own injection calls.
   */
  @Subcomponent
  public interface AuthenticationActivitySubcomponent extends AndroidInjector<AuthenticationActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AuthenticationActivity> {}
  }
}
