/*
 * Turns an AccountDetailsRepository into an AccountService for the dependency graph. get()
 * resolves the repository, which the AccountDetailsRepository factory can supply, and passes it to
 * the static proxy; that proxy calls providesAccountService on the module and refuses a null
 * result. create() and the constructor only store the module and provider.
 */
package br.jalvenex.android;

import br.jalvenex.android.account.AccountService;
import br.jalvenex.android.account.repository.AccountDetailsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesAccountServiceFactory
    implements Factory<AccountService> {
  private Provider<AccountDetailsRepository> accountDetailsRepositoryProvider;

  private DomainServicesModule module;

  public DomainServicesModule_ProvidesAccountServiceFactory(
      DomainServicesModule module,
      Provider<AccountDetailsRepository> accountDetailsRepositoryProvider) {
    this.module = module;
    this.accountDetailsRepositoryProvider = accountDetailsRepositoryProvider;
  }

  public static DomainServicesModule_ProvidesAccountServiceFactory create(
      DomainServicesModule module,
      Provider<AccountDetailsRepository> accountDetailsRepositoryProvider) {
    return new DomainServicesModule_ProvidesAccountServiceFactory(
        module, accountDetailsRepositoryProvider);
  }

  @Override
  public AccountService get() {
    // Every get() makes a new repository lookup and a new module call, and nothing is kept between
    // calls.
    return proxyProvidesAccountService(module, accountDetailsRepositoryProvider.get());
  }

  public static AccountService proxyProvidesAccountService(
      DomainServicesModule instance, AccountDetailsRepository accountDetailsRepository) {
    // A null from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providesAccountService(accountDetailsRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
