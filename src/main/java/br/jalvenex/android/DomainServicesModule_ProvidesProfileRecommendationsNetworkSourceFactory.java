/*
 * Produces a ProfileRecommendationsNetworkSource for Dagger. get() takes an ApiHandler from its
 * provider and passes it, through the static proxy, to
 * DomainServicesModule.providesProfileRecommendationsNetworkSource.
 */
package br.jalvenex.android;

import axis.android.sdk.client.base.network.ApiHandler;

import br.jalvenex.android.profile.repository.net.ProfileRecommendationsNetworkSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesProfileRecommendationsNetworkSourceFactory
    implements Factory<ProfileRecommendationsNetworkSource> {
  private DomainServicesModule module;

  private Provider<ApiHandler> apiHandlerProvider;

  public DomainServicesModule_ProvidesProfileRecommendationsNetworkSourceFactory(
      DomainServicesModule module, Provider<ApiHandler> apiHandlerProvider) {
    this.module = module;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public ProfileRecommendationsNetworkSource get() {
    return proxyProvidesProfileRecommendationsNetworkSource(module, apiHandlerProvider.get());
  }

  public static ProfileRecommendationsNetworkSource
      proxyProvidesProfileRecommendationsNetworkSource(
          DomainServicesModule instance, ApiHandler apiHandler) {
    // A null from the module method is not passed on; checkNotNull throws a NullPointerException
    // with this message instead.
    return Preconditions.checkNotNull(
        instance.providesProfileRecommendationsNetworkSource(apiHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
