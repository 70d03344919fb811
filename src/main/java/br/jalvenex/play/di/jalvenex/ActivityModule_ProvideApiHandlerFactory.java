package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.base.network.ApiHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideApiHandlerFactory implements Factory<ApiHandler> {
  private final ActivityModule module;

  public ActivityModule_ProvideApiHandlerFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public ApiHandler get() {
    return proxyProvideApiHandler(module);
  }

  public static ActivityModule_ProvideApiHandlerFactory create(ActivityModule module) {
    return new ActivityModule_ProvideApiHandlerFactory(module);
  }

  /**
   * A null handler from ConfigManager becomes a NullPointerException here, carrying the given
   * message.
   */
  public static ApiHandler proxyProvideApiHandler(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideApiHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
