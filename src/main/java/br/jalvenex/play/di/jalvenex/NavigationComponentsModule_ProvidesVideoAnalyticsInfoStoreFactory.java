/*
 * Builds the VideoAnalyticsInfoStore declared in NavigationComponentsModule. get() pulls an
 * AuthenticationFlow, a NetworkDetector, a DeviceInformationService and a TokenService from their
 * providers and passes them, in that order, to providesVideoAnalyticsInfoStore through the static
 * proxy, which refuses a null result. The module method is @Singleton-scoped, but this factory
 * makes a new store on every get(). Whether one store is shared therefore depends on how the
 * factory is wrapped where it is used.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.system.services.net.NetworkDetector;

import br.jalvenex.android.account.token.TokenService;
import br.jalvenex.play.analytics.VideoAnalyticsInfoStore;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.devices.services.DeviceInformationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationComponentsModule_ProvidesVideoAnalyticsInfoStoreFactory implements Factory<VideoAnalyticsInfoStore> {
  /**
   * All fields are final and set once, so a factory's wiring cannot change after construction.
   */
  private final NavigationComponentsModule module;

  private final Provider<AuthenticationFlow> authenticationFlowProvider;

  private final Provider<NetworkDetector> networkDetectorProvider;

  private final Provider<DeviceInformationService> deviceInformationServiceProvider;

  private final Provider<TokenService> tokenServiceProvider;

  /**
   * The providers are only stored; none of the four dependencies is created here.
   */
  public NavigationComponentsModule_ProvidesVideoAnalyticsInfoStoreFactory(NavigationComponentsModule module, Provider<AuthenticationFlow> authenticationFlowProvider, Provider<NetworkDetector> networkDetectorProvider, Provider<DeviceInformationService> deviceInformationServiceProvider, Provider<TokenService> tokenServiceProvider) {
    this.module = module;
    this.authenticationFlowProvider = authenticationFlowProvider;
    this.networkDetectorProvider = networkDetectorProvider;
    this.deviceInformationServiceProvider = deviceInformationServiceProvider;
    this.tokenServiceProvider = tokenServiceProvider;
  }

  @Override
  public VideoAnalyticsInfoStore get() {
    // The providers are called left to right before the module runs, so an exception from an
    // earlier provider means the later ones are never asked.
    return proxyProvidesVideoAnalyticsInfoStore(module, 
        authenticationFlowProvider.get(), networkDetectorProvider.get(), deviceInformationServiceProvider.get(), tokenServiceProvider.get());
  }

  /**
   * Static alternative to the constructor, taking identical arguments.
   */
  public static NavigationComponentsModule_ProvidesVideoAnalyticsInfoStoreFactory create(NavigationComponentsModule module, Provider<AuthenticationFlow> authenticationFlowProvider, Provider<NetworkDetector> networkDetectorProvider, Provider<DeviceInformationService> deviceInformationServiceProvider, Provider<TokenService> tokenServiceProvider) {
    return new NavigationComponentsModule_ProvidesVideoAnalyticsInfoStoreFactory(module, authenticationFlowProvider, networkDetectorProvider, deviceInformationServiceProvider, tokenServiceProvider);
  }

  /**
   * Lets a caller that already holds the four dependencies build a store without a factory; the
   * result still passes through the null check.
   */
  public static VideoAnalyticsInfoStore proxyProvidesVideoAnalyticsInfoStore(NavigationComponentsModule instance, AuthenticationFlow authenticationFlow, NetworkDetector networkDetector, DeviceInformationService deviceInformationService, TokenService tokenService) {
    return Preconditions.checkNotNull(
        instance.providesVideoAnalyticsInfoStore(authenticationFlow, networkDetector, deviceInformationService, tokenService), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
