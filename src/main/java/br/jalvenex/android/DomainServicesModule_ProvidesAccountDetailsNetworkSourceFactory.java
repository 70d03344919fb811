/*
 * Builds AccountDetailsNetworkSource objects from an ApiHandler for the dependency graph. get()
 * pulls a handler from apiHandlerProvider and forwards it with the module to the static proxy,
 * which calls providesAccountDetailsNetworkSource and refuses null. The result can feed the first
 * provider of the AccountDetailsRepository factory.
 */
package br.jalvenex.android;

import axis.android.sdk.client.base.network.ApiHandler;

import br.jalvenex.android.account.repository.net.AccountDetailsNetworkSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesAccountDetailsNetworkSourceFactory
    implements Factory<AccountDetailsNetworkSource> {
  private Provider<ApiHandler> apiHandlerProvider;

  private DomainServicesModule module;

  public DomainServicesModule_ProvidesAccountDetailsNetworkSourceFactory(
      DomainServicesModule module, Provider<ApiHandler> apiHandlerProvider) {
    this.module = module;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static DomainServicesModule_ProvidesAccountDetailsNetworkSourceFactory create(
      DomainServicesModule module, Provider<ApiHandler> apiHandlerProvider) {
    return new DomainServicesModule_ProvidesAccountDetailsNetworkSourceFactory(
        module, apiHandlerProvider);
  }

  @Override
  public AccountDetailsNetworkSource get() {
    // Each call makes a fresh handler lookup and invokes the module again, and nothing is cached
    // here.
    return proxyProvidesAccountDetailsNetworkSource(module, apiHandlerProvider.get());
  }

  public static AccountDetailsNetworkSource proxyProvidesAccountDetailsNetworkSource(
      DomainServicesModule instance, ApiHandler apiHandler) {
    // A null return is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providesAccountDetailsNetworkSource(apiHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
