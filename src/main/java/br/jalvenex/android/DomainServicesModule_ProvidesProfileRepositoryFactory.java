/*
 * Builds a ProfileRepository from a ProfileDetailNetworkSource and a ProfileModel, each taken from
 * its own provider. get() resolves both and passes them, through the static proxy, to
 * DomainServicesModule.providesProfileRepository. The constructor and create build the same
 * factory. All three fields are final, so after construction a factory always uses the same module
 * and providers.
 */
package br.jalvenex.android;

import axis.android.sdk.client.account.profile.ProfileModel;

import br.jalvenex.android.authentication.repository.ProfileRepository;
import br.jalvenex.android.authentication.repository.net.ProfileDetailNetworkSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesProfileRepositoryFactory
    implements Factory<ProfileRepository> {
  private final DomainServicesModule module;

  /**
   * Read on every get(); its source is handed to the module as the first argument.
   */
  private final Provider<ProfileDetailNetworkSource> profileDetailNetworkSourceProvider;

  private final Provider<ProfileModel> profileModelProvider;

  public DomainServicesModule_ProvidesProfileRepositoryFactory(
      DomainServicesModule module,
      Provider<ProfileDetailNetworkSource> profileDetailNetworkSourceProvider,
      Provider<ProfileModel> profileModelProvider) {
    this.module = module;
    this.profileDetailNetworkSourceProvider = profileDetailNetworkSourceProvider;
    this.profileModelProvider = profileModelProvider;
  }

  @Override
  public ProfileRepository get() {
    // Arguments are evaluated left to right: the network source is resolved before the profile
    // model, so if the first provider throws, the profile model provider is never called.
    return proxyProvidesProfileRepository(
        module, profileDetailNetworkSourceProvider.get(), profileModelProvider.get());
  }

  /**
   * Stores its arguments without checking them; a null provider or module shows up only when get()
   * runs.
   */
  public static DomainServicesModule_ProvidesProfileRepositoryFactory create(
      DomainServicesModule module,
      Provider<ProfileDetailNetworkSource> profileDetailNetworkSourceProvider,
      Provider<ProfileModel> profileModelProvider) {
    return new DomainServicesModule_ProvidesProfileRepositoryFactory(
        module, profileDetailNetworkSourceProvider, profileModelProvider);
  }

  /**
   * Proxies {@link DomainServicesModule#providesProfileRepository(ProfileDetailNetworkSource,
   * ProfileModel)}.
   */
  public static ProfileRepository proxyProvidesProfileRepository(
      DomainServicesModule instance,
      ProfileDetailNetworkSource profileDetailNetworkSource,
      ProfileModel profileModel) {
    // A null ProfileRepository from the module becomes a NullPointerException here and never
    // reaches the caller.
    return Preconditions.checkNotNull(
        instance.providesProfileRepository(profileDetailNetworkSource, profileModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
