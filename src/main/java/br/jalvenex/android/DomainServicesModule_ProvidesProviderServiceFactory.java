/*
 * Produces a ProviderDomainService for Dagger by handing the ProvidersRepository from its provider
 * to DomainServicesModule.providesProviderService. The constructor and create both yield a factory
 * with the same module and provider. get() resolves the repository and delegates to the static
 * proxy, which throws a NullPointerException with a fixed message if the module returns null.
 */
package br.jalvenex.android;

import br.jalvenex.android.providers.ProviderDomainService;
import br.jalvenex.android.providers.repository.ProvidersRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesProviderServiceFactory
    implements Factory<ProviderDomainService> {
  private DomainServicesModule module;

  private Provider<ProvidersRepository> providerRepositoryProvider;

  public DomainServicesModule_ProvidesProviderServiceFactory(
      DomainServicesModule module, Provider<ProvidersRepository> providerRepositoryProvider) {
    this.module = module;
    this.providerRepositoryProvider = providerRepositoryProvider;
  }

  /**
   * Stores the arguments as given; a null is only noticed later, when get() runs.
   */
  public static DomainServicesModule_ProvidesProviderServiceFactory create(
      DomainServicesModule module, Provider<ProvidersRepository> providerRepositoryProvider) {
    return new DomainServicesModule_ProvidesProviderServiceFactory(
        module, providerRepositoryProvider);
  }

  @Override
  public ProviderDomainService get() {
    // Each get() resolves the repository and calls the module again; this class caches nothing.
    return proxyProvidesProviderService(
        module, providerRepositoryProvider.get());
  }

  public static ProviderDomainService proxyProvidesProviderService(
      DomainServicesModule instance, ProvidersRepository providerRepository) {
    return Preconditions.checkNotNull(
        instance.providesProviderService(providerRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
