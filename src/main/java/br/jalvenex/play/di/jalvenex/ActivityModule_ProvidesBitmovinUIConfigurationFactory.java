package br.jalvenex.play.di.jalvenex;

import br.jalvenex.play.player.bitmovin.BitmovinUIConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesBitmovinUIConfigurationFactory implements Factory<BitmovinUIConfiguration> {
  private ActivityModule module;

  public ActivityModule_ProvidesBitmovinUIConfigurationFactory(ActivityModule module) {
    this.module = module;
  }

  public static ActivityModule_ProvidesBitmovinUIConfigurationFactory create(ActivityModule module) {
    return new ActivityModule_ProvidesBitmovinUIConfigurationFactory(module);
  }

  @Override
  public BitmovinUIConfiguration get() {
    return proxyProvidesBitmovinUIConfiguration(module);
  }

  /**
   * checkNotNull throws NullPointerException with this message if the module returns null.
   */
  public static BitmovinUIConfiguration proxyProvidesBitmovinUIConfiguration(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.providesBitmovinUIConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
