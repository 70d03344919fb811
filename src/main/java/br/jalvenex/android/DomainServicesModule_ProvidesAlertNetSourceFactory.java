/*
 * Creates AlertNetSource objects from an ApiHandler as the first link of the alert chain, which
 * continues through the AlertRepository and AlertService factories. get() resolves a handler and
 * hands it to the static proxy, which calls providesAlertNetSource and rejects null.
 */
package br.jalvenex.android;

import axis.android.sdk.client.base.network.ApiHandler;

import br.jalvenex.android.account.alert.AlertNetSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesAlertNetSourceFactory
    implements Factory<AlertNetSource> {
  private Provider<ApiHandler> apiHandlerProvider;

  private DomainServicesModule module;

  public DomainServicesModule_ProvidesAlertNetSourceFactory(
      DomainServicesModule module, Provider<ApiHandler> apiHandlerProvider) {
    this.module = module;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static DomainServicesModule_ProvidesAlertNetSourceFactory create(
      DomainServicesModule module, Provider<ApiHandler> apiHandlerProvider) {
    return new DomainServicesModule_ProvidesAlertNetSourceFactory(module, apiHandlerProvider);
  }

  @Override
  public AlertNetSource get() {
    // The handler provider and the module are consulted on every call.
    return proxyProvidesAlertNetSource(module, apiHandlerProvider.get());
  }

  public static AlertNetSource proxyProvidesAlertNetSource(
      DomainServicesModule instance, ApiHandler apiHandler) {
    // A null result becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providesAlertNetSource(apiHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
