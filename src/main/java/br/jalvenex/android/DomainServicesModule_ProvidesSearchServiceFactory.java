/*
 * Produces a SearchService for Dagger by handing the SearchNetRepository from its provider to
 * DomainServicesModule.providesSearchService. The constructor and create are equivalent ways to
 * build the factory. get() resolves the repository and delegates to the static proxy, which turns
 * a null module result into a NullPointerException.
 */
package br.jalvenex.android;

import br.jalvenex.android.search.SearchService;
import br.jalvenex.android.search.repository.SearchNetRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesSearchServiceFactory
    implements Factory<SearchService> {
  private DomainServicesModule module;

  private Provider<SearchNetRepository> searchNetRepositoryProvider;

  public DomainServicesModule_ProvidesSearchServiceFactory(
      DomainServicesModule module, Provider<SearchNetRepository> searchNetRepositoryProvider) {
    this.module = module;
    this.searchNetRepositoryProvider = searchNetRepositoryProvider;
  }

  /**
   * create checks neither argument; a null is only noticed when get() runs.
   */
  public static DomainServicesModule_ProvidesSearchServiceFactory create(
      DomainServicesModule module, Provider<SearchNetRepository> searchNetRepositoryProvider) {
    return new DomainServicesModule_ProvidesSearchServiceFactory(
        module, searchNetRepositoryProvider);
  }

  @Override
  public SearchService get() {
    // The repository is resolved on every call, so this factory holds no service between calls.
    return proxyProvidesSearchService(
        module, searchNetRepositoryProvider.get());
  }

  public static SearchService proxyProvidesSearchService(
      DomainServicesModule instance, SearchNetRepository searchNetRepository) {
    return Preconditions.checkNotNull(
        instance.providesSearchService(searchNetRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
