/*
 * Dagger factory for SignUpProgressLocalSource that holds providers of its repository and logger
 * dependencies. get resolves both providers when it is called and passes them to the injected
 * constructor. Each call creates a separate instance, and create offers a static way to build the
 * factory itself.
 */
package br.jalvenex.android.authentication.repository.cache;

import axis.android.sdk.system.services.log.Logger;
import axis.android.sdk.system.services.preferences.PreferenceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpProgressLocalSource_Factory implements Factory<SignUpProgressLocalSource> {
  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  public SignUpProgressLocalSource_Factory(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<Logger> loggerProvider) {
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SignUpProgressLocalSource get() {
    // Dependencies are fetched only now, so the providers are not touched while the factory is
    // being built.
    return new SignUpProgressLocalSource(
        preferenceRepositoryProvider.get(), loggerProvider.get());
  }

  public static SignUpProgressLocalSource_Factory create(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<Logger> loggerProvider) {
    // Only stores the given providers through the constructor, with no lookup.
    return new SignUpProgressLocalSource_Factory(preferenceRepositoryProvider, loggerProvider);
  }
}
