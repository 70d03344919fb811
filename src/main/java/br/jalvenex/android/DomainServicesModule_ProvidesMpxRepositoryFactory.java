/*
 * Provides an MpxRepository built by DomainServicesModule.providesMpxRepository from a
 * SessionManager. Unlike the other repository factories in this package, it takes no net source.
 * Each get() reads the session manager provider again.
 */
package br.jalvenex.android;

import axis.android.sdk.client.account.SessionManager;

import br.jalvenex.android.video.repository.MpxRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesMpxRepositoryFactory implements Factory<MpxRepository> {
  private DomainServicesModule module;

  private Provider<SessionManager> sessionManagerProvider;

  public DomainServicesModule_ProvidesMpxRepositoryFactory(
      DomainServicesModule module, Provider<SessionManager> sessionManagerProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public MpxRepository get() {
    // The SessionManager is resolved at request time, not when the factory is made.
    return proxyProvidesMpxRepository(module, sessionManagerProvider.get());
  }

  public static MpxRepository proxyProvidesMpxRepository(DomainServicesModule instance, SessionManager sessionManager) {
    // A null repository raises NullPointerException.
    return Preconditions.checkNotNull(instance.providesMpxRepository(sessionManager), "Cannot return null from a non-@Nullable @Provides method");
  }

}
