/*
 * Provides the forgot password edit view model from the same three dependency types as the
 * neighbouring forgot email reset and resend factories: authentication flow, event observer and
 * password service. The constructor stores the module and providers, and get() resolves one value
 * from each and forwards them to the module's provides method through the static helper. The
 * helper rejects a null result, so a view model is always returned or an exception is thrown.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.android.account.password.PasswordService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordEditViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesMpxForgotPasswordEditViewModelFactory
    implements Factory<MpxForgotPasswordEditViewModel> {
  private ViewModelsModule module;

  private Provider<AuthenticationFlow> authenticationFlowProvider;

  private Provider<AuthenticationEventObserver> observerProvider;

  private Provider<PasswordService> passwordServiceProvider;

  public ViewModelsModule_ProvidesMpxForgotPasswordEditViewModelFactory(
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
  public MpxForgotPasswordEditViewModel get() {
    // Each call fetches fresh values from the three providers in parameter order before the module
    // is invoked.
    return proxyProvidesMpxForgotPasswordEditViewModel(
        module,
        authenticationFlowProvider.get(),
        observerProvider.get(),
        passwordServiceProvider.get());
  }

  public static MpxForgotPasswordEditViewModel proxyProvidesMpxForgotPasswordEditViewModel(
      ViewModelsModule instance,
      AuthenticationFlow authenticationFlow,
      AuthenticationEventObserver observer,
      PasswordService passwordService) {
    // A null from the module is not passed on; checkNotNull throws a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(
        instance.providesMpxForgotPasswordEditViewModel(
            authenticationFlow, observer, passwordService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
