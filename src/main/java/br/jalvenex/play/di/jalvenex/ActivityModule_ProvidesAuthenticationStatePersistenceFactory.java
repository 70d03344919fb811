package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.system.services.preferences.PreferenceRepository;

import br.jalvenex.play.authentication.flow.v2.AuthenticationStatePersistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidesAuthenticationStatePersistenceFactory implements Factory<AuthenticationStatePersistence> {
  private final ActivityModule module;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public ActivityModule_ProvidesAuthenticationStatePersistenceFactory(ActivityModule module,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.module = module;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public AuthenticationStatePersistence get() {
    // The repository is resolved only when a persistence object is requested, not when this
    // factory is constructed.
    return proxyProvidesAuthenticationStatePersistence(module, preferenceRepositoryProvider.get());
  }

  public static ActivityModule_ProvidesAuthenticationStatePersistenceFactory create(ActivityModule module,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new ActivityModule_ProvidesAuthenticationStatePersistenceFactory(module, preferenceRepositoryProvider);
  }

  public static AuthenticationStatePersistence proxyProvidesAuthenticationStatePersistence(
      ActivityModule instance, PreferenceRepository preferenceRepository) {
    // A null return makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesAuthenticationStatePersistence(preferenceRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
