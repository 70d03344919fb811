/*
 * Makes ProfilesDisplayFragment injectable through the class-keyed AndroidInjector.Factory map.
 * Listing the subcomponent in @Module lets Dagger bind its builder, and that builder becomes the
 * map value. The dispatching injector builds one subcomponent per fragment instance from this
 * entry.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.account.ui.ProfilesDisplayFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesProfilesDisplayFragment.ProfilesDisplayFragmentSubcomponent.class)
public abstract class AppModule_ContributesProfilesDisplayFragment {
  private AppModule_ContributesProfilesDisplayFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ProfilesDisplayFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProfilesDisplayFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ProfilesDisplayFragmentSubcomponent extends AndroidInjector<ProfilesDisplayFragment> {
    /**
     * create(fragment) seeds the instance and then builds the injector.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ProfilesDisplayFragment> {}
  }
}
