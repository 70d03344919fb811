package br.jalvenex.play.di.jalvenex;

import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.navigation.watched.WatchedItemEventsPublisher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidesAuthenticationStateUpdaterFactory implements Factory<AuthenticationStateUpdater> {
  private final ActivityModule module;
  private final Provider<AuthenticationFlow> authenticationFlowProvider;
  private final Provider<WatchedItemEventsPublisher> watchedItemEventsPublisherProvider;
  public ActivityModule_ProvidesAuthenticationStateUpdaterFactory(ActivityModule module,
          Provider<AuthenticationFlow> authenticationFlowProvider,
          Provider<WatchedItemEventsPublisher> watchedItemEventsPublisherProvider) {
    this.module = module;
    this.authenticationFlowProvider = authenticationFlowProvider;
    this.watchedItemEventsPublisherProvider = watchedItemEventsPublisherProvider;
  }

  @Override
  public AuthenticationStateUpdater get() {
    // Resolving the flow provider here can trigger the flow's own construction, through its
    // observer and persistence providers, the first time an updater is requested.
    return proxyProvidesAuthenticationStateUpdater(module, authenticationFlowProvider.get(), watchedItemEventsPublisherProvider.get());
  }

  public static ActivityModule_ProvidesAuthenticationStateUpdaterFactory create(ActivityModule module,
          Provider<AuthenticationFlow> authenticationFlowProvider,
          Provider<WatchedItemEventsPublisher> watchedItemEventsPublisherProvider) {
    return new ActivityModule_ProvidesAuthenticationStateUpdaterFactory(module, authenticationFlowProvider, watchedItemEventsPublisherProvider);
  }

  public static AuthenticationStateUpdater proxyProvidesAuthenticationStateUpdater(ActivityModule instance,
          AuthenticationFlow authenticationFlow, WatchedItemEventsPublisher watchedItemEventsPublisher) {
    // Arguments follow the module method's order, flow first and publisher second. A null updater
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesAuthenticationStateUpdater(authenticationFlow, watchedItemEventsPublisher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
