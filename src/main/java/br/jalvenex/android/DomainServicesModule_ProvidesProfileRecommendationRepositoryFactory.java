/*
 * Builds a ProfileRecommendationsRepository by taking a ProfileRecommendationsNetworkSource from
 * its provider and passing it to DomainServicesModule.providesProfileRecommendationRepository. The
 * factory is built through its constructor. get() delegates to the static proxy, which throws a
 * NullPointerException if the module returns null.
 */
package br.jalvenex.android;

import br.jalvenex.android.profile.repository.ProfileRecommendationsRepository;
import br.jalvenex.android.profile.repository.net.ProfileRecommendationsNetworkSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesProfileRecommendationRepositoryFactory
    implements Factory<ProfileRecommendationsRepository> {
  private DomainServicesModule module;

  /**
   * Supplies the ProfileRecommendationsNetworkSource that get() hands to the module; apart from
   * the module, it is this factory's only dependency.
   */
  private Provider<ProfileRecommendationsNetworkSource> profileMyListNetworkSourceProvider;

  public DomainServicesModule_ProvidesProfileRecommendationRepositoryFactory(
      DomainServicesModule module,
      Provider<ProfileRecommendationsNetworkSource> profileMyListNetworkSourceProvider) {
    this.module = module;
    this.profileMyListNetworkSourceProvider = profileMyListNetworkSourceProvider;
  }

  @Override
  public ProfileRecommendationsRepository get() {
    // Each call resolves a network source anew and calls the module method again.
    return proxyProvidesProfileRecommendationRepository(
        module, profileMyListNetworkSourceProvider.get());
  }

  public static ProfileRecommendationsRepository proxyProvidesProfileRecommendationRepository(
      DomainServicesModule instance,
      ProfileRecommendationsNetworkSource profileRecommendationsNetworkSource) {
    return Preconditions.checkNotNull(
        instance.providesProfileRecommendationRepository(profileRecommendationsNetworkSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
