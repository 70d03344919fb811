/*
 * Supplies DispatchLogger objects by calling InteractorsModule.prividesDispatchLogger on each
 * get(), with no other inputs, and rejects a null result.
 */
package br.jalvenex.play.di.jalvenex;

import com.elvadex.datalayerlib.logger.DispatchLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorsModule_PrividesDispatchLoggerFactory implements Factory<DispatchLogger> {
  private InteractorsModule module;

  public InteractorsModule_PrividesDispatchLoggerFactory(InteractorsModule module) {
    this.module = module;
  }

  @Override
  public DispatchLogger get() {
    return proxyPrividesDispatchLogger(module);
  }

  public static DispatchLogger proxyPrividesDispatchLogger(InteractorsModule instance) {
    // Throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(
        instance.prividesDispatchLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
