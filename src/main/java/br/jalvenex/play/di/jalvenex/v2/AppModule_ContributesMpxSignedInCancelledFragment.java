/*
 * Makes MpxSignedInCancelledFragment injectable via Dagger-Android's class-keyed factory map. The
 * nested subcomponent is listed in @Module, which lets Dagger bind its builder. The builder is
 * stored under the fragment class and is used to create a per-instance subcomponent for member
 * injection.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.authentication.ui.MpxSignedInCancelledFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesMpxSignedInCancelledFragment.MpxSignedInCancelledFragmentSubcomponent.class)
public abstract class AppModule_ContributesMpxSignedInCancelledFragment {
  private AppModule_ContributesMpxSignedInCancelledFragment() {}

  /**
   * The lookup goes by the injected object's exact class, so only MpxSignedInCancelledFragment
   * itself reaches this builder.
   */
  @Binds
  @IntoMap
  @ClassKey(MpxSignedInCancelledFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MpxSignedInCancelledFragmentSubcomponent.Builder builder);

  /**
   * A new subcomponent is built for each injected fragment instance, and it holds no modules of
   * its own.
   */
  @Subcomponent
  public interface MpxSignedInCancelledFragmentSubcomponent extends AndroidInjector<MpxSignedInCancelledFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MpxSignedInCancelledFragment> {}
  }
}
