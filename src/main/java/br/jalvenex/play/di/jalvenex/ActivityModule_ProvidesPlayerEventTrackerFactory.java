/*
 * Supplies the player EventTracker by delegating to ActivityModule.providesPlayerEventTracker(),
 * which takes no inputs; each get() runs the module method again.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.play.player.event.EventTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesPlayerEventTrackerFactory implements Factory<EventTracker> {
  private final ActivityModule module;

  public ActivityModule_ProvidesPlayerEventTrackerFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public EventTracker get() {
    return proxyProvidesPlayerEventTracker(module);
  }

  public static ActivityModule_ProvidesPlayerEventTrackerFactory create(ActivityModule module) {
    return new ActivityModule_ProvidesPlayerEventTrackerFactory(module);
  }

  public static EventTracker proxyProvidesPlayerEventTracker(ActivityModule instance) {
    // A null from the module stops here with a NullPointerException instead of reaching the
    // injection point.
    return Preconditions.checkNotNull(instance.providesPlayerEventTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
