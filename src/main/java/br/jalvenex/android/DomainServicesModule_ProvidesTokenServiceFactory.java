/*
 * Supplies a TokenService to Dagger by pulling a TokenRepository from its provider and handing it
 * to the module's providesTokenService method. The static proxy does both the module call and the
 * null check. As a result, get and any direct caller of the proxy share the same non-null
 * guarantee.
 */
package br.jalvenex.android;

import br.jalvenex.android.account.token.TokenService;
import br.jalvenex.android.account.token.repository.TokenRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesTokenServiceFactory implements Factory<TokenService> {
  private final DomainServicesModule module;

  private final Provider<TokenRepository> tokenRepositoryProvider;

  public DomainServicesModule_ProvidesTokenServiceFactory(
      DomainServicesModule module, Provider<TokenRepository> tokenRepositoryProvider) {
    this.module = module;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
  }

  @Override
  public TokenService get() {
    // The repository is requested on every call, so whether instances are shared is decided by the
    // provider's scoping, not by this factory.
    return proxyProvidesTokenService(module, tokenRepositoryProvider.get());
  }

  public static DomainServicesModule_ProvidesTokenServiceFactory create(
      DomainServicesModule module, Provider<TokenRepository> tokenRepositoryProvider) {
    return new DomainServicesModule_ProvidesTokenServiceFactory(module, tokenRepositoryProvider);
  }

  /**
   * A null result from the module fails fast with a NullPointerException carrying the message
   * below, instead of reaching an injection site.
   */
  public static TokenService proxyProvidesTokenService(
      DomainServicesModule instance, TokenRepository tokenRepository) {
    return Preconditions.checkNotNull(
        instance.providesTokenService(tokenRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
