/*
 * Provides an ItemActionsService from an ItemActionsRepository via
 * DomainServicesModule.providesItemActionsService. get() resolves the repository from its provider
 * on every call and delegates to the static proxy.
 */
package br.jalvenex.android;

import br.jalvenex.android.content.ItemActionsService;
import br.jalvenex.android.content.repository.ItemActionsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesItemActionsServiceFactory implements Factory<ItemActionsService> {
  private DomainServicesModule module;

  private Provider<ItemActionsRepository> itemActionsRepositoryProvider;

  public DomainServicesModule_ProvidesItemActionsServiceFactory(
      DomainServicesModule module, Provider<ItemActionsRepository> itemActionsRepositoryProvider) {
    this.module = module;
    this.itemActionsRepositoryProvider = itemActionsRepositoryProvider;
  }

  @Override
  public ItemActionsService get() {
    // Requesting the repository may in turn build an item actions net source if that provider
    // creates one on demand.
    return proxyProvidesItemActionsService(module, itemActionsRepositoryProvider.get());
  }

  public static ItemActionsService proxyProvidesItemActionsService(DomainServicesModule instance, ItemActionsRepository itemActionsRepository) {
    // Can be called directly with a module and a repository. Throws NullPointerException if the
    // service comes back null.
    return Preconditions.checkNotNull(instance.providesItemActionsService(itemActionsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

}
