/*
 * Produces a ProvidersNetworkSource for Dagger by passing the Retrofit instance from its provider
 * to DomainServicesModule.providesProvidersNetworkSource. The static proxy rejects a null result.
 */
package br.jalvenex.android;

import br.jalvenex.android.providers.repository.ProvidersNetworkSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DomainServicesModule_ProvidesProvidersNetworkSourceFactory
    implements Factory<ProvidersNetworkSource> {
  private DomainServicesModule module;

  private Provider<Retrofit> retrofitProvider;

  public DomainServicesModule_ProvidesProvidersNetworkSourceFactory(
      DomainServicesModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProvidersNetworkSource get() {
    // Retrofit is resolved on every get(), so the network source is built from whatever instance
    // the provider gives at that time.
    return proxyProvidesProvidersNetworkSource(module, retrofitProvider.get());
  }

  public static ProvidersNetworkSource proxyProvidesProvidersNetworkSource(
      DomainServicesModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.providesProvidersNetworkSource(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
