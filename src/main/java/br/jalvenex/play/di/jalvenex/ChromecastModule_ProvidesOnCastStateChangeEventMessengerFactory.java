/*
 * Produces the OnCastStateChangeEventMessenger by combining the Cast framework's CastContext with
 * a cast-state channel interactor, a Chromecast analytics interactor, a ChannelService and the
 * ChromecastPlaybackManager. The constructor and create() only store the module and the five
 * providers; nothing is resolved until get(). get() then fetches each dependency and delegates to
 * ChromecastModule.providesOnCastStateChangeEventMessenger through the static proxy. Because the
 * playback manager is one of the inputs, a messenger can only be built where the graph can also
 * supply everything that manager needs.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.play.analytics.interactors.ChromecastAnalyticsInteractor;
import br.jalvenex.play.chromecast.ChromecastPlaybackManager;
import br.jalvenex.play.chromecast.channels.interactors.CastStateChannelServiceInteractor;
import br.jalvenex.play.chromecast.channels.services.ChannelService;
import br.jalvenex.play.chromecast.events.OnCastStateChangeEventMessenger;

import com.google.android.gms.cast.framework.CastContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChromecastModule_ProvidesOnCastStateChangeEventMessengerFactory implements Factory<OnCastStateChangeEventMessenger> {
  private final ChromecastModule module;

  private final Provider<CastContext> castContextProvider;

  private final Provider<CastStateChannelServiceInteractor> castStateChannelServiceInteractorProvider;

  private final Provider<ChromecastAnalyticsInteractor> chromecastAnalyticsInteractorProvider;

  private final Provider<ChannelService> channelServiceProvider;

  /**
   * If this provider creates a manager rather than reusing one, each get() pulls in that manager's
   * whole set of eight inputs, which makes it the heaviest lookup here.
   */
  private final Provider<ChromecastPlaybackManager> chromecastPlaybackManagerProvider;

  public ChromecastModule_ProvidesOnCastStateChangeEventMessengerFactory(ChromecastModule module,
      Provider<CastContext> castContextProvider,
      Provider<CastStateChannelServiceInteractor> castStateChannelServiceInteractorProvider,
      Provider<ChromecastAnalyticsInteractor> chromecastAnalyticsInteractorProvider,
      Provider<ChannelService> channelServiceProvider,
      Provider<ChromecastPlaybackManager> chromecastPlaybackManagerProvider) {
    this.module = module;
    this.castContextProvider = castContextProvider;
    this.castStateChannelServiceInteractorProvider = castStateChannelServiceInteractorProvider;
    this.chromecastAnalyticsInteractorProvider = chromecastAnalyticsInteractorProvider;
    this.channelServiceProvider = channelServiceProvider;
    this.chromecastPlaybackManagerProvider = chromecastPlaybackManagerProvider;
  }

  @Override
  public OnCastStateChangeEventMessenger get() {
    // The five providers are called left to right in argument order. An exception from any of them
    // stops the remaining lookups and skips the module call, so no partly built messenger can come
    // out.
    return proxyProvidesOnCastStateChangeEventMessenger(
        module, castContextProvider.get(), castStateChannelServiceInteractorProvider.get(), chromecastAnalyticsInteractorProvider.get(), channelServiceProvider.get(), chromecastPlaybackManagerProvider.get());
  }

  public static ChromecastModule_ProvidesOnCastStateChangeEventMessengerFactory create(ChromecastModule module,
      Provider<CastContext> castContextProvider,
      Provider<CastStateChannelServiceInteractor> castStateChannelServiceInteractorProvider,
      Provider<ChromecastAnalyticsInteractor> chromecastAnalyticsInteractorProvider,
      Provider<ChannelService> channelServiceProvider,
      Provider<ChromecastPlaybackManager> chromecastPlaybackManagerProvider) {
    return new ChromecastModule_ProvidesOnCastStateChangeEventMessengerFactory(module, castContextProvider, castStateChannelServiceInteractorProvider, chromecastAnalyticsInteractorProvider, channelServiceProvider, chromecastPlaybackManagerProvider);
  }

  /**
   * Lets callers that already hold the five objects get a messenger without going through
   * providers; the result is still subject to the non-null check.
   */
  public static OnCastStateChangeEventMessenger proxyProvidesOnCastStateChangeEventMessenger(ChromecastModule instance,
      CastContext castContext,
      CastStateChannelServiceInteractor castStateChannelServiceInteractor,
      ChromecastAnalyticsInteractor chromecastAnalyticsInteractor,
      ChannelService channelService,
      ChromecastPlaybackManager chromecastPlaybackManager) {
    // Throws NullPointerException with the message below when the module method returns null.
    return Preconditions.checkNotNull(
        instance.providesOnCastStateChangeEventMessenger(castContext, castStateChannelServiceInteractor, chromecastAnalyticsInteractor, channelService, chromecastPlaybackManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
