/*
 * Hands out the BookmarkEventPublisher by calling
 * NavigationComponentsModule.providesBookmarkEventPublisher through a static proxy that rejects
 * null. The factory holds no providers because the binding takes no dependencies.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.play.bookmarks.BookmarkEventPublisher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigationComponentsModule_ProvidesBookmarkEventPublisherFactory implements Factory<BookmarkEventPublisher> {
  private final NavigationComponentsModule module;

  public NavigationComponentsModule_ProvidesBookmarkEventPublisherFactory(NavigationComponentsModule module) {
    this.module = module;
  }

  @Override
  public BookmarkEventPublisher get() {
    // Calls the module each time; the factory itself keeps no instance.
    return proxyProvidesBookmarkEventPublisher(module);
  }

  public static NavigationComponentsModule_ProvidesBookmarkEventPublisherFactory create(NavigationComponentsModule module) {
    return new NavigationComponentsModule_ProvidesBookmarkEventPublisherFactory(module);
  }

  public static BookmarkEventPublisher proxyProvidesBookmarkEventPublisher(NavigationComponentsModule instance) {
    // Turns a null from the module into a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.providesBookmarkEventPublisher(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
