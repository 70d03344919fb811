/*
 * Builds an AnalyticsParamBuilder by fetching a Context from its provider and calling
 * SystemServicesModule.providesAnalyticsParamBuilder through a static proxy that refuses null. The
 * binding is unscoped, so each get() yields a newly constructed builder.
 */
package br.jalvenex.play.di.jalvenex;

import android.content.Context;

import br.jalvenex.play.analytics.AnalyticsParamBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SystemServicesModule_ProvidesAnalyticsParamBuilderFactory implements Factory<AnalyticsParamBuilder> {
  private final SystemServicesModule module;

  /**
   * Queried on each get(); the factory never keeps the resolved context.
   */
  private final Provider<Context> contextProvider;

  public SystemServicesModule_ProvidesAnalyticsParamBuilderFactory(SystemServicesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsParamBuilder get() {
    return proxyProvidesAnalyticsParamBuilder(module, contextProvider.get());
  }

  public static SystemServicesModule_ProvidesAnalyticsParamBuilderFactory create(SystemServicesModule module, Provider<Context> contextProvider) {
    return new SystemServicesModule_ProvidesAnalyticsParamBuilderFactory(module, contextProvider);
  }

  public static AnalyticsParamBuilder proxyProvidesAnalyticsParamBuilder(SystemServicesModule instance, Context context) {
    // Null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providesAnalyticsParamBuilder(context), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
