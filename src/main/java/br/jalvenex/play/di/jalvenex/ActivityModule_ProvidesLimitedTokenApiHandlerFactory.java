package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.account.SessionManager;

import br.jalvenex.android.common.repositories.net.CustomTokenApiHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidesLimitedTokenApiHandlerFactory implements Factory<CustomTokenApiHandler> {
  private ActivityModule module;
  private Provider<SessionManager> sessionManagerProvider;

  public ActivityModule_ProvidesLimitedTokenApiHandlerFactory(
      ActivityModule module, Provider<SessionManager> sessionManagerProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public CustomTokenApiHandler get() {
    // Each call yields a new handler, because neither this factory nor the module method caches
    // it.
    return proxyProvidesLimitedTokenApiHandler(module, sessionManagerProvider.get());
  }

  public static CustomTokenApiHandler proxyProvidesLimitedTokenApiHandler(ActivityModule instance,
      SessionManager sessionManager) {
    // If the module's Context is not an AxisApplication, the cast inside the module throws before
    // the null check is reached.
    return Preconditions.checkNotNull(instance.providesLimitedTokenApiHandler(sessionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
