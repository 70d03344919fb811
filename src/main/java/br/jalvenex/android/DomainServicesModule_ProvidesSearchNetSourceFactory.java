/*
 * Builds a SearchNetSource from an ApiHandler and a deviceType String, each taken from its own
 * provider. get() resolves both and passes them to DomainServicesModule.providesSearchNetSource
 * through the static proxy. A null result becomes a NullPointerException. The constructor and
 * create build the same factory.
 */
package br.jalvenex.android;

import axis.android.sdk.client.base.network.ApiHandler;

import br.jalvenex.android.search.repository.net.SearchNetSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesSearchNetSourceFactory
    implements Factory<SearchNetSource> {
  private DomainServicesModule module;

  private Provider<ApiHandler> apiHandlerProvider;

  /**
   * Supplies the deviceType String, passed unchanged and unchecked as the second argument to the
   * module.
   */
  private Provider<String> deviceTypeProvider;

  public DomainServicesModule_ProvidesSearchNetSourceFactory(
      DomainServicesModule module,
      Provider<ApiHandler> apiHandlerProvider,
      Provider<String> deviceTypeProvider) {
    this.module = module;
    this.apiHandlerProvider = apiHandlerProvider;
    this.deviceTypeProvider = deviceTypeProvider;
  }

  public static DomainServicesModule_ProvidesSearchNetSourceFactory create(
      DomainServicesModule module,
      Provider<ApiHandler> apiHandlerProvider,
      Provider<String> deviceTypeProvider) {
    return new DomainServicesModule_ProvidesSearchNetSourceFactory(
        module, apiHandlerProvider, deviceTypeProvider);
  }

  @Override
  public SearchNetSource get() {
    // The ApiHandler is resolved before deviceType because Java evaluates arguments left to right;
    // if the handler provider throws, deviceType is never read.
    return proxyProvidesSearchNetSource(
        module, apiHandlerProvider.get(), deviceTypeProvider.get());
  }

  public static SearchNetSource proxyProvidesSearchNetSource(
      DomainServicesModule instance, ApiHandler apiHandler, String deviceType) {
    return Preconditions.checkNotNull(
        instance.providesSearchNetSource(apiHandler, deviceType),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
