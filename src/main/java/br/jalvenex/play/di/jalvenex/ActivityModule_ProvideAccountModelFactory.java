package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.account.AccountModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideAccountModelFactory implements Factory<AccountModel> {
  private final ActivityModule module;

  public ActivityModule_ProvideAccountModelFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public AccountModel get() {
    return proxyProvideAccountModel(module);
  }

  public static ActivityModule_ProvideAccountModelFactory create(ActivityModule module) {
    return new ActivityModule_ProvideAccountModelFactory(module);
  }

  /**
   * checkNotNull turns a null result into a NullPointerException with this message, so a missing
   * AccountModel fails at injection time.
   */
  public static AccountModel proxyProvideAccountModel(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideAccountModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
