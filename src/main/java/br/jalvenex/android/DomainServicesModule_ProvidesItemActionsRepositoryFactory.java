/*
 * Provides an ItemActionsRepository by passing an ItemActionsNetSource from its provider to
 * DomainServicesModule.providesItemActionsRepository. By the types it takes and returns, it is the
 * middle step between the item actions net source and service factories.
 */
package br.jalvenex.android;

import br.jalvenex.android.content.repository.ItemActionsRepository;
import br.jalvenex.android.content.repository.net.ItemActionsNetSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesItemActionsRepositoryFactory implements Factory<ItemActionsRepository> {
  private DomainServicesModule module;

  private Provider<ItemActionsNetSource> itemActionsNetSourceProvider;

  public DomainServicesModule_ProvidesItemActionsRepositoryFactory(
      DomainServicesModule module, Provider<ItemActionsNetSource> itemActionsNetSourceProvider) {
    this.module = module;
    this.itemActionsNetSourceProvider = itemActionsNetSourceProvider;
  }

  @Override
  public ItemActionsRepository get() {
    // The net source is requested only when a repository is requested, so constructing the factory
    // builds nothing.
    return proxyProvidesItemActionsRepository(module, itemActionsNetSourceProvider.get());
  }

  public static ItemActionsRepository proxyProvidesItemActionsRepository(DomainServicesModule instance, ItemActionsNetSource itemActionsNetSource) {
    // Null from the module method becomes a NullPointerException.
    return Preconditions.checkNotNull(instance.providesItemActionsRepository(itemActionsNetSource), "Cannot return null from a non-@Nullable @Provides method");
  }

}
