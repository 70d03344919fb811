/*
 * Supplies a ChannelService wired to an ErrorChannel on the given CastContext by calling
 * ChromecastModule.providesChannelService. The module marks that binding @Singleton, yet get()
 * here calls the module every time, so any sharing of one instance happens outside this class.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.play.chromecast.channels.services.ChannelService;

import com.google.android.gms.cast.framework.CastContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChromecastModule_ProvidesChannelServiceFactory implements Factory<ChannelService> {
  private final ChromecastModule module;

  private final Provider<CastContext> castContextProvider;

  public ChromecastModule_ProvidesChannelServiceFactory(ChromecastModule module,
      Provider<CastContext> castContextProvider) {
    this.module = module;
    this.castContextProvider = castContextProvider;
  }

  @Override
  public ChannelService get() {
    // The CastContext is fetched from its provider on each call, before the module builds the
    // channel service.
    return proxyProvidesChannelService(module, castContextProvider.get());
  }

  public static ChromecastModule_ProvidesChannelServiceFactory create(ChromecastModule module,
      Provider<CastContext> castContextProvider) {
    return new ChromecastModule_ProvidesChannelServiceFactory(module, castContextProvider);
  }

  public static ChannelService proxyProvidesChannelService(ChromecastModule instance, CastContext castContext) {
    // A null from the module becomes a NullPointerException instead of being injected.
    return Preconditions.checkNotNull(instance.providesChannelService(castContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
