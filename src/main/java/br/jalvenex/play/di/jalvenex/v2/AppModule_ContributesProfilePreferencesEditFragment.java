/*
 * Enables injection for ProfilePreferencesEditFragment. The @Module annotation lists the nested
 * subcomponent, which makes its builder a binding. The @Binds method enters that builder into the
 * AndroidInjector.Factory map under the fragment class, where the dispatching injector finds it
 * for each instance.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.account.ui.ProfilePreferencesEditFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesProfilePreferencesEditFragment.ProfilePreferencesEditFragmentSubcomponent.class)
public abstract class AppModule_ContributesProfilePreferencesEditFragment {
  private AppModule_ContributesProfilePreferencesEditFragment() {}

  /**
   * Matching is on the exact runtime class, so subclasses of ProfilePreferencesEditFragment need
   * their own binding.
   */
  @Binds
  @IntoMap
  @ClassKey(ProfilePreferencesEditFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProfilePreferencesEditFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ProfilePreferencesEditFragmentSubcomponent extends AndroidInjector<ProfilePreferencesEditFragment> {
    /**
     * create(fragment) seeds the fragment and then builds the subcomponent that injects it.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ProfilePreferencesEditFragment> {}
  }
}
