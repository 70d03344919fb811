/*
 * Registers the injector for ForcedAppUpdateActivity by tying the key
 * ForcedAppUpdateActivity.class to a subcomponent that members-injects that activity.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.ui.common.ForcedAppUpdateActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributeForcedAppUpdateActivity.ForcedAppUpdateActivitySubcomponent.class)
public abstract class AppModule_ContributeForcedAppUpdateActivity {
  private AppModule_ContributeForcedAppUpdateActivity() {}

  @Binds
  @IntoMap
  @ClassKey(ForcedAppUpdateActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ForcedAppUpdateActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface ForcedAppUpdateActivitySubcomponent extends AndroidInjector<ForcedAppUpdateActivity> {
    /**
     * Calling create(activity) on this Builder passes the instance to seedInstance and then calls
     * build, so the activity becomes a binding inside the subcomponent before its fields are
     * injected.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ForcedAppUpdateActivity> {}
  }
}
