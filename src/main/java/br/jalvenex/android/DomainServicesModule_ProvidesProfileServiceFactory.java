/*
 * Produces a ProfileService from a ProfileUpdateRepository and a PinRepository, each taken from
 * its own provider. get() resolves both and passes them to
 * DomainServicesModule.providesProfileService through the static proxy, which rejects a null
 * result.
 */
package br.jalvenex.android;

import br.jalvenex.android.pin.repository.PinRepository;
import br.jalvenex.android.profile.ProfileService;
import br.jalvenex.android.profile.repository.ProfileUpdateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesProfileServiceFactory
    implements Factory<ProfileService> {
  private DomainServicesModule module;

  /**
   * Supplies the ProfileUpdateRepository, passed as the first argument to the module method.
   */
  private Provider<ProfileUpdateRepository> repositoryProvider;

  private Provider<PinRepository> pinRepositoryProvider;

  public DomainServicesModule_ProvidesProfileServiceFactory(
      DomainServicesModule module,
      Provider<ProfileUpdateRepository> repositoryProvider,
      Provider<PinRepository> pinRepositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.pinRepositoryProvider = pinRepositoryProvider;
  }

  @Override
  public ProfileService get() {
    // The update repository is resolved before the pin repository because Java evaluates arguments
    // left to right; a failure in the first provider skips the second.
    return proxyProvidesProfileService(
        module, repositoryProvider.get(), pinRepositoryProvider.get());
  }

  public static ProfileService proxyProvidesProfileService(
      DomainServicesModule instance,
      ProfileUpdateRepository profileUpdateRepository,
      PinRepository pinRepository) {
    return Preconditions.checkNotNull(
        instance.providesProfileService(profileUpdateRepository, pinRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
