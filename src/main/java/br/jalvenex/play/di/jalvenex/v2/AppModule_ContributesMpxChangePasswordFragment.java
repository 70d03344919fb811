/*
 * Puts a factory for a MpxChangePasswordFragment-scoped subcomponent into the multibound
 * AndroidInjector.Factory map. Fragments of that class can then be member-injected through the
 * dispatching injector of whatever component installs this module. The subcomponent declares no
 * modules of its own.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.account.ui.MpxChangePasswordFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesMpxChangePasswordFragment.MpxChangePasswordFragmentSubcomponent.class)
public abstract class AppModule_ContributesMpxChangePasswordFragment {
  private AppModule_ContributesMpxChangePasswordFragment() {}

  @Binds
  @IntoMap
  @ClassKey(MpxChangePasswordFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MpxChangePasswordFragmentSubcomponent.Builder builder);

  /**
   * Without its own modules, this subcomponent sees only its parent's bindings plus the seeded
   * fragment.
   */
  @Subcomponent
  public interface MpxChangePasswordFragmentSubcomponent extends AndroidInjector<MpxChangePasswordFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MpxChangePasswordFragment> {}
  }
}
