/*
 * Supplies PreferenceRepository by having SystemServicesModule build it from a Context taken from
 * contextProvider. get() delegates to the static proxy, which performs the module call and
 * requires a non-null result.
 */
package br.jalvenex.play.di.jalvenex;

import android.content.Context;

import axis.android.sdk.system.services.preferences.PreferenceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SystemServicesModule_ProvidesPreferenceRepositoryFactory implements Factory<PreferenceRepository> {
  private final SystemServicesModule module;

  private final Provider<Context> contextProvider;

  public SystemServicesModule_ProvidesPreferenceRepositoryFactory(
      SystemServicesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceRepository get() {
    // No instance is kept here, so each call fetches the Context and asks the module again. Any
    // reuse of one repository depends on the provider and the module.
    return proxyProvidesPreferenceRepository(module, contextProvider.get());
  }

  public static SystemServicesModule_ProvidesPreferenceRepositoryFactory create(
      SystemServicesModule module, Provider<Context> contextProvider) {
    return new SystemServicesModule_ProvidesPreferenceRepositoryFactory(module, contextProvider);
  }

  public static PreferenceRepository proxyProvidesPreferenceRepository(
      SystemServicesModule instance, Context context) {
    // A null return from providesPreferenceRepository becomes a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.providesPreferenceRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
