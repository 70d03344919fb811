/*
 * Supplies a DrmHandler by calling ViewModelsModule.providesDrmHandler, which takes no arguments,
 * on every get(), and rejects a null result with a NullPointerException.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.play.player.drm.DrmHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelsModule_ProvidesDrmHandlerFactory implements Factory<DrmHandler> {
  private ViewModelsModule module;

  /**
   * No providers are involved, so each call goes straight to the module method.
   */
  @Override
  public DrmHandler get() {
    return proxyProvidesDrmHandler(module);
  }

  public static ViewModelsModule_ProvidesDrmHandlerFactory create(ViewModelsModule module) {
    return new ViewModelsModule_ProvidesDrmHandlerFactory(module);
  }

  public static DrmHandler proxyProvidesDrmHandler(ViewModelsModule instance) {
    return Preconditions.checkNotNull(instance.providesDrmHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private ViewModelsModule_ProvidesDrmHandlerFactory(ViewModelsModule module) {
    assert module != null;
    this.module = module;
  }
}
