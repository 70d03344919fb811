/*
 * Supplies the VideoChannelServiceInteractor by giving a CastContext to ChromecastModule, which
 * builds two ChannelServices on that context, one for audio tracks and one for subtitle tracks,
 * and wraps them in the interactor. Every get() resolves the context again and produces a new
 * interactor with new channel services.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.play.chromecast.channels.interactors.VideoChannelServiceInteractor;

import com.google.android.gms.cast.framework.CastContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChromecastModule_ProvidesChannelServiceInteractorFactory implements Factory<VideoChannelServiceInteractor> {
  private ChromecastModule module;

  private Provider<CastContext> castContextProvider;

  public ChromecastModule_ProvidesChannelServiceInteractorFactory(ChromecastModule module, Provider<CastContext> castContextProvider) {
    this.module = module;
    this.castContextProvider = castContextProvider;
  }

  public static ChromecastModule_ProvidesChannelServiceInteractorFactory create(ChromecastModule module, Provider<CastContext> castContextProvider) {
    // Static builder, equivalent to the public constructor with the same two arguments.
    return new ChromecastModule_ProvidesChannelServiceInteractorFactory(module, castContextProvider);
  }

  @Override
  public VideoChannelServiceInteractor get() {
    return proxyProvidesChannelServiceInteractor(module, castContextProvider.get());
  }

  public static VideoChannelServiceInteractor proxyProvidesChannelServiceInteractor(ChromecastModule instance, CastContext castContext) {
    // If the module returns null, this throws a NullPointerException instead of injecting null.
    return Preconditions.checkNotNull(instance.providesChannelServiceInteractor(castContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
