/*
 * Assembles the AuthorizationRepository from five collaborators: an AuthorizationNetworkSource, a
 * SessionManager, an AuthorizationCachedSource, a SignUpProgressLocalSource and a Logger. The
 * constructor and create() store the module and the five providers. get() resolves each provider
 * once per call and passes the values to the static proxy, which calls
 * providesAuthorizationRepository and rejects a null result. The repository produced here is the
 * first input of the AuthenticationService factory.
 */
package br.jalvenex.android;

import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.system.services.log.Logger;

import br.jalvenex.android.authentication.repository.AuthorizationRepository;
import br.jalvenex.android.authentication.repository.cache.AuthorizationCachedSource;
import br.jalvenex.android.authentication.repository.cache.SignUpProgressLocalSource;
import br.jalvenex.android.authentication.repository.net.AuthorizationNetworkSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesAuthorizationRepositoryFactory
    implements Factory<AuthorizationRepository> {
  private final DomainServicesModule module;

  /**
   * Can be backed by the AuthorizationNetworkSource factory, which builds the source from an
   * ApiHandler.
   */
  private final Provider<AuthorizationNetworkSource> authorizationNetworkSourceProvider;

  /**
   * The session manager is resolved on each get(), so every repository built here receives
   * whatever SessionManager the provider returns at that moment.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AuthorizationCachedSource> authorizationCachedSourceProvider;

  private final Provider<SignUpProgressLocalSource> signUpProgressLocalSourceProvider;

  private final Provider<Logger> loggerProvider;

  public DomainServicesModule_ProvidesAuthorizationRepositoryFactory(
      DomainServicesModule module,
      Provider<AuthorizationNetworkSource> authorizationNetworkSourceProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AuthorizationCachedSource> authorizationCachedSourceProvider,
      Provider<SignUpProgressLocalSource> signUpProgressLocalSourceProvider,
      Provider<Logger> loggerProvider) {
    this.module = module;
    this.authorizationNetworkSourceProvider = authorizationNetworkSourceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.authorizationCachedSourceProvider = authorizationCachedSourceProvider;
    this.signUpProgressLocalSourceProvider = signUpProgressLocalSourceProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AuthorizationRepository get() {
    // The five lookups happen in argument order, network source first and logger last. One get()
    // therefore makes five lookups and one module call, and a throw from the session manager
    // lookup, for example, stops the cached, sign-up and logger lookups.
    return proxyProvidesAuthorizationRepository(
        module,
        authorizationNetworkSourceProvider.get(),
        sessionManagerProvider.get(),
        authorizationCachedSourceProvider.get(),
        signUpProgressLocalSourceProvider.get(),
        loggerProvider.get());
  }

  public static DomainServicesModule_ProvidesAuthorizationRepositoryFactory create(
      DomainServicesModule module,
      Provider<AuthorizationNetworkSource> authorizationNetworkSourceProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AuthorizationCachedSource> authorizationCachedSourceProvider,
      Provider<SignUpProgressLocalSource> signUpProgressLocalSourceProvider,
      Provider<Logger> loggerProvider) {
    return new DomainServicesModule_ProvidesAuthorizationRepositoryFactory(
        module,
        authorizationNetworkSourceProvider,
        sessionManagerProvider,
        authorizationCachedSourceProvider,
        signUpProgressLocalSourceProvider,
        loggerProvider);
  }

  public static AuthorizationRepository proxyProvidesAuthorizationRepository(
      DomainServicesModule instance,
      AuthorizationNetworkSource authorizationNetworkSource,
      SessionManager sessionManager,
      AuthorizationCachedSource authorizationCachedSource,
      SignUpProgressLocalSource signUpProgressLocalSource,
      Logger logger) {
    // The module receives the values in the same order as the provider fields, and a null from it
    // becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.providesAuthorizationRepository(
            authorizationNetworkSource,
            sessionManager,
            authorizationCachedSource,
            signUpProgressLocalSource,
            logger),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
