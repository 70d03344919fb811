/*
 * Assembles an AccountDetailsRepository from three network sources: account details, detail
 * updates and PIN tokens. get() resolves each provider and hands the three values, with the
 * module, to the static proxy, which calls providesAccountDetailsRepository and rejects a null
 * result. The repository it yields is what the AccountService factory consumes.
 */
package br.jalvenex.android;

import br.jalvenex.android.account.repository.AccountDetailsRepository;
import br.jalvenex.android.account.repository.net.AccountDetailsNetworkSource;
import br.jalvenex.android.account.repository.net.AccountDetailsUpdateNetworkSource;
import br.jalvenex.android.pin.repository.net.PinTokenNetSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesAccountDetailsRepositoryFactory
    implements Factory<AccountDetailsRepository> {
  private Provider<AccountDetailsNetworkSource> accountDetailsNetworkSourceProvider;

  private Provider<AccountDetailsUpdateNetworkSource> updateNetSourceProvider;

  private Provider<PinTokenNetSource> pinTokenSourceProvider;

  private DomainServicesModule module;

  public DomainServicesModule_ProvidesAccountDetailsRepositoryFactory(
      DomainServicesModule module,
      Provider<AccountDetailsNetworkSource> accountDetailsNetworkSourceProvider,
      Provider<AccountDetailsUpdateNetworkSource> updateNetSourceProvider,
      Provider<PinTokenNetSource> pinTokenSourceProvider) {
    this.module = module;
    this.accountDetailsNetworkSourceProvider = accountDetailsNetworkSourceProvider;
    this.updateNetSourceProvider = updateNetSourceProvider;
    this.pinTokenSourceProvider = pinTokenSourceProvider;
  }

  @Override
  public AccountDetailsRepository get() {
    // Arguments are evaluated left to right, so the providers are queried in the order details,
    // update, PIN token; if one throws, the later ones are not queried and the module is never
    // called.
    return proxyProvidesAccountDetailsRepository(
        module,
        accountDetailsNetworkSourceProvider.get(),
        updateNetSourceProvider.get(),
        pinTokenSourceProvider.get());
  }

  public static AccountDetailsRepository proxyProvidesAccountDetailsRepository(
      DomainServicesModule instance,
      AccountDetailsNetworkSource accountDetailsNetSource,
      AccountDetailsUpdateNetworkSource updateNetSource,
      PinTokenNetSource pinTokenSource) {
    // A null from the module surfaces as a NullPointerException with this message rather than as a
    // null repository.
    return Preconditions.checkNotNull(
        instance.providesAccountDetailsRepository(
            accountDetailsNetSource, updateNetSource, pinTokenSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
