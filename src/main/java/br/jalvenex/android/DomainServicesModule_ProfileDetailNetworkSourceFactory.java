/*
 * Supplies ProfileDetailNetworkSource instances to the dependency graph by passing an ApiHandler
 * from its provider to DomainServicesModule.profileDetailNetworkSource. get() resolves the handler
 * and delegates to the static proxy, which rejects a null result, while create() and the
 * constructor only capture the module and provider.
 */
package br.jalvenex.android;

import axis.android.sdk.client.base.network.ApiHandler;

import br.jalvenex.android.authentication.repository.net.ProfileDetailNetworkSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProfileDetailNetworkSourceFactory
    implements Factory<ProfileDetailNetworkSource> {
  private final DomainServicesModule module;

  private final Provider<ApiHandler> apiHandlerProvider;

  public DomainServicesModule_ProfileDetailNetworkSourceFactory(
      DomainServicesModule module, Provider<ApiHandler> apiHandlerProvider) {
    this.module = module;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public ProfileDetailNetworkSource get() {
    // The handler provider is queried anew on each call, so two get() calls mean two handler
    // lookups and two module calls.
    return proxyProfileDetailNetworkSource(module, apiHandlerProvider.get());
  }

  public static DomainServicesModule_ProfileDetailNetworkSourceFactory create(
      DomainServicesModule module, Provider<ApiHandler> apiHandlerProvider) {
    return new DomainServicesModule_ProfileDetailNetworkSourceFactory(
        module, apiHandlerProvider);
  }

  public static ProfileDetailNetworkSource proxyProfileDetailNetworkSource(
      DomainServicesModule instance, ApiHandler apiHandler) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.profileDetailNetworkSource(apiHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
