/*
 * Supplies BookmarksInteractor objects from InteractorsModule, fetching a BookmarkService, an
 * AuthenticationFlow and an AuthenticationStateUpdater on each get(). The factory is built only
 * through the public constructor, and the static proxy lets callers pass the three objects
 * directly.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.android.bookmark.BookmarkService;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.bookmarks.BookmarksInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorsModule_ProvidesBookmarksInteractorFactory implements Factory<BookmarksInteractor> {
  private InteractorsModule module;

  private Provider<BookmarkService> bookmarkServiceProvider;

  private Provider<AuthenticationFlow> authenticationFlowProvider;

  private Provider<AuthenticationStateUpdater> authenticationStateUpdaterProvider;

  /**
   * Only stores the providers; none of them is called until get().
   */
  public InteractorsModule_ProvidesBookmarksInteractorFactory(InteractorsModule module,
      Provider<BookmarkService> bookmarkServiceProvider,
      Provider<AuthenticationFlow> authenticationFlowProvider,
      Provider<AuthenticationStateUpdater> authenticationStateUpdaterProvider) {
    this.module = module;
    this.bookmarkServiceProvider = bookmarkServiceProvider;
    this.authenticationFlowProvider = authenticationFlowProvider;
    this.authenticationStateUpdaterProvider = authenticationStateUpdaterProvider;
  }

  @Override
  public BookmarksInteractor get() {
    // Providers are queried in the order bookmark service, flow, updater, and no instance is kept
    // between calls, so every get() reaches the module again.
    return proxyProvidesBookmarksInteractor(module, bookmarkServiceProvider.get(), authenticationFlowProvider.get(), authenticationStateUpdaterProvider.get());
  }

  public static BookmarksInteractor proxyProvidesBookmarksInteractor(InteractorsModule instance,
      BookmarkService bookmarkService, AuthenticationFlow authenticationFlow,
      AuthenticationStateUpdater authenticationStateUpdater) {
    // A null result from the module raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.providesBookmarksInteractor(bookmarkService, authenticationFlow, authenticationStateUpdater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
