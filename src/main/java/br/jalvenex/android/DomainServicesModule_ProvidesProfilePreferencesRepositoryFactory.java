/*
 * Assembles a ProfilePreferencesRepository from two dependencies, a
 * ProfilePreferencesNetworkSource and a ProfilePreferencesCachedSource, each drawn from its own
 * provider. get() resolves both and passes them to
 * DomainServicesModule.providesProfilePreferencesRepository through the static proxy, which turns
 * a null result into a NullPointerException. The proxy is public and static, so code that already
 * holds both sources can build the repository without the providers.
 */
package br.jalvenex.android;

import br.jalvenex.android.profile.repository.ProfilePreferencesRepository;
import br.jalvenex.android.profile.repository.cache.ProfilePreferencesCachedSource;
import br.jalvenex.android.profile.repository.net.ProfilePreferencesNetworkSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesProfilePreferencesRepositoryFactory
    implements Factory<ProfilePreferencesRepository> {
  private DomainServicesModule module;

  private Provider<ProfilePreferencesNetworkSource> profilePreferencesNetworkSourceProvider;

  private Provider<ProfilePreferencesCachedSource> profilePreferencesCachedSourceProvider;

  public DomainServicesModule_ProvidesProfilePreferencesRepositoryFactory(
      DomainServicesModule module,
      Provider<ProfilePreferencesNetworkSource> profilePreferencesNetworkSourceProvider,
      Provider<ProfilePreferencesCachedSource> profilePreferencesCachedSourceProvider) {
    this.module = module;
    this.profilePreferencesNetworkSourceProvider = profilePreferencesNetworkSourceProvider;
    this.profilePreferencesCachedSourceProvider = profilePreferencesCachedSourceProvider;
  }

  @Override
  public ProfilePreferencesRepository get() {
    // Java evaluates arguments left to right, so the network source provider is called before the
    // cached source provider; if the first throws, the second is never asked.
    return proxyProvidesProfilePreferencesRepository(
        module,
        profilePreferencesNetworkSourceProvider.get(),
        profilePreferencesCachedSourceProvider.get());
  }

  public static ProfilePreferencesRepository proxyProvidesProfilePreferencesRepository(
      DomainServicesModule instance,
      ProfilePreferencesNetworkSource profilePreferencesNetworkSource,
      ProfilePreferencesCachedSource profilePreferencesCachedSource) {
    // The sources go to the module in the same order as the proxy parameters: network first, then
    // cached.
    return Preconditions.checkNotNull(
        instance.providesProfilePreferencesRepository(
            profilePreferencesNetworkSource, profilePreferencesCachedSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
