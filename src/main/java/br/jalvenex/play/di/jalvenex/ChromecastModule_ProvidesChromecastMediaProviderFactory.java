/*
 * Supplies ChromecastMediaProvider objects. It pulls a ConfigModel, a VideoAnalyticsInfoStore and
 * an AuthenticationFlow from their providers and hands them, with the module, to
 * ChromecastModule.providesChromecastMediaProvider. Callers either build the factory with create()
 * and call get(), or skip the providers and pass ready objects to the static proxy method. Both
 * paths end in the same null check, so a null from the module becomes a NullPointerException
 * rather than reaching a dependent object.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.config.ConfigModel;

import br.jalvenex.play.analytics.VideoAnalyticsInfoStore;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.chromecast.util.ChromecastMediaProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChromecastModule_ProvidesChromecastMediaProviderFactory implements Factory<ChromecastMediaProvider> {
  private final ChromecastModule module;

  private final Provider<ConfigModel> configModelProvider;

  private final Provider<VideoAnalyticsInfoStore> videoAnalyticsInfoStoreProvider;

  private final Provider<AuthenticationFlow> authenticationFlowProvider;

  public ChromecastModule_ProvidesChromecastMediaProviderFactory(ChromecastModule module,
      Provider<ConfigModel> configModelProvider,
      Provider<VideoAnalyticsInfoStore> videoAnalyticsInfoStoreProvider,
      Provider<AuthenticationFlow> authenticationFlowProvider) {
    this.module = module;
    this.configModelProvider = configModelProvider;
    this.videoAnalyticsInfoStoreProvider = videoAnalyticsInfoStoreProvider;
    this.authenticationFlowProvider = authenticationFlowProvider;
  }

  @Override
  public ChromecastMediaProvider get() {
    // The three providers are asked in argument order each time get() runs, and nothing is cached
    // here, so whether callers share one result depends only on what the providers and the module
    // method return.
    return proxyProvidesChromecastMediaProvider(
        module, configModelProvider.get(), videoAnalyticsInfoStoreProvider.get(), authenticationFlowProvider.get());
  }

  public static ChromecastModule_ProvidesChromecastMediaProviderFactory create(ChromecastModule module,
      Provider<ConfigModel> configModelProvider,
      Provider<VideoAnalyticsInfoStore> videoAnalyticsInfoStoreProvider,
      Provider<AuthenticationFlow> authenticationFlowProvider) {
    return new ChromecastModule_ProvidesChromecastMediaProviderFactory(module, configModelProvider, videoAnalyticsInfoStoreProvider, authenticationFlowProvider);
  }

  public static ChromecastMediaProvider proxyProvidesChromecastMediaProvider(ChromecastModule instance,
      ConfigModel configModel, VideoAnalyticsInfoStore videoAnalyticsInfoStore,
      AuthenticationFlow authenticationFlow) {
    // Throws NullPointerException with the message below when the module method returns null.
    return Preconditions.checkNotNull(
        instance.providesChromecastMediaProvider(configModel, videoAnalyticsInfoStore, authenticationFlow), "Cannot return null from a non-@Nullable @Provides method");
  }
}
