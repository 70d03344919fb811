/*
 * Wraps a BookmarkNetworkSource into a BookmarkRepository. get() resolves the source and forwards
 * it with the module to the static proxy, which calls providesBookmarkRepository and rejects a
 * null result. The repository then feeds the BookmarkService factory.
 */
package br.jalvenex.android;

import br.jalvenex.android.bookmark.repository.BookmarkRepository;
import br.jalvenex.android.bookmark.repository.net.BookmarkNetworkSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesBookmarkRepositoryFactory
    implements Factory<BookmarkRepository> {
  /**
   * Yields a BookmarkNetworkSource, which the BookmarkNetworkSource factory can build from an
   * ApiHandler.
   */
  private Provider<BookmarkNetworkSource> pageNetSourceProvider;

  private DomainServicesModule module;

  public DomainServicesModule_ProvidesBookmarkRepositoryFactory(
      DomainServicesModule module, Provider<BookmarkNetworkSource> pageNetSourceProvider) {
    this.module = module;
    this.pageNetSourceProvider = pageNetSourceProvider;
  }

  public static DomainServicesModule_ProvidesBookmarkRepositoryFactory create(
      DomainServicesModule module, Provider<BookmarkNetworkSource> pageNetSourceProvider) {
    return new DomainServicesModule_ProvidesBookmarkRepositoryFactory(
        module, pageNetSourceProvider);
  }

  @Override
  public BookmarkRepository get() {
    // Each call makes a new source lookup and module call, and nothing is kept between calls.
    return proxyProvidesBookmarkRepository(module, pageNetSourceProvider.get());
  }

  public static BookmarkRepository proxyProvidesBookmarkRepository(
      DomainServicesModule instance, BookmarkNetworkSource pageNetSource) {
    // A null from the module triggers a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providesBookmarkRepository(pageNetSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
