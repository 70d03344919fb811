/*
 * Produces a TokenRepository for Dagger by passing the SessionManager from its provider to
 * DomainServicesModule.providesTokenRepository. The constructor and create build the same factory.
 * Both fields are final, so the module and provider stay fixed for the factory's life. get()
 * delegates to the static proxy, which rejects a null result.
 */
package br.jalvenex.android;

import axis.android.sdk.client.account.SessionManager;

import br.jalvenex.android.account.token.repository.TokenRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesTokenRepositoryFactory
    implements Factory<TokenRepository> {
  private final DomainServicesModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  public DomainServicesModule_ProvidesTokenRepositoryFactory(
      DomainServicesModule module, Provider<SessionManager> sessionManagerProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public TokenRepository get() {
    // The SessionManager is resolved on every call, and the module method runs again each time.
    return proxyProvidesTokenRepository(module, sessionManagerProvider.get());
  }

  /**
   * Stores its arguments without checking them; a null provider or module fails only when get()
   * runs.
   */
  public static DomainServicesModule_ProvidesTokenRepositoryFactory create(
      DomainServicesModule module, Provider<SessionManager> sessionManagerProvider) {
    return new DomainServicesModule_ProvidesTokenRepositoryFactory(module, sessionManagerProvider);
  }

  /** Proxies {@link DomainServicesModule#providesTokenRepository(SessionManager)}. */
  public static TokenRepository proxyProvidesTokenRepository(
      DomainServicesModule instance, SessionManager sessionManager) {
    // A null TokenRepository from the module never reaches the caller; checkNotNull throws a
    // NullPointerException with this message instead.
    return Preconditions.checkNotNull(
        instance.providesTokenRepository(sessionManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
