/*
 * Supplies Logger by calling SystemServicesModule.providesLogger, which takes no inputs, so this
 * factory needs only the module and no providers.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.system.services.log.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemServicesModule_ProvidesLoggerFactory implements Factory<Logger> {
  private final SystemServicesModule module;

  public SystemServicesModule_ProvidesLoggerFactory(SystemServicesModule module) {
    this.module = module;
  }

  @Override
  public Logger get() {
    return proxyProvidesLogger(module);
  }

  public static SystemServicesModule_ProvidesLoggerFactory create(SystemServicesModule module) {
    return new SystemServicesModule_ProvidesLoggerFactory(module);
  }

  public static Logger proxyProvidesLogger(SystemServicesModule instance) {
    // A null Logger from the module ends here with a NullPointerException carrying this message
    // rather than reaching the code that injected it.
    return Preconditions.checkNotNull(instance.providesLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
