/*
 * Supplies TextService by having SystemServicesModule build it from a Context pulled from
 * contextProvider. get() forwards to the static proxy, which calls the module and refuses a null
 * result.
 */
package br.jalvenex.play.di.jalvenex;

import android.content.Context;

import br.jalvenex.play.services.TextService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SystemServicesModule_ProvidesTextServiceFactory implements Factory<TextService> {
  private SystemServicesModule module;

  private Provider<Context> contextProvider;

  public SystemServicesModule_ProvidesTextServiceFactory(SystemServicesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TextService get() {
    // Holding no instance, the factory fetches the Context and calls the module anew on every
    // get().
    return proxyProvidesTextService(module, contextProvider.get());
  }

  public static SystemServicesModule_ProvidesTextServiceFactory create(SystemServicesModule module, Provider<Context> contextProvider) {
    return new SystemServicesModule_ProvidesTextServiceFactory(module, contextProvider);
  }

  public static TextService proxyProvidesTextService(SystemServicesModule instance, Context context) {
    // A null TextService from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesTextService(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
