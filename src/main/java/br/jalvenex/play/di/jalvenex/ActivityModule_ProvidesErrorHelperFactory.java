package br.jalvenex.play.di.jalvenex;

import br.jalvenex.play.player.bitmovin.BitmovinErrorHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesErrorHelperFactory implements Factory<BitmovinErrorHelper> {
  private ActivityModule module;

  public ActivityModule_ProvidesErrorHelperFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public BitmovinErrorHelper get() {
    return proxyProvidesErrorHelper(module);
  }

  /**
   * checkNotNull throws NullPointerException with this message on a null result.
   */
  public static BitmovinErrorHelper proxyProvidesErrorHelper(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.providesErrorHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
