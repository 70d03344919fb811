/*
 * Produces AccountDetailsUpdateNetworkSource objects from a CustomTokenApiHandler, unlike the
 * sibling network-source factories, which take a plain ApiHandler. get() resolves the handler
 * through tokenApiHandlerProvider and passes it with the module to the static proxy, which calls
 * providesAccountDetailsUpdateNetworkSource and rejects null. The result feeds the second provider
 * of the AccountDetailsRepository factory.
 */
package br.jalvenex.android;

import br.jalvenex.android.account.repository.net.AccountDetailsUpdateNetworkSource;
import br.jalvenex.android.common.repositories.net.CustomTokenApiHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesAccountDetailsUpdateNetworkSourceFactory
    implements Factory<AccountDetailsUpdateNetworkSource> {
  private Provider<CustomTokenApiHandler> tokenApiHandlerProvider;

  private DomainServicesModule module;

  public DomainServicesModule_ProvidesAccountDetailsUpdateNetworkSourceFactory(
      DomainServicesModule module, Provider<CustomTokenApiHandler> tokenApiHandlerProvider) {
    this.module = module;
    this.tokenApiHandlerProvider = tokenApiHandlerProvider;
  }

  public static DomainServicesModule_ProvidesAccountDetailsUpdateNetworkSourceFactory create(
      DomainServicesModule module, Provider<CustomTokenApiHandler> tokenApiHandlerProvider) {
    return new DomainServicesModule_ProvidesAccountDetailsUpdateNetworkSourceFactory(
        module, tokenApiHandlerProvider);
  }

  @Override
  public AccountDetailsUpdateNetworkSource get() {
    // The handler is looked up on every call, so each get() yields the module's result for that
    // lookup.
    return proxyProvidesAccountDetailsUpdateNetworkSource(
        module, tokenApiHandlerProvider.get());
  }

  public static AccountDetailsUpdateNetworkSource
      proxyProvidesAccountDetailsUpdateNetworkSource(
          DomainServicesModule instance, CustomTokenApiHandler tokenApiHandler) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.providesAccountDetailsUpdateNetworkSource(tokenApiHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
