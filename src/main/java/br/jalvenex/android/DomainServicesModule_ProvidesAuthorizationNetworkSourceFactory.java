/*
 * Provides AuthorizationNetworkSource instances made from an ApiHandler. get() resolves a handler
 * and hands it to the static proxy, which calls providesAuthorizationNetworkSource on the module
 * and refuses null. The result is the first input of the AuthorizationRepository factory, which
 * combines it with session, cache, sign-up progress and logging dependencies.
 */
package br.jalvenex.android;

import axis.android.sdk.client.base.network.ApiHandler;

import br.jalvenex.android.authentication.repository.net.AuthorizationNetworkSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesAuthorizationNetworkSourceFactory
    implements Factory<AuthorizationNetworkSource> {
  private final DomainServicesModule module;

  private final Provider<ApiHandler> apiHandlerProvider;

  public DomainServicesModule_ProvidesAuthorizationNetworkSourceFactory(
      DomainServicesModule module, Provider<ApiHandler> apiHandlerProvider) {
    this.module = module;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public AuthorizationNetworkSource get() {
    // Each call performs a fresh handler lookup and module call, and nothing is cached.
    return proxyProvidesAuthorizationNetworkSource(module, apiHandlerProvider.get());
  }

  public static DomainServicesModule_ProvidesAuthorizationNetworkSourceFactory create(
      DomainServicesModule module, Provider<ApiHandler> apiHandlerProvider) {
    return new DomainServicesModule_ProvidesAuthorizationNetworkSourceFactory(
        module, apiHandlerProvider);
  }

  public static AuthorizationNetworkSource proxyProvidesAuthorizationNetworkSource(
      DomainServicesModule instance, ApiHandler apiHandler) {
    // A null return surfaces as a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providesAuthorizationNetworkSource(apiHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
