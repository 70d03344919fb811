/*
 * Puts OAuthFragment into the class-keyed injector-factory map. The map value is the builder of a
 * subcomponent with no modules of its own. Building it with a fragment instance gives an injector
 * whose inject call fills the fragment's fields from parent bindings.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.authentication.ui.OAuthFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesOAuthFragment.OAuthFragmentSubcomponent.class)
public abstract class AppModule_ContributesOAuthFragment {
  private AppModule_ContributesOAuthFragment() {}

  /**
   * A duplicate binding for OAuthFragment's key in one component would fail the Dagger build.
   */
  @Binds
  @IntoMap
  @ClassKey(OAuthFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OAuthFragmentSubcomponent.Builder builder);

  /**
   * Each injected OAuthFragment gets a fresh subcomponent built by this interface's builder.
   */
  @Subcomponent
  public interface OAuthFragmentSubcomponent extends AndroidInjector<OAuthFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OAuthFragment> {}
  }
}
