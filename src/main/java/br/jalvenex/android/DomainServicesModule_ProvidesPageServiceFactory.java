/*
 * Provides a PageService by passing a PageRepository from its provider to
 * DomainServicesModule.providesPageService, the last step of the page chain by type.
 */
package br.jalvenex.android;

import br.jalvenex.android.page.PageService;
import br.jalvenex.android.page.repository.PageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesPageServiceFactory implements Factory<PageService> {
  private DomainServicesModule module;

  private Provider<PageRepository> pageRepositoryProvider;

  public DomainServicesModule_ProvidesPageServiceFactory(
      DomainServicesModule module, Provider<PageRepository> pageRepositoryProvider) {
    this.module = module;
    this.pageRepositoryProvider = pageRepositoryProvider;
  }

  @Override
  public PageService get() {
    // Fetching the repository may in turn set off creation of a page net source.
    return proxyProvidesPageService(module, pageRepositoryProvider.get());
  }

  public static PageService proxyProvidesPageService(DomainServicesModule instance, PageRepository pageRepository) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providesPageService(pageRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

}
