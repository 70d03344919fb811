/*
 * Builds an AccountRepository from an AccountNetworkSource and an AccountModel. get() resolves
 * both providers and forwards them, with the module, to the static proxy, which calls
 * providesAccountRepository and throws on a null result. The repository produced here is the third
 * dependency of the AuthenticationService factory.
 */
package br.jalvenex.android;

import axis.android.sdk.client.account.AccountModel;

import br.jalvenex.android.authentication.repository.AccountRepository;
import br.jalvenex.android.authentication.repository.net.AccountNetworkSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesAccountRepositoryFactory
    implements Factory<AccountRepository> {
  private final DomainServicesModule module;

  /**
   * Supplies AccountNetworkSource values, the type the AccountNetworkSource factory produces, not
   * values of the account-details network source.
   */
  private final Provider<AccountNetworkSource> accountDetailsNetworkSourceProvider;

  private final Provider<AccountModel> accountModelProvider;

  public DomainServicesModule_ProvidesAccountRepositoryFactory(
      DomainServicesModule module,
      Provider<AccountNetworkSource> accountDetailsNetworkSourceProvider,
      Provider<AccountModel> accountModelProvider) {
    this.module = module;
    this.accountDetailsNetworkSourceProvider = accountDetailsNetworkSourceProvider;
    this.accountModelProvider = accountModelProvider;
  }

  @Override
  public AccountRepository get() {
    // The network source is resolved before the account model, so an exception from the first
    // leaves the second unqueried.
    return proxyProvidesAccountRepository(
        module, accountDetailsNetworkSourceProvider.get(), accountModelProvider.get());
  }

  public static DomainServicesModule_ProvidesAccountRepositoryFactory create(
      DomainServicesModule module,
      Provider<AccountNetworkSource> accountDetailsNetworkSourceProvider,
      Provider<AccountModel> accountModelProvider) {
    return new DomainServicesModule_ProvidesAccountRepositoryFactory(
        module, accountDetailsNetworkSourceProvider, accountModelProvider);
  }

  public static AccountRepository proxyProvidesAccountRepository(
      DomainServicesModule instance,
      AccountNetworkSource accountDetailsNetSource,
      AccountModel accountModel) {
    // A null repository from the module is rejected with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        instance.providesAccountRepository(accountDetailsNetSource, accountModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
