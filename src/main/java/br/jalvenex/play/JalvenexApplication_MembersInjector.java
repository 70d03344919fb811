/*
 * Sets the application's three injected fields from providers. injectMembers calls get() on each
 * provider once, in the order activity injector, fragment injector, Chromecast helper. It writes
 * each value straight into the application's package-visible fields, which is why those fields are
 * not private. The static per-field methods do the same for a single field, using a value the
 * caller already has.
 */
package br.jalvenex.play;

import android.app.Activity;
import android.support.v4.app.Fragment;

import br.jalvenex.play.chromecast.NewChromeCastHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class JalvenexApplication_MembersInjector implements MembersInjector<JalvenexApplication> {
  /**
   * Providers are kept instead of values, so each injectMembers call asks them anew.
   */
  private final Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  private final Provider<NewChromeCastHelper> newChromeCastHelperProvider;

  public JalvenexApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<NewChromeCastHelper> newChromeCastHelperProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.newChromeCastHelperProvider = newChromeCastHelperProvider;
  }

  public static MembersInjector<JalvenexApplication> create(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<NewChromeCastHelper> newChromeCastHelperProvider) {
    // Same as calling the constructor with the three providers.
    return new JalvenexApplication_MembersInjector(
        dispatchingAndroidInjectorProvider, fragmentDispatchingAndroidInjectorProvider, newChromeCastHelperProvider);
  }

  @Override
  public void injectMembers(JalvenexApplication instance) {
    // Each value is fetched from its provider just before it is stored. If a provider throws, the
    // fields after it stay unset.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
    injectNewChromeCastHelper(instance, newChromeCastHelperProvider.get());
  }

  public static void injectDispatchingAndroidInjector(
      JalvenexApplication instance, DispatchingAndroidInjector<Activity> dispatchingAndroidInjector) {
    // The value is stored as it is, null included.
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectFragmentDispatchingAndroidInjector(
      JalvenexApplication instance, DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjector;
  }

  public static void injectNewChromeCastHelper(
      JalvenexApplication instance, NewChromeCastHelper newChromeCastHelper) {
    instance.newChromeCastHelper = newChromeCastHelper;
  }
}
