/*
 * Dagger factory that builds AuthorizationCachedSource from providers of a PreferenceRepository
 * and a Logger. The constructor only stores the two providers. Each get call queries both of them
 * and passes the results to the injected constructor, so every call yields a new instance.
 */
package br.jalvenex.android.authentication.repository.cache;

import axis.android.sdk.system.services.log.Logger;
import axis.android.sdk.system.services.preferences.PreferenceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorizationCachedSource_Factory implements Factory<AuthorizationCachedSource> {
  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  public AuthorizationCachedSource_Factory(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<Logger> loggerProvider) {
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AuthorizationCachedSource get() {
    // The providers are queried here rather than when the factory is built, so dependency lookup
    // waits until an instance is requested.
    return new AuthorizationCachedSource(
        preferenceRepositoryProvider.get(), loggerProvider.get());
  }

  public static AuthorizationCachedSource_Factory create(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<Logger> loggerProvider) {
    // Static creator that wraps the constructor and, like it, does no lookup yet.
    return new AuthorizationCachedSource_Factory(preferenceRepositoryProvider, loggerProvider);
  }
}
