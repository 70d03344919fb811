/*
 * Builds a ProfileMyListRepository by taking a ProfileMyListNetworkSource from its provider and
 * passing it to DomainServicesModule.providesProfileMyListRepository. The factory is made through
 * its constructor. get() delegates to the static proxy, which turns a null module result into a
 * NullPointerException carrying the given message.
 */
package br.jalvenex.android;

import br.jalvenex.android.profile.repository.ProfileMyListRepository;
import br.jalvenex.android.profile.repository.net.ProfileMyListNetworkSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesProfileMyListRepositoryFactory
    implements Factory<ProfileMyListRepository> {
  private DomainServicesModule module;

  private Provider<ProfileMyListNetworkSource> profileMyListNetworkSourceProvider;

  public DomainServicesModule_ProvidesProfileMyListRepositoryFactory(
      DomainServicesModule module,
      Provider<ProfileMyListNetworkSource> profileMyListNetworkSourceProvider) {
    this.module = module;
    this.profileMyListNetworkSourceProvider = profileMyListNetworkSourceProvider;
  }

  @Override
  public ProfileMyListRepository get() {
    // Each get() asks the provider again and calls the module method again; this class keeps no
    // instance, so any sharing of the repository is decided outside it.
    return proxyProvidesProfileMyListRepository(
        module, profileMyListNetworkSourceProvider.get());
  }

  public static ProfileMyListRepository proxyProvidesProfileMyListRepository(
      DomainServicesModule instance, ProfileMyListNetworkSource profileMyListNetworkSource) {
    return Preconditions.checkNotNull(
        instance.providesProfileMyListRepository(profileMyListNetworkSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
