/*
 * Registers dagger-android injection for SignInMpxFragment: its class keys a map entry holding a
 * subcomponent builder, and the subcomponent injects the fragment's fields.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.authentication.ui.SignInMpxFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesSignInMpxFragment.SignInMpxFragmentSubcomponent.class)
public abstract class AppModule_ContributesSignInMpxFragment {
  private AppModule_ContributesSignInMpxFragment() {}

  @Binds
  @IntoMap
  @ClassKey(SignInMpxFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SignInMpxFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface SignInMpxFragmentSubcomponent extends AndroidInjector<SignInMpxFragment> {
    /**
     * Creating an injector through this builder seeds it with the fragment instance and then
     * builds the subcomponent, so each fragment gets its own subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SignInMpxFragment> {}
  }
}
