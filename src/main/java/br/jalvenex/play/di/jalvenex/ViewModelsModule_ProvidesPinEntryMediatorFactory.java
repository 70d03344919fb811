/*
 * Supplies PinEntryMediator, the type that the parental-lock-edit, profile-create, profile-edit
 * and profile-management factories take through a Provider.
 * ViewModelsModule.providesPinEntryMediator builds it from an AuthenticationFlow and an
 * AnalyticsService, both fetched on each get().
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.play.account.flows.PinEntryMediator;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesPinEntryMediatorFactory implements Factory<PinEntryMediator> {
  private ViewModelsModule module;

  private Provider<AuthenticationFlow> authenticationFlowProvider;

  private Provider<AnalyticsService> analyticsServiceProvider;

  public ViewModelsModule_ProvidesPinEntryMediatorFactory(
      ViewModelsModule module,
      Provider<AuthenticationFlow> authenticationFlowProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.module = module;
    this.authenticationFlowProvider = authenticationFlowProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Asks the flow provider before the analytics provider; a failure in the first skips the second.
   */
  @Override
  public PinEntryMediator get() {
    return proxyProvidesPinEntryMediator(module, authenticationFlowProvider.get(), analyticsServiceProvider.get());
  }

  /**
   * Rejects a null mediator from the module with a NullPointerException carrying the message.
   */
  public static PinEntryMediator proxyProvidesPinEntryMediator(ViewModelsModule instance, AuthenticationFlow authenticationFlow, AnalyticsService analyticsService) {
    return Preconditions.checkNotNull(instance.providesPinEntryMediator(authenticationFlow, analyticsService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
