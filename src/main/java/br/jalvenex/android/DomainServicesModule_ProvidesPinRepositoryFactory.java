/*
 * Assembles a PinRepository from three PIN network sources, for update, token and reset, each
 * taken from its own provider and passed to DomainServicesModule.providesPinRepository. The token
 * net source type is also an input of the device repository factory, so both repositories depend
 * on it. All three providers are read on every get() call.
 */
package br.jalvenex.android;

import br.jalvenex.android.pin.repository.PinRepository;
import br.jalvenex.android.pin.repository.net.PinResetNetSource;
import br.jalvenex.android.pin.repository.net.PinTokenNetSource;
import br.jalvenex.android.pin.repository.net.PinUpdateNetSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesPinRepositoryFactory implements Factory<PinRepository> {
  private DomainServicesModule module;

  /**
   * The PIN update net source factory builds this type from a CustomTokenApiHandler, while the
   * token and reset types are built from the plain ApiHandler.
   */
  private Provider<PinUpdateNetSource> pinUpdateNetSourceProvider;

  private Provider<PinTokenNetSource> pinTokenNetSourceProvider;

  private Provider<PinResetNetSource> pinResetNetSourceProvider;

  public DomainServicesModule_ProvidesPinRepositoryFactory(
      DomainServicesModule module,
      Provider<PinUpdateNetSource> pinUpdateNetSourceProvider,
      Provider<PinTokenNetSource> pinTokenNetSourceProvider,
      Provider<PinResetNetSource> pinResetNetSourceProvider) {
    this.module = module;
    this.pinUpdateNetSourceProvider = pinUpdateNetSourceProvider;
    this.pinTokenNetSourceProvider = pinTokenNetSourceProvider;
    this.pinResetNetSourceProvider = pinResetNetSourceProvider;
  }

  @Override
  public PinRepository get() {
    // Evaluation order is update, then token, then reset. An exception from one provider skips the
    // ones after it.
    return proxyProvidesPinRepository(module, pinUpdateNetSourceProvider.get(), pinTokenNetSourceProvider.get(), pinResetNetSourceProvider.get());
  }

  public static PinRepository proxyProvidesPinRepository(DomainServicesModule instance, PinUpdateNetSource pinUpdateNetSource, PinTokenNetSource pinTokenNetSource, PinResetNetSource pinResetNetSource) {
    // The three sources reach the module in that same order. A null repository raises
    // NullPointerException.
    return Preconditions.checkNotNull(instance.providesPinRepository(pinUpdateNetSource, pinTokenNetSource, pinResetNetSource), "Cannot return null from a non-@Nullable @Provides method");
  }

}
