/*
 * Builds a SiteMapLookup from the ConfigModel through ActivityModule. The config model is fetched
 * from its provider on every get(), so each lookup is built from whatever ConfigModel that
 * provider returns at that moment.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.page.SiteMapLookup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidesSiteMapLookupFactory implements Factory<SiteMapLookup> {
  private ActivityModule module;

  private Provider<ConfigModel> configModelProvider;

  public ActivityModule_ProvidesSiteMapLookupFactory(
      ActivityModule module, Provider<ConfigModel> configModelProvider) {
    this.module = module;
    this.configModelProvider = configModelProvider;
  }

  @Override
  public SiteMapLookup get() {
    return proxyProvidesSiteMapLookup(module, configModelProvider.get());
  }

  public static SiteMapLookup proxyProvidesSiteMapLookup(ActivityModule instance, ConfigModel configModel) {
    // Rejects a null lookup from the module with a NullPointerException.
    return Preconditions.checkNotNull(instance.providesSiteMapLookup(configModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
