/*
 * Builds a PlayerPageFlow from a PlayerPageNavigator through ActivityModule. The navigator comes
 * from its own provider each time get() runs, so a navigator binding must be resolvable before a
 * flow can be made; the static proxy lets callers pass a navigator directly and enforces a
 * non-null result.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.play.player.flow.PlayerPageFlow;
import br.jalvenex.play.player.flow.PlayerPageNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidesPlayerFlowFactory implements Factory<PlayerPageFlow> {
  private final ActivityModule module;

  private final Provider<PlayerPageNavigator> navigatorProvider;

  public ActivityModule_ProvidesPlayerFlowFactory(ActivityModule module, Provider<PlayerPageNavigator> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public PlayerPageFlow get() {
    // The navigator is resolved before the module method runs; if that provider throws, no flow is
    // built.
    return proxyProvidesPlayerFlow(module, navigatorProvider.get());
  }

  public static ActivityModule_ProvidesPlayerFlowFactory create(ActivityModule module, Provider<PlayerPageNavigator> navigatorProvider) {
    return new ActivityModule_ProvidesPlayerFlowFactory(module, navigatorProvider);
  }

  public static PlayerPageFlow proxyProvidesPlayerFlow(ActivityModule instance, PlayerPageNavigator navigator) {
    return Preconditions.checkNotNull(instance.providesPlayerFlow(navigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
