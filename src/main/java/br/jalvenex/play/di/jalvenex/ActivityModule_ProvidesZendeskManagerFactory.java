/*
 * Builds the help manager object that combines an Android Context, device information, the
 * authentication flow and the token service, delegating construction to ActivityModule. Each
 * dependency sits behind its own Provider and is resolved only when get() runs, so no service is
 * created when this factory itself is constructed. The static proxy accepts already-resolved
 * values and enforces a non-null result.
 */
package br.jalvenex.play.di.jalvenex;

import android.content.Context;

import br.jalvenex.android.account.token.TokenService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.devices.services.DeviceInformationService;
import br.jalvenex.play.help.ZendeskManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidesZendeskManagerFactory implements Factory<ZendeskManager> {
  private ActivityModule module;

  private Provider<Context> contextProvider;

  private Provider<DeviceInformationService> deviceInformationServiceProvider;

  private Provider<AuthenticationFlow> authenticationFlowProvider;

  private Provider<TokenService> tokenServiceProvider;

  public ActivityModule_ProvidesZendeskManagerFactory(
      ActivityModule module,
      Provider<Context> contextProvider,
      Provider<DeviceInformationService> deviceInformationServiceProvider,
      Provider<AuthenticationFlow> authenticationFlowProvider,
      Provider<TokenService> tokenServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.deviceInformationServiceProvider = deviceInformationServiceProvider;
    this.authenticationFlowProvider = authenticationFlowProvider;
    this.tokenServiceProvider = tokenServiceProvider;
  }

  @Override
  public ZendeskManager get() {
    // Java evaluates these arguments left to right (context, device information, authentication
    // flow, token service), so an exception from an earlier provider means the later providers are
    // never called.
    return proxyProvidesZendeskManager(module, contextProvider.get(), deviceInformationServiceProvider.get(), authenticationFlowProvider.get(), tokenServiceProvider.get());
  }

  public static ZendeskManager proxyProvidesZendeskManager(ActivityModule instance, Context context, DeviceInformationService deviceInformationService, AuthenticationFlow authenticationFlow, TokenService tokenService) {
    // Argument order here must match the module method's parameter order; all four values are
    // passed straight through.
    return Preconditions.checkNotNull(instance.providesZendeskManager(context, deviceInformationService, authenticationFlow, tokenService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
