package br.jalvenex.play.di.jalvenex;

import br.jalvenex.play.navigation.AccountNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesAccountNavigatorFactory implements Factory<AccountNavigator> {
  private final ActivityModule module;

  public ActivityModule_ProvidesAccountNavigatorFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public AccountNavigator get() {
    return proxyProvidesAccountNavigator(module);
  }

  public static ActivityModule_ProvidesAccountNavigatorFactory create(ActivityModule module) {
    return new ActivityModule_ProvidesAccountNavigatorFactory(module);
  }

  /**
   * checkNotNull guards the result, and a null return throws NullPointerException with this
   * message.
   */
  public static AccountNavigator proxyProvidesAccountNavigator(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.providesAccountNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
