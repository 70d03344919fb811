/*
 * Hands out CurrentVideoPreferencesStore objects that ChromecastModule builds from a
 * PreferenceRepository, which is fetched from its provider on every get() and passed through the
 * static proxy; the proxy rejects a null result.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.system.services.preferences.PreferenceRepository;

import br.jalvenex.play.chromecast.configuration.CurrentVideoPreferencesStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChromecastModule_ProvidesCurrentVideoPreferencesStoreFactory implements Factory<CurrentVideoPreferencesStore> {
  private ChromecastModule module;

  private Provider<PreferenceRepository> preferenceRepositoryProvider;

  public ChromecastModule_ProvidesCurrentVideoPreferencesStoreFactory(ChromecastModule module,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.module = module;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  public static ChromecastModule_ProvidesCurrentVideoPreferencesStoreFactory create(ChromecastModule module,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new ChromecastModule_ProvidesCurrentVideoPreferencesStoreFactory(module, preferenceRepositoryProvider);
  }

  @Override
  public CurrentVideoPreferencesStore get() {
    // The repository provider is consulted anew on each call, and this factory holds no instance,
    // so two get() calls return whatever the module method returns on two separate calls.
    return proxyProvidesCurrentVideoPreferencesStore(module, preferenceRepositoryProvider.get());
  }

  public static CurrentVideoPreferencesStore proxyProvidesCurrentVideoPreferencesStore(ChromecastModule instance,
      PreferenceRepository preferenceRepository) {
    // Throws NullPointerException with the message below if the module yields null.
    return Preconditions.checkNotNull(
        instance.providesCurrentVideoPreferencesStore(preferenceRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
