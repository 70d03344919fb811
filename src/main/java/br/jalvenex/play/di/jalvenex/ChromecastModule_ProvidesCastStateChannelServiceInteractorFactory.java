/*
 * Supplies the CastStateChannelServiceInteractor by handing a CastContext and a
 * ConfigurationInteractor to ChromecastModule, which wraps the context in a new background-list
 * ChannelService before building the interactor. Both inputs are resolved through their own
 * providers only when get() runs, and the static proxy enforces a non-null result.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.play.chromecast.channels.interactors.CastStateChannelServiceInteractor;
import br.jalvenex.play.configuration.ConfigurationInteractor;

import com.google.android.gms.cast.framework.CastContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChromecastModule_ProvidesCastStateChannelServiceInteractorFactory implements Factory<CastStateChannelServiceInteractor> {
  private final ChromecastModule module;

  private final Provider<CastContext> castContextProvider;

  private final Provider<ConfigurationInteractor> configurationInteractorProvider;

  public ChromecastModule_ProvidesCastStateChannelServiceInteractorFactory(ChromecastModule module,
      Provider<CastContext> castContextProvider,
      Provider<ConfigurationInteractor> configurationInteractorProvider) {
    this.module = module;
    this.castContextProvider = castContextProvider;
    this.configurationInteractorProvider = configurationInteractorProvider;
  }

  @Override
  public CastStateChannelServiceInteractor get() {
    // The cast context is resolved before the configuration interactor; each get() runs the module
    // method again, which constructs a new background-list ChannelService every time.
    return proxyProvidesCastStateChannelServiceInteractor(module, castContextProvider.get(), configurationInteractorProvider.get());
  }

  /**
   * Static builder taking the same arguments in the same order as the constructor: module, cast
   * context provider, configuration interactor provider.
   */
  public static ChromecastModule_ProvidesCastStateChannelServiceInteractorFactory create(
      ChromecastModule module, Provider<CastContext> castContextProvider,
      Provider<ConfigurationInteractor> configurationInteractorProvider) {
    return new ChromecastModule_ProvidesCastStateChannelServiceInteractorFactory(module, castContextProvider, configurationInteractorProvider);
  }

  public static CastStateChannelServiceInteractor proxyProvidesCastStateChannelServiceInteractor(ChromecastModule instance, CastContext castContext, ConfigurationInteractor configurationInteractor) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providesCastStateChannelServiceInteractor(castContext, configurationInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
