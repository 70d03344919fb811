/*
 * Produces a ProfileMyListService for Dagger by passing the ProfileMyListRepository from its
 * provider to DomainServicesModule.providesProfileMyListService. get() resolves the repository and
 * delegates to the static proxy.
 */
package br.jalvenex.android;

import br.jalvenex.android.profile.ProfileMyListService;
import br.jalvenex.android.profile.repository.ProfileMyListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesProfileMyListServiceFactory
    implements Factory<ProfileMyListService> {
  private DomainServicesModule module;

  private Provider<ProfileMyListRepository> profileMyListRepositoryProvider;

  public DomainServicesModule_ProvidesProfileMyListServiceFactory(
      DomainServicesModule module,
      Provider<ProfileMyListRepository> profileMyListRepositoryProvider) {
    this.module = module;
    this.profileMyListRepositoryProvider = profileMyListRepositoryProvider;
  }

  @Override
  public ProfileMyListService get() {
    return proxyProvidesProfileMyListService(
        module, profileMyListRepositoryProvider.get());
  }

  public static ProfileMyListService proxyProvidesProfileMyListService(
      DomainServicesModule instance, ProfileMyListRepository profileMyListRepository) {
    // checkNotNull returns its argument unchanged when it is non-null, so the caller gets exactly
    // the module's service; a null becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providesProfileMyListService(profileMyListRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
