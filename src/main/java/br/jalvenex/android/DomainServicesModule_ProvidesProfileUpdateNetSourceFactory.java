/*
 * Produces a ProfileUpdateNetSource for Dagger. It passes the ApiHandler from its provider to
 * DomainServicesModule.providesProfileUpdateNetSource. The factory is made either through its
 * constructor or through create. get() resolves the handler and delegates to the static proxy,
 * which turns a null module result into a NullPointerException.
 */
package br.jalvenex.android;

import axis.android.sdk.client.base.network.ApiHandler;

import br.jalvenex.android.profile.repository.net.ProfileUpdateNetSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesProfileUpdateNetSourceFactory
    implements Factory<ProfileUpdateNetSource> {
  private DomainServicesModule module;

  private Provider<ApiHandler> apiHandlerProvider;

  public DomainServicesModule_ProvidesProfileUpdateNetSourceFactory(
      DomainServicesModule module, Provider<ApiHandler> apiHandlerProvider) {
    this.module = module;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  /**
   * create is equivalent to the constructor and checks neither argument.
   */
  public static DomainServicesModule_ProvidesProfileUpdateNetSourceFactory create(
      DomainServicesModule module, Provider<ApiHandler> apiHandlerProvider) {
    return new DomainServicesModule_ProvidesProfileUpdateNetSourceFactory(module, apiHandlerProvider);
  }

  @Override
  public ProfileUpdateNetSource get() {
    // The handler is fetched on every call, not held, so each net source uses the provider's
    // current value.
    return proxyProvidesProfileUpdateNetSource(module, apiHandlerProvider.get());
  }

  public static ProfileUpdateNetSource proxyProvidesProfileUpdateNetSource(
      DomainServicesModule instance, ApiHandler apiHandler) {
    return Preconditions.checkNotNull(
        instance.providesProfileUpdateNetSource(apiHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
