/*
 * Provides a PageNetSource from an ApiHandler and a device-type String, both resolved from
 * providers and passed to DomainServicesModule.providesPageNetSource. The resulting type is the
 * input of the page repository factory.
 */
package br.jalvenex.android;

import axis.android.sdk.client.base.network.ApiHandler;

import br.jalvenex.android.page.repository.net.PageNetSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesPageNetSourceFactory implements Factory<PageNetSource> {
  private DomainServicesModule module;

  private Provider<ApiHandler> apiHandlerProvider;

  /**
   * Its String is forwarded unchanged as the deviceType argument on each get() call.
   */
  private Provider<String> deviceTypeProvider;

  public DomainServicesModule_ProvidesPageNetSourceFactory(
      DomainServicesModule module,
      Provider<ApiHandler> apiHandlerProvider,
      Provider<String> deviceTypeProvider) {
    this.module = module;
    this.apiHandlerProvider = apiHandlerProvider;
    this.deviceTypeProvider = deviceTypeProvider;
  }

  @Override
  public PageNetSource get() {
    // The handler is obtained before the device type, as Java evaluates arguments left to right.
    return proxyProvidesPageNetSource(module, apiHandlerProvider.get(), deviceTypeProvider.get());
  }

  public static PageNetSource proxyProvidesPageNetSource(DomainServicesModule instance, ApiHandler apiHandler, String deviceType) {
    // Null from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesPageNetSource(apiHandler, deviceType), "Cannot return null from a non-@Nullable @Provides method");
  }

}
