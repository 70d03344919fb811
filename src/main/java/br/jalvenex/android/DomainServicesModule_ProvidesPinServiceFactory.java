/*
 * Provides a PinService by passing a PinRepository from its provider to
 * DomainServicesModule.providesPinService.
 */
package br.jalvenex.android;

import br.jalvenex.android.pin.PinService;
import br.jalvenex.android.pin.repository.PinRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesPinServiceFactory implements Factory<PinService> {
  private DomainServicesModule module;

  private Provider<PinRepository> repositoryProvider;

  public DomainServicesModule_ProvidesPinServiceFactory(
      DomainServicesModule module, Provider<PinRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PinService get() {
    // Resolving the repository may first build its three PIN net sources, so one call here can
    // create several objects.
    return proxyProvidesPinService(module, repositoryProvider.get());
  }

  public static PinService proxyProvidesPinService(DomainServicesModule instance, PinRepository repository) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providesPinService(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

}
