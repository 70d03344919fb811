/*
 * Provides a PasswordService from a PasswordRepository via
 * DomainServicesModule.providesPasswordService. By type it is the final step after the password
 * net source and repository factories.
 */
package br.jalvenex.android;

import br.jalvenex.android.account.password.PasswordService;
import br.jalvenex.android.account.password.repository.PasswordRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesPasswordServiceFactory implements Factory<PasswordService> {
  private DomainServicesModule module;

  private Provider<PasswordRepository> passwordRepositoryProvider;

  public DomainServicesModule_ProvidesPasswordServiceFactory(
      DomainServicesModule module, Provider<PasswordRepository> passwordRepositoryProvider) {
    this.module = module;
    this.passwordRepositoryProvider = passwordRepositoryProvider;
  }

  @Override
  public PasswordService get() {
    // The repository is fetched on each call, and no instance is kept in this class.
    return proxyProvidesPasswordService(module, passwordRepositoryProvider.get());
  }

  public static PasswordService proxyProvidesPasswordService(DomainServicesModule instance, PasswordRepository passwordRepository) {
    // Callable directly with a module and a repository. Throws NullPointerException if the service
    // is null.
    return Preconditions.checkNotNull(instance.providesPasswordService(passwordRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

}
