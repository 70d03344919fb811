/*
 * Supplies an AnalyticsMediator by passing an AnalyticsService and an AnalyticsParamBuilder to
 * ViewModelsModule.provideesAnalyticsMediator. Both are taken fresh from their providers on every
 * get(), and a null result is turned into a NullPointerException.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.ui.AnalyticsMediator;

import br.jalvenex.play.analytics.AnalyticsParamBuilder;
import br.jalvenex.play.analytics.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvideesAnalyticsMediatorFactory implements Factory<AnalyticsMediator> {
  private ViewModelsModule module;

  private Provider<AnalyticsService> analyticsServiceProvider;

  private Provider<AnalyticsParamBuilder> analyticsParamBuilderProvider;

  /**
   * The service is asked for before the param builder, matching the parameter order of the module
   * method.
   */
  @Override
  public AnalyticsMediator get() {
    return proxyProvideesAnalyticsMediator(
        module,
        analyticsServiceProvider.get(),
        analyticsParamBuilderProvider.get());
  }

  public static ViewModelsModule_ProvideesAnalyticsMediatorFactory create(
      ViewModelsModule module,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<AnalyticsParamBuilder> analyticsParamBuilderProvider) {
    return new ViewModelsModule_ProvideesAnalyticsMediatorFactory(
        module,
        analyticsServiceProvider,
        analyticsParamBuilderProvider);
  }

  /**
   * A static route that calls the module directly, so a caller holding both objects can skip the
   * providers. A null return throws NullPointerException with the message shown.
   */
  public static AnalyticsMediator proxyProvideesAnalyticsMediator(
      ViewModelsModule instance,
      AnalyticsService analyticsService,
      AnalyticsParamBuilder analyticsParamBuilder) {
    return Preconditions.checkNotNull(instance.provideesAnalyticsMediator(analyticsService, analyticsParamBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }

  private ViewModelsModule_ProvideesAnalyticsMediatorFactory(
      ViewModelsModule module,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<AnalyticsParamBuilder> analyticsParamBuilderProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null argument is stored and
    // fails later in get().
    assert module != null;
    this.module = module;
    assert analyticsServiceProvider != null;
    this.analyticsServiceProvider = analyticsServiceProvider;
    assert analyticsParamBuilderProvider != null;
    this.analyticsParamBuilderProvider = analyticsParamBuilderProvider;
  }
}
