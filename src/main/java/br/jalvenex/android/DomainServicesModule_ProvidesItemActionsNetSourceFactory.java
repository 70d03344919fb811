/*
 * Provides an ItemActionsNetSource from an ApiHandler and a device-type String, both taken from
 * providers and passed to DomainServicesModule.providesItemActionsNetSource. It takes the same two
 * inputs as the configuration and page net source factories. Each get() call reads both providers
 * again.
 */
package br.jalvenex.android;

import axis.android.sdk.client.base.network.ApiHandler;

import br.jalvenex.android.content.repository.net.ItemActionsNetSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesItemActionsNetSourceFactory implements Factory<ItemActionsNetSource> {
  private DomainServicesModule module;

  private Provider<ApiHandler> apiHandlerProvider;

  /**
   * Its String value is forwarded unchanged as the deviceType argument.
   */
  private Provider<String> deviceTypeProvider;

  public DomainServicesModule_ProvidesItemActionsNetSourceFactory(
      DomainServicesModule module,
      Provider<ApiHandler> apiHandlerProvider,
      Provider<String> deviceTypeProvider) {
    this.module = module;
    this.apiHandlerProvider = apiHandlerProvider;
    this.deviceTypeProvider = deviceTypeProvider;
  }

  @Override
  public ItemActionsNetSource get() {
    // The ApiHandler is fetched before the device type because Java evaluates arguments left to
    // right.
    return proxyProvidesItemActionsNetSource(module, apiHandlerProvider.get(), deviceTypeProvider.get());
  }

  public static ItemActionsNetSource proxyProvidesItemActionsNetSource(DomainServicesModule instance, ApiHandler apiHandler, String deviceType) {
    // A null result raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesItemActionsNetSource(apiHandler, deviceType), "Cannot return null from a non-@Nullable @Provides method");
  }

}
