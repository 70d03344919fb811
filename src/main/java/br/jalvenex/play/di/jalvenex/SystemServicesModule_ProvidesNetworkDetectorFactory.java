/*
 * Supplies NetworkDetector by having SystemServicesModule build it from a Context and a Logger.
 * get() resolves both dependencies through their providers and passes them to the static proxy,
 * which calls the module and rejects a null result.
 */
package br.jalvenex.play.di.jalvenex;

import android.content.Context;

import axis.android.sdk.system.services.log.Logger;
import axis.android.sdk.system.services.net.NetworkDetector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SystemServicesModule_ProvidesNetworkDetectorFactory implements Factory<NetworkDetector> {
  private final SystemServicesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  public SystemServicesModule_ProvidesNetworkDetectorFactory(
      SystemServicesModule module, Provider<Context> contextProvider, Provider<Logger> loggerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public NetworkDetector get() {
    // Context is resolved before Logger because Java evaluates arguments left to right. Each get()
    // resolves both afresh, since the factory stores nothing.
    return proxyProvidesNetworkDetector(module, contextProvider.get(), loggerProvider.get());
  }

  public static SystemServicesModule_ProvidesNetworkDetectorFactory create(
      SystemServicesModule module, Provider<Context> contextProvider, Provider<Logger> loggerProvider) {
    return new SystemServicesModule_ProvidesNetworkDetectorFactory(module, contextProvider, loggerProvider);
  }

  public static NetworkDetector proxyProvidesNetworkDetector(
      SystemServicesModule instance, Context context, Logger logger) {
    // A null NetworkDetector from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesNetworkDetector(context, logger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
