/*
 * Supplies the PlayerPageNavigator, the same type ActivityModule_ProvidesPlayerFlowFactory asks
 * for, by calling ActivityModule.providesPlayerPageNavigator() with no inputs.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.play.player.flow.PlayerPageNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesPlayerPageNavigatorFactory implements Factory<PlayerPageNavigator> {
  private final ActivityModule module;

  public ActivityModule_ProvidesPlayerPageNavigatorFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public PlayerPageNavigator get() {
    return proxyProvidesPlayerPageNavigator(module);
  }

  public static ActivityModule_ProvidesPlayerPageNavigatorFactory create(ActivityModule module) {
    return new ActivityModule_ProvidesPlayerPageNavigatorFactory(module);
  }

  public static PlayerPageNavigator proxyProvidesPlayerPageNavigator(ActivityModule instance) {
    // Null from the module becomes a NullPointerException with the message below, rather than a
    // null navigator.
    return Preconditions.checkNotNull(instance.providesPlayerPageNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
