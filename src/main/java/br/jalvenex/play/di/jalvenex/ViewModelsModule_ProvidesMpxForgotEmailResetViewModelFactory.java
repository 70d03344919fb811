/*
 * Supplies the forgot email reset view model by resolving the authentication flow, the
 * authentication event observer and the password service, then calling the module's provides
 * method with them in that order. Nothing is resolved until get() is called, and each call
 * resolves all three again. get() delegates to the static method, which is also callable directly
 * with ready instances and applies the same non-null check.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.android.account.password.PasswordService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.authentication.viewmodels.MpxForgotEmailResetViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesMpxForgotEmailResetViewModelFactory
    implements Factory<MpxForgotEmailResetViewModel> {
  private ViewModelsModule module;

  private Provider<AuthenticationFlow> authenticationFlowProvider;

  private Provider<AuthenticationEventObserver> observerProvider;

  private Provider<PasswordService> passwordServiceProvider;

  public ViewModelsModule_ProvidesMpxForgotEmailResetViewModelFactory(
      ViewModelsModule module,
      Provider<AuthenticationFlow> authenticationFlowProvider,
      Provider<AuthenticationEventObserver> observerProvider,
      Provider<PasswordService> passwordServiceProvider) {
    this.module = module;
    this.authenticationFlowProvider = authenticationFlowProvider;
    this.observerProvider = observerProvider;
    this.passwordServiceProvider = passwordServiceProvider;
  }

  @Override
  public MpxForgotEmailResetViewModel get() {
    // Flow, observer and password service are fetched in this order; a failure in an earlier
    // provider means the later ones are not called.
    return proxyProvidesMpxForgotEmailResetViewModel(
        module,
        authenticationFlowProvider.get(),
        observerProvider.get(),
        passwordServiceProvider.get());
  }

  public static MpxForgotEmailResetViewModel proxyProvidesMpxForgotEmailResetViewModel(
      ViewModelsModule instance,
      AuthenticationFlow authenticationFlow,
      AuthenticationEventObserver observer,
      PasswordService passwordService) {
    // The module must not return null; if it does, checkNotNull throws a NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        instance.providesMpxForgotEmailResetViewModel(
            authenticationFlow, observer, passwordService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
