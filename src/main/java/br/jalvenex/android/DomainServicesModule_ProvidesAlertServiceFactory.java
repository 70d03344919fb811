/*
 * Builds the AlertService, the last link of the alert chain, from an AlertRepository. get()
 * resolves the repository and passes it to the static proxy, which calls providesAlertService on
 * the module and rejects a null result.
 */
package br.jalvenex.android;

import br.jalvenex.android.account.alert.AlertRepository;
import br.jalvenex.android.account.alert.AlertService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesAlertServiceFactory
    implements Factory<AlertService> {
  private Provider<AlertRepository> repositoryProvider;

  private DomainServicesModule module;

  public DomainServicesModule_ProvidesAlertServiceFactory(
      DomainServicesModule module, Provider<AlertRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AlertService get() {
    return proxyProvidesAlertService(module, repositoryProvider.get());
  }

  public static AlertService proxyProvidesAlertService(
      DomainServicesModule instance, AlertRepository repository) {
    // A null service from the module is rejected with a NullPointerException and this message.
    return Preconditions.checkNotNull(
        instance.providesAlertService(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
