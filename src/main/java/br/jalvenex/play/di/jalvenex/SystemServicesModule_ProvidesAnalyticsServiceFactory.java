/*
 * Builds the AnalyticsService declared in SystemServicesModule from five dependencies: an
 * authentication flow, a JalvenexAnalyticsManager, a ConfigModel, an AnalyticsParamBuilder and a
 * TokenService. get() asks each provider for a value and passes the values through the static
 * proxy to providesAnalyticsService, which constructs a new service; the proxy throws if the
 * result is null. The module marks the binding @Singleton, yet this factory constructs a new
 * service on every get(). Sharing one instance therefore relies on how the component wraps the
 * factory.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.config.ConfigModel;

import br.jalvenex.android.account.token.TokenService;
import br.jalvenex.play.analytics.AnalyticsParamBuilder;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.analytics.JalvenexAnalyticsManager;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SystemServicesModule_ProvidesAnalyticsServiceFactory implements Factory<AnalyticsService> {
  private final SystemServicesModule module;

  private final Provider<AuthenticationFlow> authenticationFlowProvider;

  private final Provider<JalvenexAnalyticsManager> jalvenexAnalyticsManagerProvider;

  private final Provider<ConfigModel> configModelProvider;

  private final Provider<AnalyticsParamBuilder> analyticsParamBuilderProvider;

  private final Provider<TokenService> tokenServiceProvider;

  /**
   * Stores the providers only; no analytics object exists until get().
   */
  public SystemServicesModule_ProvidesAnalyticsServiceFactory(SystemServicesModule module, Provider<AuthenticationFlow> authenticationFlowProvider, Provider<JalvenexAnalyticsManager> jalvenexAnalyticsManagerProvider, Provider<ConfigModel> configModelProvider, Provider<AnalyticsParamBuilder> analyticsParamBuilderProvider, Provider<TokenService> tokenServiceProvider) {
    this.module = module;
    this.authenticationFlowProvider = authenticationFlowProvider;
    this.jalvenexAnalyticsManagerProvider = jalvenexAnalyticsManagerProvider;
    this.configModelProvider = configModelProvider;
    this.analyticsParamBuilderProvider = analyticsParamBuilderProvider;
    this.tokenServiceProvider = tokenServiceProvider;
  }

  @Override
  public AnalyticsService get() {
    // Arguments are resolved left to right, so the authentication flow is requested first and the
    // token service last. An exception from any provider stops the build before the module runs.
    return proxyProvidesAnalyticsService(module, 
        authenticationFlowProvider.get(), jalvenexAnalyticsManagerProvider.get(), configModelProvider.get(), analyticsParamBuilderProvider.get(), tokenServiceProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static SystemServicesModule_ProvidesAnalyticsServiceFactory create(SystemServicesModule module, Provider<AuthenticationFlow> authenticationFlowProvider, Provider<JalvenexAnalyticsManager> jalvenexAnalyticsManagerProvider, Provider<ConfigModel> configModelProvider, Provider<AnalyticsParamBuilder> analyticsParamBuilderProvider, Provider<TokenService> tokenServiceProvider) {
    return new SystemServicesModule_ProvidesAnalyticsServiceFactory(module, authenticationFlowProvider, jalvenexAnalyticsManagerProvider, configModelProvider, analyticsParamBuilderProvider, tokenServiceProvider);
  }

  public static AnalyticsService proxyProvidesAnalyticsService(SystemServicesModule instance, AuthenticationFlow authenticationFlow, JalvenexAnalyticsManager jalvenexAnalyticsManager, ConfigModel configModel, AnalyticsParamBuilder analyticsParamBuilder, TokenService tokenService) {
    // Throws NullPointerException with the message below if the module returns null; otherwise it
    // returns the service unchanged.
    return Preconditions.checkNotNull(
        instance.providesAnalyticsService(authenticationFlow, jalvenexAnalyticsManager, configModel, analyticsParamBuilder, tokenService), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
