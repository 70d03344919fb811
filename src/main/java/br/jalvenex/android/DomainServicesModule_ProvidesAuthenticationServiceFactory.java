/*
 * Builds the AuthenticationService from three repositories: authorization, profile and account.
 * get() resolves the three providers and forwards their values, with the module, to the static
 * proxy, which calls providesAuthenticationService and rejects a null result. The authorization
 * and account repositories can come from the AuthorizationRepository and AccountRepository
 * factories.
 */
package br.jalvenex.android;

import br.jalvenex.android.authentication.AuthenticationService;
import br.jalvenex.android.authentication.repository.AccountRepository;
import br.jalvenex.android.authentication.repository.AuthorizationRepository;
import br.jalvenex.android.authentication.repository.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesAuthenticationServiceFactory
    implements Factory<AuthenticationService> {
  private final DomainServicesModule module;

  private final Provider<AuthorizationRepository> authrepoProvider;

  private final Provider<ProfileRepository> profilerepoProvider;

  private final Provider<AccountRepository> accountrepoProvider;

  public DomainServicesModule_ProvidesAuthenticationServiceFactory(
      DomainServicesModule module,
      Provider<AuthorizationRepository> authrepoProvider,
      Provider<ProfileRepository> profilerepoProvider,
      Provider<AccountRepository> accountrepoProvider) {
    this.module = module;
    this.authrepoProvider = authrepoProvider;
    this.profilerepoProvider = profilerepoProvider;
    this.accountrepoProvider = accountrepoProvider;
  }

  @Override
  public AuthenticationService get() {
    // Java evaluates these left to right, so authorization is resolved first, then profile, then
    // account; if the profile lookup throws, the account provider is never queried and the module
    // is not called.
    return proxyProvidesAuthenticationService(
        module, authrepoProvider.get(), profilerepoProvider.get(), accountrepoProvider.get());
  }

  public static DomainServicesModule_ProvidesAuthenticationServiceFactory create(
      DomainServicesModule module,
      Provider<AuthorizationRepository> authrepoProvider,
      Provider<ProfileRepository> profilerepoProvider,
      Provider<AccountRepository> accountrepoProvider) {
    return new DomainServicesModule_ProvidesAuthenticationServiceFactory(
        module, authrepoProvider, profilerepoProvider, accountrepoProvider);
  }

  public static AuthenticationService proxyProvidesAuthenticationService(
      DomainServicesModule instance,
      AuthorizationRepository authRepo,
      ProfileRepository profileRepository,
      AccountRepository accountRepo) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providesAuthenticationService(authRepo, profileRepository, accountRepo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
