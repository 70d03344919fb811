/*
 * Provides a PasswordRepository by passing a PasswordNetSource from its provider to
 * DomainServicesModule.providesPasswordRepository. Each get() resolves the net source, and through
 * it possibly both API handlers, before calling the module.
 */
package br.jalvenex.android;

import br.jalvenex.android.account.password.repository.PasswordRepository;
import br.jalvenex.android.account.password.repository.net.PasswordNetSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesPasswordRepositoryFactory implements Factory<PasswordRepository> {
  private DomainServicesModule module;

  private Provider<PasswordNetSource> passwordNetSourceProvider;

  public DomainServicesModule_ProvidesPasswordRepositoryFactory(
      DomainServicesModule module, Provider<PasswordNetSource> passwordNetSourceProvider) {
    this.module = module;
    this.passwordNetSourceProvider = passwordNetSourceProvider;
  }

  @Override
  public PasswordRepository get() {
    // Nothing is built until get() is called, because constructing the factory only stores
    // references.
    return proxyProvidesPasswordRepository(module, passwordNetSourceProvider.get());
  }

  public static PasswordRepository proxyProvidesPasswordRepository(DomainServicesModule instance, PasswordNetSource passwordNetSource) {
    // A null repository from the module raises NullPointerException.
    return Preconditions.checkNotNull(instance.providesPasswordRepository(passwordNetSource), "Cannot return null from a non-@Nullable @Provides method");
  }

}
