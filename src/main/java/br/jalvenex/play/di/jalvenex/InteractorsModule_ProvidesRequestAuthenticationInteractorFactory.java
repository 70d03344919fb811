/*
 * Produces a RequestAuthenticationInteractor from a single AuthenticationFlow dependency, built by
 * InteractorsModule.providesRequestAuthenticationInteractor. create() or the constructor builds
 * the factory. get() resolves the flow and builds through the static proxy, which refuses null.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.authentication.interactors.RequestAuthenticationInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorsModule_ProvidesRequestAuthenticationInteractorFactory implements Factory<RequestAuthenticationInteractor> {
  private InteractorsModule module;

  private Provider<AuthenticationFlow> authenticationFlowProvider;

  public InteractorsModule_ProvidesRequestAuthenticationInteractorFactory(InteractorsModule module, Provider<AuthenticationFlow> authenticationFlowProvider) {
    this.module = module;
    this.authenticationFlowProvider = authenticationFlowProvider;
  }

  /**
   * Gives the same result as calling the constructor directly.
   */
  public static InteractorsModule_ProvidesRequestAuthenticationInteractorFactory create(InteractorsModule module, Provider<AuthenticationFlow> authenticationFlowProvider) {
    return new InteractorsModule_ProvidesRequestAuthenticationInteractorFactory(module, authenticationFlowProvider);
  }

  @Override
  public RequestAuthenticationInteractor get() {
    // The flow provider is queried on each call, so the interactor is requested from the module
    // again on every get().
    return proxyProvidesRequestAuthenticationInteractor(module, 
        authenticationFlowProvider.get());
  }

  public static RequestAuthenticationInteractor proxyProvidesRequestAuthenticationInteractor(InteractorsModule instance, AuthenticationFlow authenticationFlow) {
    // A null from the module becomes a NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        instance.providesRequestAuthenticationInteractor(authenticationFlow), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
