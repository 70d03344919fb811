/*
 * Hands out the WatchedItemEventsPublisher by calling
 * NavigationComponentsModule.providesWatchedItemEventsPublisher through a static proxy that
 * rejects null. The factory needs only the module, because the binding takes no dependencies.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.play.navigation.watched.WatchedItemEventsPublisher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigationComponentsModule_ProvidesWatchedItemEventsPublisherFactory implements Factory<WatchedItemEventsPublisher> {
  private final NavigationComponentsModule module;

  public NavigationComponentsModule_ProvidesWatchedItemEventsPublisherFactory(NavigationComponentsModule module) {
    this.module = module;
  }

  @Override
  public WatchedItemEventsPublisher get() {
    // Goes to the module on each call; the factory holds no publisher of its own.
    return proxyProvidesWatchedItemEventsPublisher(module);
  }

  public static NavigationComponentsModule_ProvidesWatchedItemEventsPublisherFactory create(NavigationComponentsModule module) {
    return new NavigationComponentsModule_ProvidesWatchedItemEventsPublisherFactory(module);
  }

  public static WatchedItemEventsPublisher proxyProvidesWatchedItemEventsPublisher(NavigationComponentsModule instance) {
    // Throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(
        instance.providesWatchedItemEventsPublisher(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
