/*
 * Produces a Retrofit instance by passing the String from its provider to
 * DomainServicesModule.providesRetrofitForToolbox. A null result is turned into a
 * NullPointerException.
 */
package br.jalvenex.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DomainServicesModule_ProvidesRetrofitForToolboxFactory
    implements Factory<Retrofit> {
  private DomainServicesModule module;

  private Provider<String> toolboxUrlProvider;

  public DomainServicesModule_ProvidesRetrofitForToolboxFactory(
      DomainServicesModule module, Provider<String> toolboxUrlProvider) {
    this.module = module;
    this.toolboxUrlProvider = toolboxUrlProvider;
  }

  @Override
  public Retrofit get() {
    // The String is read on each get() and passed on unchecked; each Retrofit is built from the
    // value current at that moment.
    return proxyProvidesRetrofitForToolbox(
        module, toolboxUrlProvider.get());
  }

  public static Retrofit proxyProvidesRetrofitForToolbox(DomainServicesModule instance, String toolboxUrl) {
    return Preconditions.checkNotNull(
        instance.providesRetrofitForToolbox(toolboxUrl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
