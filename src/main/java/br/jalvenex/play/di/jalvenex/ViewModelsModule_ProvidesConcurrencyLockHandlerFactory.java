/*
 * Supplies a ConcurrencyLockHandler by calling ViewModelsModule.providesConcurrencyLockHandler,
 * which takes no arguments, on each get(), and throws NullPointerException if it returns null.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.play.player.lock.ConcurrencyLockHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelsModule_ProvidesConcurrencyLockHandlerFactory implements Factory<ConcurrencyLockHandler> {
  private ViewModelsModule module;

  /**
   * With no providers, the module is the only state, and every call goes straight to the module
   * method.
   */
  @Override
  public ConcurrencyLockHandler get() {
    return proxyProvidesConcurrencyLockHandler(module);
  }

  public static ViewModelsModule_ProvidesConcurrencyLockHandlerFactory create(
      ViewModelsModule module) {
    return new ViewModelsModule_ProvidesConcurrencyLockHandlerFactory(module);
  }

  public static ConcurrencyLockHandler proxyProvidesConcurrencyLockHandler(ViewModelsModule instance) {
    return Preconditions.checkNotNull(instance.providesConcurrencyLockHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private ViewModelsModule_ProvidesConcurrencyLockHandlerFactory(ViewModelsModule module) {
    assert module != null;
    this.module = module;
  }
}
