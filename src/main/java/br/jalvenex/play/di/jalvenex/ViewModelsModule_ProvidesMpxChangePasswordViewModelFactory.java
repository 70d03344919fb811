/*
 * Builds the change password view model from a single password service, fetched from its provider
 * on each get() call and passed to the module. The module's result must be non-null or the call
 * throws.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.android.account.password.PasswordService;
import br.jalvenex.play.account.viewmodels.MpxChangePasswordViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesMpxChangePasswordViewModelFactory
    implements Factory<MpxChangePasswordViewModel> {
  private ViewModelsModule module;

  private Provider<PasswordService> passwordServiceProvider;

  public ViewModelsModule_ProvidesMpxChangePasswordViewModelFactory(
      ViewModelsModule module, Provider<PasswordService> passwordServiceProvider) {
    this.module = module;
    this.passwordServiceProvider = passwordServiceProvider;
  }

  @Override
  public MpxChangePasswordViewModel get() {
    // The password service is resolved here, at request time, not when the factory is created.
    return proxyProvidesMpxChangePasswordViewModel(module, passwordServiceProvider.get());
  }

  public static MpxChangePasswordViewModel proxyProvidesMpxChangePasswordViewModel(
      ViewModelsModule instance, PasswordService passwordService) {
    // A null from the module turns into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providesMpxChangePasswordViewModel(passwordService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
