/*
 * Provides a PasswordNetSource that receives two handlers, the plain ApiHandler and a
 * CustomTokenApiHandler, both resolved from providers and passed to
 * DomainServicesModule.providesPasswordNetSource. It is the only net source factory in this
 * package taking both handler types. Each get() call reads both providers again.
 */
package br.jalvenex.android;

import axis.android.sdk.client.base.network.ApiHandler;

import br.jalvenex.android.account.password.repository.net.PasswordNetSource;
import br.jalvenex.android.common.repositories.net.CustomTokenApiHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesPasswordNetSourceFactory implements Factory<PasswordNetSource> {
  private DomainServicesModule module;

  private Provider<ApiHandler> apiHandlerProvider;

  /**
   * Supplies the CustomTokenApiHandler given as the second argument.
   */
  private Provider<CustomTokenApiHandler> customTokenApiHandlerProvider;

  public DomainServicesModule_ProvidesPasswordNetSourceFactory(
      DomainServicesModule module,
      Provider<ApiHandler> apiHandlerProvider,
      Provider<CustomTokenApiHandler> customTokenApiHandlerProvider) {
    this.module = module;
    this.apiHandlerProvider = apiHandlerProvider;
    this.customTokenApiHandlerProvider = customTokenApiHandlerProvider;
  }

  @Override
  public PasswordNetSource get() {
    // The plain handler is fetched first and the custom-token one second, by left-to-right
    // argument evaluation.
    return proxyProvidesPasswordNetSource(module, apiHandlerProvider.get(), customTokenApiHandlerProvider.get());
  }

  public static PasswordNetSource proxyProvidesPasswordNetSource(DomainServicesModule instance, ApiHandler apiHandler, CustomTokenApiHandler customTokenApiHandler) {
    // The two handlers keep that order as module arguments. A null result raises
    // NullPointerException.
    return Preconditions.checkNotNull(instance.providesPasswordNetSource(apiHandler, customTokenApiHandler), "Cannot return null from a non-@Nullable @Provides method");
  }

}
