/*
 * Hands out the MyListEventsPublisher by calling
 * NavigationComponentsModule.providesMyListEventsPublisher through a static proxy that rejects
 * null. There are no providers because the binding has no dependencies.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.play.mylist.MyListEventsPublisher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigationComponentsModule_ProvidesMyListEventsPublisherFactory implements Factory<MyListEventsPublisher> {
  private final NavigationComponentsModule module;

  public NavigationComponentsModule_ProvidesMyListEventsPublisherFactory(NavigationComponentsModule module) {
    this.module = module;
  }

  @Override
  public MyListEventsPublisher get() {
    // Delegates to the module on every call; nothing is stored between calls.
    return proxyProvidesMyListEventsPublisher(module);
  }

  public static NavigationComponentsModule_ProvidesMyListEventsPublisherFactory create(NavigationComponentsModule module) {
    return new NavigationComponentsModule_ProvidesMyListEventsPublisherFactory(module);
  }

  public static MyListEventsPublisher proxyProvidesMyListEventsPublisher(NavigationComponentsModule instance) {
    // A null result raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providesMyListEventsPublisher(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
