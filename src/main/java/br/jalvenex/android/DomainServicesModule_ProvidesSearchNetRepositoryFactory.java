/*
 * Produces a SearchNetRepository for Dagger by passing the SearchNetSource from its provider to
 * DomainServicesModule.providesSearchNetRepository. get() resolves the source and delegates to the
 * static proxy, which rejects a null result.
 */
package br.jalvenex.android;

import br.jalvenex.android.search.repository.SearchNetRepository;
import br.jalvenex.android.search.repository.net.SearchNetSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesSearchNetRepositoryFactory
    implements Factory<SearchNetRepository> {
  private DomainServicesModule module;

  private Provider<SearchNetSource> searchNetSourceProvider;

  public DomainServicesModule_ProvidesSearchNetRepositoryFactory(
      DomainServicesModule module, Provider<SearchNetSource> searchNetSourceProvider) {
    this.module = module;
    this.searchNetSourceProvider = searchNetSourceProvider;
  }

  @Override
  public SearchNetRepository get() {
    // Every call resolves the source and invokes the module again; no instance is kept in this
    // class.
    return proxyProvidesSearchNetRepository(
        module, searchNetSourceProvider.get());
  }

  public static SearchNetRepository proxyProvidesSearchNetRepository(
      DomainServicesModule instance, SearchNetSource searchNetSource) {
    return Preconditions.checkNotNull(
        instance.providesSearchNetRepository(searchNetSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
