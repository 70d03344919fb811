/*
 * Supplies the forgot password view model, the widest of the forgot password factories here, from
 * four dependencies: the authentication flow, the authentication event observer, the password
 * service and the config model. The constructor keeps the module and the four providers, and get()
 * pulls one value from each at call time and forwards them in that order through the static helper
 * to the module. The helper checks that the module returned a non-null view model, and it can also
 * be called directly with ready instances, bypassing the providers.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.config.ConfigModel;

import br.jalvenex.android.account.password.PasswordService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesMpxForgotPasswordViewModelFactory
    implements Factory<MpxForgotPasswordViewModel> {
  private ViewModelsModule module;

  private Provider<AuthenticationFlow> authenticationFlowProvider;

  private Provider<AuthenticationEventObserver> observerProvider;

  private Provider<PasswordService> passwordServiceProvider;

  private Provider<ConfigModel> configModelProvider;

  public ViewModelsModule_ProvidesMpxForgotPasswordViewModelFactory(
      ViewModelsModule module,
      Provider<AuthenticationFlow> authenticationFlowProvider,
      Provider<AuthenticationEventObserver> observerProvider,
      Provider<PasswordService> passwordServiceProvider,
      Provider<ConfigModel> configModelProvider) {
    this.module = module;
    this.authenticationFlowProvider = authenticationFlowProvider;
    this.observerProvider = observerProvider;
    this.passwordServiceProvider = passwordServiceProvider;
    this.configModelProvider = configModelProvider;
  }

  @Override
  public MpxForgotPasswordViewModel get() {
    // Values are fetched in parameter order; an exception from one provider stops the rest from
    // being called and no view model is built.
    return proxyProvidesMpxForgotPasswordViewModel(
        module,
        authenticationFlowProvider.get(),
        observerProvider.get(),
        passwordServiceProvider.get(),
        configModelProvider.get());
  }

  public static MpxForgotPasswordViewModel proxyProvidesMpxForgotPasswordViewModel(
      ViewModelsModule instance,
      AuthenticationFlow authenticationFlow,
      AuthenticationEventObserver observer,
      PasswordService passwordService,
      ConfigModel configModel) {
    // A null result from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providesMpxForgotPasswordViewModel(
            authenticationFlow, observer, passwordService, configModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
