/*
 * Produces a RatingsInteractor by resolving an AuthenticationFlow and an
 * AuthenticationStateUpdater from providers and passing them to
 * InteractorsModule.providesRatingsInteractor. get() delegates to the static proxy, which enforces
 * a non-null result.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.ratings.RatingsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorsModule_ProvidesRatingsInteractorFactory implements Factory<RatingsInteractor> {
  private InteractorsModule module;

  private Provider<AuthenticationFlow> authenticationFlowProvider;

  private Provider<AuthenticationStateUpdater> authenticationStateUpdaterProvider;

  /**
   * Only stores the module and the providers; nothing is resolved until get().
   */
  public InteractorsModule_ProvidesRatingsInteractorFactory(InteractorsModule module,
      Provider<AuthenticationFlow> authenticationFlowProvider,
      Provider<AuthenticationStateUpdater> authenticationStateUpdaterProvider) {
    this.module = module;
    this.authenticationFlowProvider = authenticationFlowProvider;
    this.authenticationStateUpdaterProvider = authenticationStateUpdaterProvider;
  }

  @Override
  public RatingsInteractor get() {
    // Both providers are called on every invocation, the flow before the updater, and the module
    // is asked for a new interactor each time.
    return proxyProvidesRatingsInteractor(module, 
        authenticationFlowProvider.get(), authenticationStateUpdaterProvider.get());
  }

  public static RatingsInteractor proxyProvidesRatingsInteractor(InteractorsModule instance, AuthenticationFlow authenticationFlow, AuthenticationStateUpdater authenticationStateUpdater) {
    // Throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(
        instance.providesRatingsInteractor(authenticationFlow, authenticationStateUpdater), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
