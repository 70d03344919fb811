/*
 * Registers dagger-android injection for SignInSelectionFragment, binding a subcomponent builder
 * into the component's injector map under that fragment's class.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.authentication.ui.SignInSelectionFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Listing the subcomponent here makes it a child of whichever component includes this module, so
 * its builder can be bound and it sees that component's bindings.
 */
@Module(subcomponents = AppModule_ContributesSignInSelectFragment.SignInSelectionFragmentSubcomponent.class)
public abstract class AppModule_ContributesSignInSelectFragment {
  private AppModule_ContributesSignInSelectFragment() {}

  @Binds
  @IntoMap
  @ClassKey(SignInSelectionFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SignInSelectionFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface SignInSelectionFragmentSubcomponent extends AndroidInjector<SignInSelectionFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SignInSelectionFragment> {}
  }
}
