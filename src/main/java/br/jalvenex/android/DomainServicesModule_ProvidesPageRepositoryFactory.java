/*
 * Provides a PageRepository by passing a PageNetSource from its provider to
 * DomainServicesModule.providesPageRepository. By type, it links the page net source and page
 * service factories.
 */
package br.jalvenex.android;

import br.jalvenex.android.page.repository.PageRepository;
import br.jalvenex.android.page.repository.net.PageNetSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesPageRepositoryFactory implements Factory<PageRepository> {
  private DomainServicesModule module;

  private Provider<PageNetSource> pageNetSourceProvider;

  public DomainServicesModule_ProvidesPageRepositoryFactory(
      DomainServicesModule module, Provider<PageNetSource> pageNetSourceProvider) {
    this.module = module;
    this.pageNetSourceProvider = pageNetSourceProvider;
  }

  @Override
  public PageRepository get() {
    // The net source is resolved on each call, and this class holds no instance between calls.
    return proxyProvidesPageRepository(module, pageNetSourceProvider.get());
  }

  public static PageRepository proxyProvidesPageRepository(DomainServicesModule instance, PageNetSource pageNetSource) {
    // A null repository becomes a NullPointerException.
    return Preconditions.checkNotNull(instance.providesPageRepository(pageNetSource), "Cannot return null from a non-@Nullable @Provides method");
  }

}
