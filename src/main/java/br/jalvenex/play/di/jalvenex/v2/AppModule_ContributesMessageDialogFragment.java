/*
 * Links MessageDialogFragment to Dagger-Android member injection. The module declares a
 * subcomponent for that fragment and puts the subcomponent's builder into the component's
 * injector-factory map, keyed by the fragment class. A dispatching injector can then find that
 * builder and inject a fragment instance.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.ui.dialogs.MessageDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ContributesMessageDialogFragment.MessageDialogFragmentSubcomponent.class)
public abstract class AppModule_ContributesMessageDialogFragment {
  private AppModule_ContributesMessageDialogFragment() {}

  /**
   * The builder is passed in as an AndroidInjector.Factory. Its lookup key is the exact runtime
   * class, so a subclass of MessageDialogFragment finds no entry here.
   */
  @Binds
  @IntoMap
  @ClassKey(MessageDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MessageDialogFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface MessageDialogFragmentSubcomponent extends AndroidInjector<MessageDialogFragment> {
    /**
     * create(instance) seeds the fragment and builds the subcomponent before members are injected.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MessageDialogFragment> {}
  }
}
