package br.jalvenex.play.di.jalvenex;

import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.authentication.flow.v2.AuthenticationStatePersistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideJalvenexAuthenticationFlowFactory implements Factory<AuthenticationFlow> {
  private final ActivityModule module;
  private final Provider<AuthenticationEventObserver> authObserverProvider;
  private final Provider<AuthenticationStatePersistence> statePersistenceProvider;
  public ActivityModule_ProvideJalvenexAuthenticationFlowFactory(ActivityModule module,
          Provider<AuthenticationEventObserver> authObserverProvider,
          Provider<AuthenticationStatePersistence> statePersistenceProvider) {
    this.module = module;
    this.authObserverProvider = authObserverProvider;
    this.statePersistenceProvider = statePersistenceProvider;
  }

  @Override
  public AuthenticationFlow get() {
    // Both providers are asked again on each call. Because the observer binding is scoped and the
    // persistence binding is not, repeated calls share one observer but get new persistence
    // objects.
    return proxyProvideJalvenexAuthenticationFlow(module, authObserverProvider.get(), statePersistenceProvider.get());
  }

  public static ActivityModule_ProvideJalvenexAuthenticationFlowFactory create(
          ActivityModule module,
          Provider<AuthenticationEventObserver> authObserverProvider,
          Provider<AuthenticationStatePersistence> statePersistenceProvider) {
    return new ActivityModule_ProvideJalvenexAuthenticationFlowFactory(module, authObserverProvider, statePersistenceProvider);
  }

  public static AuthenticationFlow proxyProvideJalvenexAuthenticationFlow(ActivityModule instance,
          AuthenticationEventObserver authenticationEventObserver,
          AuthenticationStatePersistence authenticationStatePersistence) {
    // Arguments follow the module method's order, observer first and persistence second. A null
    // flow throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideJalvenexAuthenticationFlow(authenticationEventObserver, authenticationStatePersistence), "Cannot return null from a non-@Nullable @Provides method");
  }
}
