/*
 * Provides AccountNetworkSource instances built from an ApiHandler. get() resolves the handler and
 * calls the static proxy, which invokes providesAccountNetworkSource on the module and refuses a
 * null result. The value can serve as the network source that the AccountRepository factory asks
 * for.
 */
package br.jalvenex.android;

import axis.android.sdk.client.base.network.ApiHandler;

import br.jalvenex.android.authentication.repository.net.AccountNetworkSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesAccountNetworkSourceFactory
    implements Factory<AccountNetworkSource> {
  private final DomainServicesModule module;

  private final Provider<ApiHandler> apiHandlerProvider;

  public DomainServicesModule_ProvidesAccountNetworkSourceFactory(
      DomainServicesModule module, Provider<ApiHandler> apiHandlerProvider) {
    this.module = module;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public AccountNetworkSource get() {
    // Nothing is cached: each call queries the handler provider and the module once more.
    return proxyProvidesAccountNetworkSource(module, apiHandlerProvider.get());
  }

  public static DomainServicesModule_ProvidesAccountNetworkSourceFactory create(
      DomainServicesModule module, Provider<ApiHandler> apiHandlerProvider) {
    return new DomainServicesModule_ProvidesAccountNetworkSourceFactory(
        module, apiHandlerProvider);
  }

  public static AccountNetworkSource proxyProvidesAccountNetworkSource(
      DomainServicesModule instance, ApiHandler apiHandler) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providesAccountNetworkSource(apiHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
