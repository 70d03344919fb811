/*
 * Supplies a ChromecastAnalyticsInteractor built around the AnalyticsService through
 * ChromecastModule. get() resolves the analytics service from its provider and passes it to the
 * static proxy, which calls the module and throws a NullPointerException if the result is null.
 * The module method constructs a new interactor each time, so each get() yields a new one.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.analytics.interactors.ChromecastAnalyticsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChromecastModule_ProvidesChromecastAnalyticsInteractorFactory implements Factory<ChromecastAnalyticsInteractor> {
  private final ChromecastModule module;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ChromecastModule_ProvidesChromecastAnalyticsInteractorFactory(ChromecastModule module,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.module = module;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public ChromecastAnalyticsInteractor get() {
    return proxyProvidesChromecastAnalyticsInteractor(module, analyticsServiceProvider.get());
  }

  /**
   * Static builder, equivalent to the public constructor with the same two arguments.
   */
  public static ChromecastModule_ProvidesChromecastAnalyticsInteractorFactory create(
      ChromecastModule module, Provider<AnalyticsService> analyticsServiceProvider) {
    return new ChromecastModule_ProvidesChromecastAnalyticsInteractorFactory(module, analyticsServiceProvider);
  }

  public static ChromecastAnalyticsInteractor proxyProvidesChromecastAnalyticsInteractor(ChromecastModule instance, AnalyticsService analyticsService) {
    // Callers that already hold an AnalyticsService can call this directly and skip the provider.
    return Preconditions.checkNotNull(instance.providesChromecastAnalyticsInteractor(analyticsService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
