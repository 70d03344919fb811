/*
 * Supplies the String bound as the toolbox base URL, taken from
 * ActivityModule.providesToolboxBaseUrl() with no inputs.
 */
package br.jalvenex.play.di.jalvenex;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesToolboxBaseUrlFactory implements Factory<String> {
  private ActivityModule module;

  public ActivityModule_ProvidesToolboxBaseUrlFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return proxyProvidesToolboxBaseUrl(module);
  }

  public static String proxyProvidesToolboxBaseUrl(ActivityModule instance) {
    // A null from the module fails here with a NullPointerException rather than at the URL's first
    // use.
    return Preconditions.checkNotNull(instance.providesToolboxBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
