/*
 * Wraps an AlertNetSource into an AlertRepository. get() resolves the net source, which the
 * AlertNetSource factory can produce, and forwards it to the static proxy, which calls
 * providesAlertRepository on the module and refuses null. The repository then serves the
 * AlertService factory.
 */
package br.jalvenex.android;

import br.jalvenex.android.account.alert.AlertNetSource;
import br.jalvenex.android.account.alert.AlertRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesAlertRepositoryFactory
    implements Factory<AlertRepository> {
  private Provider<AlertNetSource> alertNetSourceProvider;

  private DomainServicesModule module;

  public DomainServicesModule_ProvidesAlertRepositoryFactory(
      DomainServicesModule module, Provider<AlertNetSource> alertNetSourceProvider) {
    this.module = module;
    this.alertNetSourceProvider = alertNetSourceProvider;
  }

  public static DomainServicesModule_ProvidesAlertRepositoryFactory create(
      DomainServicesModule module, Provider<AlertNetSource> alertNetSourceProvider) {
    return new DomainServicesModule_ProvidesAlertRepositoryFactory(module, alertNetSourceProvider);
  }

  @Override
  public AlertRepository get() {
    // Each call repeats the net-source lookup and the module call, and no instance is kept here.
    return proxyProvidesAlertRepository(module, alertNetSourceProvider.get());
  }

  public static AlertRepository proxyProvidesAlertRepository(
      DomainServicesModule instance, AlertNetSource alertNetSource) {
    // A null from the module is reported as a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providesAlertRepository(alertNetSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
