package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.account.profile.ProfileModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideProfileModelFactory implements Factory<ProfileModel> {
  private final ActivityModule module;

  public ActivityModule_ProvideProfileModelFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public ProfileModel get() {
    return proxyProvideProfileModel(module);
  }

  public static ActivityModule_ProvideProfileModelFactory create(ActivityModule module) {
    return new ActivityModule_ProvideProfileModelFactory(module);
  }

  /**
   * checkNotNull throws NullPointerException with this message if ConfigManager has no profile
   * model to return.
   */
  public static ProfileModel proxyProvideProfileModel(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideProfileModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
