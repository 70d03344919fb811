/*
 * Builds a ProvidersCachedSource from a PreferenceRepository and a Logger, each drawn from its own
 * provider. get() resolves both and passes them to
 * DomainServicesModule.providesProvidersCacheSource through the static proxy, which rejects a null
 * result with a NullPointerException.
 */
package br.jalvenex.android;

import axis.android.sdk.system.services.log.Logger;
import axis.android.sdk.system.services.preferences.PreferenceRepository;

import br.jalvenex.android.providers.repository.ProvidersCachedSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesProvidersCacheSourceFactory
    implements Factory<ProvidersCachedSource> {
  private DomainServicesModule module;

  private Provider<PreferenceRepository> preferenceRepositoryProvider;

  /**
   * Supplies the Logger, which is handed to the module as the second argument.
   */
  private Provider<Logger> loggerProvider;

  public DomainServicesModule_ProvidesProvidersCacheSourceFactory(
      DomainServicesModule module,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<Logger> loggerProvider) {
    this.module = module;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ProvidersCachedSource get() {
    // The preference repository is resolved before the logger, since Java evaluates arguments left
    // to right; if the first provider throws, the logger provider is never called.
    return proxyProvidesProvidersCacheSource(
        module, preferenceRepositoryProvider.get(), loggerProvider.get());
  }

  public static ProvidersCachedSource proxyProvidesProvidersCacheSource(
      DomainServicesModule instance,
      PreferenceRepository preferenceRepository,
      Logger logger) {
    return Preconditions.checkNotNull(
        instance.providesProvidersCacheSource(preferenceRepository, logger),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
