/*
 * Produces a ProfilePreferencesService for Dagger by handing the ProfilePreferencesRepository from
 * its provider to DomainServicesModule.providesProfilePreferencesService. The constructor and the
 * static create method are equivalent ways to build the factory. get() resolves the repository and
 * delegates to the static proxy, which rejects a null service.
 */
package br.jalvenex.android;

import br.jalvenex.android.profile.ProfilePreferencesService;
import br.jalvenex.android.profile.repository.ProfilePreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesProfilePreferencesServiceFactory
    implements Factory<ProfilePreferencesService> {
  private DomainServicesModule module;

  private Provider<ProfilePreferencesRepository> profilePreferencesRepositoryProvider;

  public DomainServicesModule_ProvidesProfilePreferencesServiceFactory(
      DomainServicesModule module,
      Provider<ProfilePreferencesRepository> profilePreferencesRepositoryProvider) {
    this.module = module;
    this.profilePreferencesRepositoryProvider = profilePreferencesRepositoryProvider;
  }

  /**
   * create does no checks and stores both arguments as given. A null module or provider is
   * therefore noticed only when get() runs, as a NullPointerException.
   */
  public static DomainServicesModule_ProvidesProfilePreferencesServiceFactory create(
      DomainServicesModule module,
      Provider<ProfilePreferencesRepository> profilePreferencesRepositoryProvider) {
    return new DomainServicesModule_ProvidesProfilePreferencesServiceFactory(
        module, profilePreferencesRepositoryProvider);
  }

  @Override
  public ProfilePreferencesService get() {
    // The repository provider is consulted on every get(), not once, so this factory holds no
    // service of its own.
    return proxyProvidesProfilePreferencesService(
        module, profilePreferencesRepositoryProvider.get());
  }

  public static ProfilePreferencesService proxyProvidesProfilePreferencesService(
      DomainServicesModule instance, ProfilePreferencesRepository profilePreferencesRepository) {
    return Preconditions.checkNotNull(
        instance.providesProfilePreferencesService(profilePreferencesRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
