/*
 * Supplies the OAuth view model from the authentication event observer, the authentication flow
 * and a URL string, each resolved on every get() call and passed to the module's provides method.
 * The string arrives through a plain Provider<String>, so which value it carries is set by that
 * binding, not by this class. The module's result is checked for null before it is returned.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.authentication.viewmodels.OAuthViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesOAuthViewModelFactory
    implements Factory<OAuthViewModel> {
  private ViewModelsModule module;

  private Provider<AuthenticationEventObserver> observerProvider;

  private Provider<AuthenticationFlow> flowAuthenticationFlowProvider;

  private Provider<String> toolboxUrlProvider;

  public ViewModelsModule_ProvidesOAuthViewModelFactory(
      ViewModelsModule module,
      Provider<AuthenticationEventObserver> observerProvider,
      Provider<AuthenticationFlow> flowAuthenticationFlowProvider,
      Provider<String> toolboxUrlProvider) {
    this.module = module;
    this.observerProvider = observerProvider;
    this.flowAuthenticationFlowProvider = flowAuthenticationFlowProvider;
    this.toolboxUrlProvider = toolboxUrlProvider;
  }

  @Override
  public OAuthViewModel get() {
    // Observer, flow and URL are resolved in this order; the URL string is forwarded without any
    // check.
    return proxyProvidesOAuthViewModel(
        module,
        observerProvider.get(),
        flowAuthenticationFlowProvider.get(),
        toolboxUrlProvider.get());
  }

  public static OAuthViewModel proxyProvidesOAuthViewModel(
      ViewModelsModule instance,
      AuthenticationEventObserver observer,
      AuthenticationFlow authenticationFlow,
      String toolboxUrl) {
    // Only the returned view model is null-checked; a null result becomes a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        instance.providesOAuthViewModel(observer, authenticationFlow, toolboxUrl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
