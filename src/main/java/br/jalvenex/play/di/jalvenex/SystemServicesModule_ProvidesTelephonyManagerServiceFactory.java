/*
 * Supplies TelephonyManagerService by having SystemServicesModule build it from a Context.
 * create() and the constructor only store the module and the Context provider. Nothing is resolved
 * until get(), which fetches the Context and forwards it to the static proxy that invokes the
 * module and checks for null.
 */
package br.jalvenex.play.di.jalvenex;

import android.content.Context;

import axis.android.sdk.system.services.devices.TelephonyManagerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SystemServicesModule_ProvidesTelephonyManagerServiceFactory implements Factory<TelephonyManagerService> {
  private SystemServicesModule module;

  private Provider<Context> contextProvider;

  public SystemServicesModule_ProvidesTelephonyManagerServiceFactory(
      SystemServicesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static SystemServicesModule_ProvidesTelephonyManagerServiceFactory create(
      SystemServicesModule module, Provider<Context> contextProvider) {
    return new SystemServicesModule_ProvidesTelephonyManagerServiceFactory(module, contextProvider);
  }

  @Override
  public TelephonyManagerService get() {
    // Each call resolves the Context again and calls the module again.
    return proxyProvidesTelephonyManagerService(module, contextProvider.get());
  }

  public static TelephonyManagerService proxyProvidesTelephonyManagerService(
      SystemServicesModule instance, Context context) {
    // A null service from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesTelephonyManagerService(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
