/*
 * Provides a PinUpdateNetSource via DomainServicesModule.providesPinUpdateNetSource, built from a
 * CustomTokenApiHandler rather than the plain ApiHandler used by the PIN token and reset
 * factories.
 */
package br.jalvenex.android;

import br.jalvenex.android.common.repositories.net.CustomTokenApiHandler;
import br.jalvenex.android.pin.repository.net.PinUpdateNetSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesPinUpdateNetSourceFactory implements Factory<PinUpdateNetSource> {
  private DomainServicesModule module;

  /**
   * Despite its name, this field yields CustomTokenApiHandler instances.
   */
  private Provider<CustomTokenApiHandler> apihandlerProvider;

  public DomainServicesModule_ProvidesPinUpdateNetSourceFactory(
      DomainServicesModule module, Provider<CustomTokenApiHandler> apihandlerProvider) {
    this.module = module;
    this.apihandlerProvider = apihandlerProvider;
  }

  @Override
  public PinUpdateNetSource get() {
    // The custom-token handler is fetched only when a net source is requested.
    return proxyProvidesPinUpdateNetSource(module, apihandlerProvider.get());
  }

  public static PinUpdateNetSource proxyProvidesPinUpdateNetSource(DomainServicesModule instance, CustomTokenApiHandler apihandler) {
    // Null from the module method raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesPinUpdateNetSource(apihandler), "Cannot return null from a non-@Nullable @Provides method");
  }

}
