/*
 * Creates BookmarkNetworkSource objects from an ApiHandler as the first link of the bookmark
 * chain, which the BookmarkRepository and BookmarkService factories continue. Instances come from
 * the constructor; get() resolves a handler and calls the static proxy, which invokes
 * providesBookmarkNetworkSource and rejects null.
 */
package br.jalvenex.android;

import axis.android.sdk.client.base.network.ApiHandler;

import br.jalvenex.android.bookmark.repository.net.BookmarkNetworkSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesBookmarkNetworkSourceFactory
    implements Factory<BookmarkNetworkSource> {
  private Provider<ApiHandler> apiHandlerProvider;

  private DomainServicesModule module;

  public DomainServicesModule_ProvidesBookmarkNetworkSourceFactory(
      DomainServicesModule module, Provider<ApiHandler> apiHandlerProvider) {
    this.module = module;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public BookmarkNetworkSource get() {
    // The handler lookup and the module call repeat on every get().
    return proxyProvidesBookmarkNetworkSource(module, apiHandlerProvider.get());
  }

  public static BookmarkNetworkSource proxyProvidesBookmarkNetworkSource(
      DomainServicesModule instance, ApiHandler apiHandler) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providesBookmarkNetworkSource(apiHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
