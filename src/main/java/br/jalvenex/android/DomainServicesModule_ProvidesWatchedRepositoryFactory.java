/*
 * Produces a WatchedRepository by taking a WatchedNetSource from its provider and passing it to
 * the module's providesWatchedRepository. The constructor and create only capture the module and
 * provider. Get resolves the net source on demand and routes it through the static proxy, which
 * refuses a null result.
 */
package br.jalvenex.android;

import br.jalvenex.android.watched.repository.WatchedRepository;
import br.jalvenex.android.watched.repository.net.WatchedNetSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesWatchedRepositoryFactory implements Factory<WatchedRepository> {
  private final DomainServicesModule module;

  private final Provider<WatchedNetSource> watchedNetSourceProvider;

  public DomainServicesModule_ProvidesWatchedRepositoryFactory(DomainServicesModule module, Provider<WatchedNetSource> watchedNetSourceProvider) {
    this.module = module;
    this.watchedNetSourceProvider = watchedNetSourceProvider;
  }

  @Override
  public WatchedRepository get() {
    // A fresh provider lookup happens per call; sharing of instances is left to the provider.
    return proxyProvidesWatchedRepository(module, watchedNetSourceProvider.get());
  }

  public static DomainServicesModule_ProvidesWatchedRepositoryFactory create(DomainServicesModule module, Provider<WatchedNetSource> watchedNetSourceProvider) {
    return new DomainServicesModule_ProvidesWatchedRepositoryFactory(module, watchedNetSourceProvider);
  }

  /**
   * Usable without a factory instance. It throws NullPointerException with the message below if
   * the module yields null.
   */
  public static WatchedRepository proxyProvidesWatchedRepository(DomainServicesModule instance, WatchedNetSource watchedNetSource) {
    return Preconditions.checkNotNull(instance.providesWatchedRepository(watchedNetSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
