/*
 * Produces a ProfilePreferencesNetworkSource for Dagger. get() takes an ApiHandler from its
 * provider and passes it to DomainServicesModule.providesProfilePreferencesNetworkSource through
 * the static proxy, which rejects a null result.
 */
package br.jalvenex.android;

import axis.android.sdk.client.base.network.ApiHandler;

import br.jalvenex.android.profile.repository.net.ProfilePreferencesNetworkSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesProfilePreferencesNetworkSourceFactory
    implements Factory<ProfilePreferencesNetworkSource> {
  private DomainServicesModule module;

  private Provider<ApiHandler> apiHandlerProvider;

  public DomainServicesModule_ProvidesProfilePreferencesNetworkSourceFactory(
      DomainServicesModule module, Provider<ApiHandler> apiHandlerProvider) {
    this.module = module;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public ProfilePreferencesNetworkSource get() {
    // The handler is fetched per call, so a provider that yields different handlers over time
    // gives each network source the current one.
    return proxyProvidesProfilePreferencesNetworkSource(module, apiHandlerProvider.get());
  }

  public static ProfilePreferencesNetworkSource proxyProvidesProfilePreferencesNetworkSource(
      DomainServicesModule instance, ApiHandler apiHandler) {
    return Preconditions.checkNotNull(
        instance.providesProfilePreferencesNetworkSource(apiHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
