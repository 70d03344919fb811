/*
 * Assembles a ProvidersRepository from a ProvidersNetworkSource and a ProvidersCachedSource, each
 * drawn from its own provider. get() resolves both and passes them to
 * DomainServicesModule.providesProvidersRepository through the static proxy, which turns a null
 * result into a NullPointerException.
 */
package br.jalvenex.android;

import br.jalvenex.android.providers.repository.ProvidersCachedSource;
import br.jalvenex.android.providers.repository.ProvidersNetworkSource;
import br.jalvenex.android.providers.repository.ProvidersRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesProvidersRepositoryFactory
    implements Factory<ProvidersRepository> {
  private DomainServicesModule module;

  private Provider<ProvidersNetworkSource> networkSourceProvider;

  /**
   * Supplies the cached source; it is resolved after the network source on each get().
   */
  private Provider<ProvidersCachedSource> cachedDataSourceProvider;

  public DomainServicesModule_ProvidesProvidersRepositoryFactory(
      DomainServicesModule module,
      Provider<ProvidersNetworkSource> networkSourceProvider,
      Provider<ProvidersCachedSource> cachedDataSourceProvider) {
    this.module = module;
    this.networkSourceProvider = networkSourceProvider;
    this.cachedDataSourceProvider = cachedDataSourceProvider;
  }

  @Override
  public ProvidersRepository get() {
    // Left-to-right argument evaluation fixes the order: the network source is resolved first and
    // the cached source second, so a throw from the first provider leaves the second uncalled.
    return proxyProvidesProvidersRepository(
        module, networkSourceProvider.get(), cachedDataSourceProvider.get());
  }

  public static ProvidersRepository proxyProvidesProvidersRepository(
      DomainServicesModule instance,
      ProvidersNetworkSource networkSource,
      ProvidersCachedSource cachedDataSource) {
    return Preconditions.checkNotNull(
        instance.providesProvidersRepository(networkSource, cachedDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
