/*
 * Supplies a WatchedHistoryService by fetching a WatchedRepository from its provider and passing
 * it to the module's providesWatchedHistoryService. The static proxy makes the module call and
 * checks for null. This gives get and direct callers of the proxy the same non-null guarantee.
 */
package br.jalvenex.android;

import br.jalvenex.android.watched.WatchedHistoryService;
import br.jalvenex.android.watched.repository.WatchedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesWatchedHistoryServiceFactory implements Factory<WatchedHistoryService> {
  private final DomainServicesModule module;

  private final Provider<WatchedRepository> watchedRepositoryProvider;

  public DomainServicesModule_ProvidesWatchedHistoryServiceFactory(DomainServicesModule module, Provider<WatchedRepository> watchedRepositoryProvider) {
    this.module = module;
    this.watchedRepositoryProvider = watchedRepositoryProvider;
  }

  @Override
  public WatchedHistoryService get() {
    // The repository is resolved on each call, so any single-instance behaviour must come from
    // whatever wraps this factory.
    return proxyProvidesWatchedHistoryService(module, watchedRepositoryProvider.get());
  }

  public static DomainServicesModule_ProvidesWatchedHistoryServiceFactory create(DomainServicesModule module, Provider<WatchedRepository> watchedRepositoryProvider) {
    return new DomainServicesModule_ProvidesWatchedHistoryServiceFactory(module, watchedRepositoryProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null.
   */
  public static WatchedHistoryService proxyProvidesWatchedHistoryService(DomainServicesModule instance, WatchedRepository watchedRepository) {
    return Preconditions.checkNotNull(instance.providesWatchedHistoryService(watchedRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
