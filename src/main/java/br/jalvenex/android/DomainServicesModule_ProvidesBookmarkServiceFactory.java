/*
 * Builds the BookmarkService, the end of the bookmark chain, from a BookmarkRepository. get()
 * resolves the repository, which the BookmarkRepository factory can supply, and hands it to the
 * static proxy; that proxy calls providesBookmarkService on the module and refuses null.
 */
package br.jalvenex.android;

import br.jalvenex.android.bookmark.BookmarkService;
import br.jalvenex.android.bookmark.repository.BookmarkRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesBookmarkServiceFactory
    implements Factory<BookmarkService> {
  private Provider<BookmarkRepository> pageRepositoryProvider;

  private DomainServicesModule module;

  public DomainServicesModule_ProvidesBookmarkServiceFactory(
      DomainServicesModule module, Provider<BookmarkRepository> pageRepositoryProvider) {
    this.module = module;
    this.pageRepositoryProvider = pageRepositoryProvider;
  }

  @Override
  public BookmarkService get() {
    return proxyProvidesBookmarkService(module, pageRepositoryProvider.get());
  }

  public static BookmarkService proxyProvidesBookmarkService(
      DomainServicesModule instance, BookmarkRepository pageRepository) {
    // A null service becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        instance.providesBookmarkService(pageRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
