/*
 * Builds a ProfileUpdateRepository for Dagger from a ProfileUpdateNetSource obtained through its
 * provider, delegating construction to the module's providesUpdateProfileRepository. The
 * constructor and create only capture the module and the provider. No net source is fetched until
 * get runs, and get then goes through the static proxy so the result is null-checked.
 */
package br.jalvenex.android;

import br.jalvenex.android.profile.repository.ProfileUpdateRepository;
import br.jalvenex.android.profile.repository.net.ProfileUpdateNetSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesUpdateProfileRepositoryFactory
    implements Factory<ProfileUpdateRepository> {
  private DomainServicesModule module;

  private Provider<ProfileUpdateNetSource> netSourceProvider;

  public DomainServicesModule_ProvidesUpdateProfileRepositoryFactory(
      DomainServicesModule module, Provider<ProfileUpdateNetSource> netSourceProvider) {
    this.module = module;
    this.netSourceProvider = netSourceProvider;
  }

  public static DomainServicesModule_ProvidesUpdateProfileRepositoryFactory create(
      DomainServicesModule module, Provider<ProfileUpdateNetSource> netSourceProvider) {
    return new DomainServicesModule_ProvidesUpdateProfileRepositoryFactory(module, netSourceProvider);
  }

  @Override
  public ProfileUpdateRepository get() {
    // Resolves the net source at call time, so each call hands the module whatever the provider
    // returns then.
    return proxyProvidesUpdateProfileRepository(module, netSourceProvider.get());
  }

  /**
   * Static so code holding a module and a net source can get the repository without a factory
   * instance. A null return from the module throws NullPointerException with the message below.
   */
  public static ProfileUpdateRepository proxyProvidesUpdateProfileRepository(
      DomainServicesModule instance, ProfileUpdateNetSource netSource) {
    return Preconditions.checkNotNull(
        instance.providesUpdateProfileRepository(netSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
