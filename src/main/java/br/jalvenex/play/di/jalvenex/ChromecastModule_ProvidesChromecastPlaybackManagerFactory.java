/*
 * Builds the ChromecastPlaybackManager from eight collaborators: an Android Context, the
 * ChromecastHelper, a ChromecastMediaProvider, the Cast framework's CastContext, the
 * authentication flow and state updater, the watched-history service and the preference
 * repository. The factory keeps the module and one provider per collaborator. get() resolves all
 * of them and passes them through the static proxy to
 * ChromecastModule.providesChromecastPlaybackManager, whose result must be non-null. The media
 * provider arrives through a provider like the others, so the graph must be able to supply a
 * ChromecastMediaProvider before this manager can be built.
 */
package br.jalvenex.play.di.jalvenex;

import android.content.Context;

import axis.android.sdk.system.services.preferences.PreferenceRepository;

import br.jalvenex.android.watched.WatchedHistoryService;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.chromecast.ChromecastPlaybackManager;
import br.jalvenex.play.chromecast.util.ChromecastMediaProvider;

import co.pelberix.chromecast.ChromecastHelper;

import com.google.android.gms.cast.framework.CastContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChromecastModule_ProvidesChromecastPlaybackManagerFactory implements Factory<ChromecastPlaybackManager> {
  private final ChromecastModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ChromecastHelper> chromecastHelperProvider;

  /**
   * Unlike the other fields, this name has no Provider suffix, but it holds a Provider and get()
   * calls it the same way.
   */
  private final Provider<ChromecastMediaProvider> chromecastMediaProvider;

  private final Provider<CastContext> castContextProvider;

  private final Provider<AuthenticationFlow> authenticationFlowProvider;

  private final Provider<WatchedHistoryService> watchedHistoryServiceProvider;

  private final Provider<AuthenticationStateUpdater> authenticationStateUpdaterProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public ChromecastModule_ProvidesChromecastPlaybackManagerFactory(ChromecastModule module,
      Provider<Context> contextProvider, Provider<ChromecastHelper> chromecastHelperProvider,
      Provider<ChromecastMediaProvider> chromecastMediaProvider,
      Provider<CastContext> castContextProvider,
      Provider<AuthenticationFlow> authenticationFlowProvider,
      Provider<WatchedHistoryService> watchedHistoryServiceProvider,
      Provider<AuthenticationStateUpdater> authenticationStateUpdaterProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.chromecastHelperProvider = chromecastHelperProvider;
    this.chromecastMediaProvider = chromecastMediaProvider;
    this.castContextProvider = castContextProvider;
    this.authenticationFlowProvider = authenticationFlowProvider;
    this.watchedHistoryServiceProvider = watchedHistoryServiceProvider;
    this.authenticationStateUpdaterProvider = authenticationStateUpdaterProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public ChromecastPlaybackManager get() {
    // Java evaluates the nine arguments left to right, so the providers are queried in field
    // order. If one throws, the later providers are not called and the module method never runs.
    // Every call repeats all eight lookups; nothing is kept from earlier calls.
    return proxyProvidesChromecastPlaybackManager(module, contextProvider.get(), chromecastHelperProvider.get(), chromecastMediaProvider.get(), castContextProvider.get(), authenticationFlowProvider.get(), watchedHistoryServiceProvider.get(), authenticationStateUpdaterProvider.get(), preferenceRepositoryProvider.get());
  }

  /**
   * Static form of the constructor. It stores the providers without calling them, so no
   * collaborator is created until get().
   */
  public static ChromecastModule_ProvidesChromecastPlaybackManagerFactory create(ChromecastModule module,
      Provider<Context> contextProvider, Provider<ChromecastHelper> chromecastHelperProvider,
      Provider<ChromecastMediaProvider> chromecastMediaProvider,
      Provider<CastContext> castContextProvider,
      Provider<AuthenticationFlow> authenticationFlowProvider,
      Provider<WatchedHistoryService> watchedHistoryServiceProvider,
      Provider<AuthenticationStateUpdater> authenticationStateUpdaterProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new ChromecastModule_ProvidesChromecastPlaybackManagerFactory(module, contextProvider, chromecastHelperProvider, chromecastMediaProvider, castContextProvider, authenticationFlowProvider, watchedHistoryServiceProvider, authenticationStateUpdaterProvider, preferenceRepositoryProvider);
  }

  public static ChromecastPlaybackManager proxyProvidesChromecastPlaybackManager(ChromecastModule instance,
      Context context, ChromecastHelper chromecastHelper,
      ChromecastMediaProvider chromecastMediaProvider, CastContext castContext,
      AuthenticationFlow authenticationFlow, WatchedHistoryService watchedHistoryService,
      AuthenticationStateUpdater authenticationStateUpdater,
      PreferenceRepository preferenceRepository) {
    // A null from providesChromecastPlaybackManager becomes a NullPointerException with the
    // message below, so callers of get() receive a manager or an exception, never null.
    return Preconditions.checkNotNull(
        instance.providesChromecastPlaybackManager(context, chromecastHelper, chromecastMediaProvider, castContext, authenticationFlow, watchedHistoryService, authenticationStateUpdater, preferenceRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
