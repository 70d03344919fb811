/*
 * Supplies a ProfileMyListNetworkSource to Dagger. It takes an ApiHandler from its provider when
 * an instance is requested and passes it to
 * DomainServicesModule.providesProfileMyListNetworkSource. The constructor and the static create
 * method build the same factory. get() resolves the handler and hands off to the public static
 * proxy, which callers can also use directly with an ApiHandler they already hold. A null result
 * from the module becomes a NullPointerException.
 */
package br.jalvenex.android;

import axis.android.sdk.client.base.network.ApiHandler;

import br.jalvenex.android.profile.repository.net.ProfileMyListNetworkSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesProfileMyListNetworkSourceFactory
    implements Factory<ProfileMyListNetworkSource> {
  private DomainServicesModule module;

  private Provider<ApiHandler> apiHandlerProvider;

  public DomainServicesModule_ProvidesProfileMyListNetworkSourceFactory(
      DomainServicesModule module, Provider<ApiHandler> apiHandlerProvider) {
    this.module = module;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static DomainServicesModule_ProvidesProfileMyListNetworkSourceFactory create(
      DomainServicesModule module, Provider<ApiHandler> apiHandlerProvider) {
    return new DomainServicesModule_ProvidesProfileMyListNetworkSourceFactory(
        module, apiHandlerProvider);
  }

  @Override
  public ProfileMyListNetworkSource get() {
    // The handler is resolved on each call, not at construction, so every get() uses whatever the
    // provider returns at that moment.
    return proxyProvidesProfileMyListNetworkSource(module, apiHandlerProvider.get());
  }

  public static ProfileMyListNetworkSource proxyProvidesProfileMyListNetworkSource(
      DomainServicesModule instance, ApiHandler apiHandler) {
    return Preconditions.checkNotNull(
        instance.providesProfileMyListNetworkSource(apiHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
