/*
 * Supplies the CastContext by passing an Android Context to ChromecastModule.providesCastContext,
 * which returns the Cast framework's shared instance. The Context provider is consulted on each
 * get(), and the proxy rejects a null result with a NullPointerException.
 */
package br.jalvenex.play.di.jalvenex;

import android.content.Context;

import com.google.android.gms.cast.framework.CastContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChromecastModule_ProvidesCastContextFactory implements Factory<CastContext> {
  private final ChromecastModule module;

  private final Provider<Context> contextProvider;

  public ChromecastModule_ProvidesCastContextFactory(ChromecastModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CastContext get() {
    // Channel services, interactors and trackers in ChromecastModule take a CastContext, so a
    // failure here surfaces wherever one of them is requested.
    return proxyProvidesCastContext(module, contextProvider.get());
  }

  public static ChromecastModule_ProvidesCastContextFactory create(ChromecastModule module, Provider<Context> contextProvider) {
    return new ChromecastModule_ProvidesCastContextFactory(module, contextProvider);
  }

  public static CastContext proxyProvidesCastContext(ChromecastModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providesCastContext(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
