/*
 * Builds the forgot password reset view model from the authentication flow, the authentication
 * event observer and the config model; unlike the other forgot password factories in this package,
 * it takes no password service. Each get() call resolves all three providers and passes the values
 * to the module's provides method. The result goes through a non-null check before it is returned.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.config.ConfigModel;

import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordResetViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesMpxForgotPasswordResetViewModelFactory
    implements Factory<MpxForgotPasswordResetViewModel> {
  private ViewModelsModule module;

  private Provider<AuthenticationFlow> authenticationFlowProvider;

  private Provider<AuthenticationEventObserver> observerProvider;

  private Provider<ConfigModel> configModelProvider;

  /**
   * References are only stored here; a null provider would show up as a NullPointerException the
   * first time get() uses it.
   */
  public ViewModelsModule_ProvidesMpxForgotPasswordResetViewModelFactory(
      ViewModelsModule module,
      Provider<AuthenticationFlow> authenticationFlowProvider,
      Provider<AuthenticationEventObserver> observerProvider,
      Provider<ConfigModel> configModelProvider) {
    this.module = module;
    this.authenticationFlowProvider = authenticationFlowProvider;
    this.observerProvider = observerProvider;
    this.configModelProvider = configModelProvider;
  }

  @Override
  public MpxForgotPasswordResetViewModel get() {
    // The three providers are resolved in parameter order, once per get() call.
    return proxyProvidesMpxForgotPasswordResetViewModel(
        module,
        authenticationFlowProvider.get(),
        observerProvider.get(),
        configModelProvider.get());
  }

  public static MpxForgotPasswordResetViewModel proxyProvidesMpxForgotPasswordResetViewModel(
      ViewModelsModule instance,
      AuthenticationFlow authenticationFlow,
      AuthenticationEventObserver observer,
      ConfigModel configModel) {
    // If the module returns null, checkNotNull throws a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        instance.providesMpxForgotPasswordResetViewModel(
            authenticationFlow, observer, configModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
