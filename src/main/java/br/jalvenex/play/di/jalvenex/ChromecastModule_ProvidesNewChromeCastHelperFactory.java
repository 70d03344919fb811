/*
 * Supplies NewChromeCastHelper objects straight from ChromecastModule with no injected inputs, and
 * checks that the module never hands back null.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.play.chromecast.NewChromeCastHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Takes only the module, and each get() calls providesNewChromeCastHelper once.
 */
public final class ChromecastModule_ProvidesNewChromeCastHelperFactory implements Factory<NewChromeCastHelper> {
  private ChromecastModule module;

  public ChromecastModule_ProvidesNewChromeCastHelperFactory(ChromecastModule module) {
    this.module = module;
  }

  public static ChromecastModule_ProvidesNewChromeCastHelperFactory create(ChromecastModule module) {
    return new ChromecastModule_ProvidesNewChromeCastHelperFactory(module);
  }

  @Override
  public NewChromeCastHelper get() {
    return proxyProvidesNewChromeCastHelper(module);
  }

  public static NewChromeCastHelper proxyProvidesNewChromeCastHelper(ChromecastModule instance) {
    // A null from the module turns into a NullPointerException with the message below, so both
    // get() and direct callers of the proxy receive either a helper or an exception.
    return Preconditions.checkNotNull(
        instance.providesNewChromeCastHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
