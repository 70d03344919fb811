/*
 * Supplies an AuthenticationEventObserver by calling ActivityModule's no-argument provider method,
 * so the observer needs no other dependencies. get() and the static create() both go through the
 * module instance held in the final field, and the static proxy turns a null return into a
 * NullPointerException.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesJalvenexAuthenticationEventsObserverFactory implements Factory<AuthenticationEventObserver> {
  private final ActivityModule module;

  public ActivityModule_ProvidesJalvenexAuthenticationEventsObserverFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public AuthenticationEventObserver get() {
    return proxyProvidesJalvenexAuthenticationEventsObserver(module);
  }

  /**
   * Static builder, equivalent to calling the constructor with the same module.
   */
  public static ActivityModule_ProvidesJalvenexAuthenticationEventsObserverFactory create(ActivityModule module) {
    return new ActivityModule_ProvidesJalvenexAuthenticationEventsObserverFactory(module);
  }

  public static AuthenticationEventObserver proxyProvidesJalvenexAuthenticationEventsObserver(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.providesJalvenexAuthenticationEventsObserver(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
