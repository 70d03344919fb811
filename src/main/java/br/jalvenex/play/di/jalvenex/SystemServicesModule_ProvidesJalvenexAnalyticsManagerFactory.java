/*
 * Supplies JalvenexAnalyticsManager for injection from SystemServicesModule, using a
 * FirebaseAnalytics dependency. The static proxy holds the single call into the module plus the
 * non-null check. Both get() and any caller that already has a module and a FirebaseAnalytics go
 * through that same path.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.play.analytics.JalvenexAnalyticsManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Links FirebaseAnalytics to JalvenexAnalyticsManager. Each get() first resolves FirebaseAnalytics
 * through its own provider and then passes it to the module.
 */
public final class SystemServicesModule_ProvidesJalvenexAnalyticsManagerFactory implements Factory<JalvenexAnalyticsManager> {
  private final SystemServicesModule module;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public SystemServicesModule_ProvidesJalvenexAnalyticsManagerFactory(
      SystemServicesModule module, Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.module = module;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public JalvenexAnalyticsManager get() {
    // Nothing is stored here, so whether two calls share one FirebaseAnalytics depends entirely on
    // firebaseAnalyticsProvider.
    return proxyProvidesJalvenexAnalyticsManager(module, firebaseAnalyticsProvider.get());
  }

  public static SystemServicesModule_ProvidesJalvenexAnalyticsManagerFactory create(
      SystemServicesModule module, Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new SystemServicesModule_ProvidesJalvenexAnalyticsManagerFactory(module, firebaseAnalyticsProvider);
  }

  public static JalvenexAnalyticsManager proxyProvidesJalvenexAnalyticsManager(
      SystemServicesModule instance, FirebaseAnalytics firebaseAnalytics) {
    // If providesJalvenexAnalyticsManager returns null, checkNotNull throws a NullPointerException
    // carrying this message instead of handing null to the code that asked for the manager.
    return Preconditions.checkNotNull(instance.providesJalvenexAnalyticsManager(firebaseAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
