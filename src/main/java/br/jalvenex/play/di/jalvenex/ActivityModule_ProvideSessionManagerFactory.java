package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.account.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideSessionManagerFactory implements Factory<SessionManager> {
  private final ActivityModule module;

  public ActivityModule_ProvideSessionManagerFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public SessionManager get() {
    return proxyProvideSessionManager(module);
  }

  public static ActivityModule_ProvideSessionManagerFactory create(ActivityModule module) {
    return new ActivityModule_ProvideSessionManagerFactory(module);
  }

  /**
   * A null session manager makes checkNotNull throw NullPointerException with this message.
   */
  public static SessionManager proxyProvideSessionManager(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideSessionManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
