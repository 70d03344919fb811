package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.config.ConfigManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesConfigManagerFactory implements Factory<ConfigManager> {
  private final ActivityModule module;

  public ActivityModule_ProvidesConfigManagerFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public ConfigManager get() {
    return proxyProvidesConfigManager(module);
  }

  public static ActivityModule_ProvidesConfigManagerFactory create(ActivityModule module) {
    return new ActivityModule_ProvidesConfigManagerFactory(module);
  }

  /**
   * A module built with a null ConfigManager fails here with NullPointerException when the first
   * request is made.
   */
  public static ConfigManager proxyProvidesConfigManager(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.providesConfigManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
