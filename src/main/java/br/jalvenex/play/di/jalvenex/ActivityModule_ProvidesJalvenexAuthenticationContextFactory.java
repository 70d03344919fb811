/*
 * Supplies an AuthenticationContext to Dagger by asking ActivityModule to build one from an
 * AuthenticationFlow. get() pulls an AuthenticationFlow from its provider on each call and hands
 * it to the static proxy, which runs the module method and rejects a null result.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidesJalvenexAuthenticationContextFactory implements Factory<AuthenticationContext> {
  private ActivityModule module;

  private Provider<AuthenticationFlow> jalvenexAuthenticationFlowProvider;

  public ActivityModule_ProvidesJalvenexAuthenticationContextFactory(
      ActivityModule module, Provider<AuthenticationFlow> jalvenexAuthenticationFlowProvider) {
    this.module = module;
    this.jalvenexAuthenticationFlowProvider = jalvenexAuthenticationFlowProvider;
  }

  @Override
  public AuthenticationContext get() {
    // The flow is fetched here, at request time, not in the constructor, so the flow provider's
    // own scope decides whether successive contexts share one flow.
    return proxyProvidesJalvenexAuthenticationContext(module, jalvenexAuthenticationFlowProvider.get());
  }

  public static AuthenticationContext proxyProvidesJalvenexAuthenticationContext(ActivityModule instance, AuthenticationFlow jalvenexAuthenticationFlow) {
    // checkNotNull throws a NullPointerException carrying this message if the module method
    // returns null, so callers never receive null.
    return Preconditions.checkNotNull(instance.providesJalvenexAuthenticationContext(jalvenexAuthenticationFlow), "Cannot return null from a non-@Nullable @Provides method");
  }
}
