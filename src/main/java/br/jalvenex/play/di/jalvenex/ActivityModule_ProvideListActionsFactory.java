package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.content.listentry.ListActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideListActionsFactory implements Factory<ListActions> {
  private ActivityModule module;

  public ActivityModule_ProvideListActionsFactory(ActivityModule module) {
    this.module = module;
  }

  public static ActivityModule_ProvideListActionsFactory create(ActivityModule module) {
    return new ActivityModule_ProvideListActionsFactory(module);
  }

  @Override
  public ListActions get() {
    return proxyProvideListActions(module);
  }

  /**
   * A null result from ConfigManager makes checkNotNull throw NullPointerException with this
   * message.
   */
  public static ListActions proxyProvideListActions(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideListActions(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
