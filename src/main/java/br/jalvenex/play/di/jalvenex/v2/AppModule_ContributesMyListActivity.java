/*
 * Hooks MyListActivity into Dagger-Android. The activity class keys a map entry whose value is the
 * nested subcomponent builder. When the activity is injected, the builder creates a subcomponent
 * seeded with that activity, and the subcomponent fills its members from the parent graph.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.mylist.ui.MyListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesMyListActivity.MyListActivitySubcomponent.class)
public abstract class AppModule_ContributesMyListActivity {
  private AppModule_ContributesMyListActivity() {}

  @Binds
  @IntoMap
  @ClassKey(MyListActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MyListActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface MyListActivitySubcomponent extends AndroidInjector<MyListActivity> {
    /**
     * seedInstance binds the MyListActivity instance inside the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MyListActivity> {}
  }
}
