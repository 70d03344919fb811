/*
 * Produces a ProfileRecommendationsService for Dagger by passing the
 * ProfileRecommendationsRepository from its provider to
 * DomainServicesModule.providesProfileRecommendationsService. get() resolves the repository and
 * delegates to the static proxy, which rejects a null result.
 */
package br.jalvenex.android;

import br.jalvenex.android.profile.ProfileRecommendationsService;
import br.jalvenex.android.profile.repository.ProfileRecommendationsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesProfileRecommendationsServiceFactory
    implements Factory<ProfileRecommendationsService> {
  private DomainServicesModule module;

  /**
   * Yields the ProfileRecommendationsRepository given to the module on each get().
   */
  private Provider<ProfileRecommendationsRepository> profileMyListRepositoryProvider;

  public DomainServicesModule_ProvidesProfileRecommendationsServiceFactory(
      DomainServicesModule module,
      Provider<ProfileRecommendationsRepository> profileMyListRepositoryProvider) {
    this.module = module;
    this.profileMyListRepositoryProvider = profileMyListRepositoryProvider;
  }

  @Override
  public ProfileRecommendationsService get() {
    // Each get() asks the provider and the module again; whether one service is shared is decided
    // outside this class.
    return proxyProvidesProfileRecommendationsService(
        module, profileMyListRepositoryProvider.get());
  }

  public static ProfileRecommendationsService proxyProvidesProfileRecommendationsService(
      DomainServicesModule instance,
      ProfileRecommendationsRepository profileRecommendationsRepository) {
    return Preconditions.checkNotNull(
        instance.providesProfileRecommendationsService(profileRecommendationsRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
