/*
 * Creates the forgot password resend view model by fetching the authentication flow, the
 * authentication event observer and the password service from their providers and passing them to
 * the module's provides method. get() does this on every call, with no caching in this class. The
 * static method is the single place where the module is called and its result checked for null, so
 * direct callers and get() behave the same.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.android.account.password.PasswordService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordResendViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesMpxForgotPasswordResendViewModelFactory
    implements Factory<MpxForgotPasswordResendViewModel> {
  private ViewModelsModule module;

  private Provider<AuthenticationFlow> authenticationFlowProvider;

  private Provider<AuthenticationEventObserver> observerProvider;

  private Provider<PasswordService> passwordServiceProvider;

  public ViewModelsModule_ProvidesMpxForgotPasswordResendViewModelFactory(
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
  public MpxForgotPasswordResendViewModel get() {
    // Providers are called left to right; if the flow provider throws, the observer and password
    // service are never requested.
    return proxyProvidesMpxForgotPasswordResendViewModel(
        module,
        authenticationFlowProvider.get(),
        observerProvider.get(),
        passwordServiceProvider.get());
  }

  public static MpxForgotPasswordResendViewModel proxyProvidesMpxForgotPasswordResendViewModel(
      ViewModelsModule instance,
      AuthenticationFlow authenticationFlow,
      AuthenticationEventObserver observer,
      PasswordService passwordService) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // rather than returning it.
    return Preconditions.checkNotNull(
        instance.providesMpxForgotPasswordResendViewModel(
            authenticationFlow, observer, passwordService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
