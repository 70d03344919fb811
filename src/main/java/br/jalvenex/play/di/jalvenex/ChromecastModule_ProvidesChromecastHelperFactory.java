/*
 * Supplies a ChromecastHelper by calling ChromecastModule.providesChromecastHelper(), which takes
 * no inputs and constructs a new helper on each call.
 */
package br.jalvenex.play.di.jalvenex;

import co.pelberix.chromecast.ChromecastHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChromecastModule_ProvidesChromecastHelperFactory implements Factory<ChromecastHelper> {
  private final ChromecastModule module;

  public ChromecastModule_ProvidesChromecastHelperFactory(ChromecastModule module) {
    this.module = module;
  }

  @Override
  public ChromecastHelper get() {
    return proxyProvidesChromecastHelper(module);
  }

  public static ChromecastModule_ProvidesChromecastHelperFactory create(ChromecastModule module) {
    return new ChromecastModule_ProvidesChromecastHelperFactory(module);
  }

  public static ChromecastHelper proxyProvidesChromecastHelper(ChromecastModule instance) {
    // Converts a null from the module into a NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.providesChromecastHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
