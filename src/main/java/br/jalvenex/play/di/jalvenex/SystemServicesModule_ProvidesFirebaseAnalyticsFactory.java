/*
 * Supplies FirebaseAnalytics for injection by asking SystemServicesModule to build it from a
 * Context. get() pulls a Context from contextProvider on each call and hands it, with the module,
 * to the static proxy method. That method is where the module is actually invoked and its result
 * is checked for null.
 */
package br.jalvenex.play.di.jalvenex;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SystemServicesModule_ProvidesFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final SystemServicesModule module;

  private final Provider<Context> contextProvider;

  public SystemServicesModule_ProvidesFirebaseAnalyticsFactory(
      SystemServicesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // The factory keeps no result, so each get() resolves the Context again and calls the module
    // again.
    return proxyProvidesFirebaseAnalytics(module, contextProvider.get());
  }

  public static SystemServicesModule_ProvidesFirebaseAnalyticsFactory create(
      SystemServicesModule module, Provider<Context> contextProvider) {
    return new SystemServicesModule_ProvidesFirebaseAnalyticsFactory(module, contextProvider);
  }

  public static FirebaseAnalytics proxyProvidesFirebaseAnalytics(
      SystemServicesModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providesFirebaseAnalytics(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
