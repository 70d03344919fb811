/*
 * Creates the new player view model from six dependencies: the authentication flow, the device
 * information service, the player event tracker, the DRM handler, the config model and the
 * concurrency lock handler. The constructor saves the module and the six providers; get() resolves
 * each provider at call time and forwards the values in parameter order to the module's provides
 * method through the static helper. The helper is the only place the module is invoked, and it
 * turns a null result into an exception. A change to the module method's parameters must be
 * reflected in the fields, the constructor and both call sites, since the compiler matches
 * parameters by position and type.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.config.ConfigModel;

import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.devices.services.DeviceInformationService;
import br.jalvenex.play.player.drm.DrmHandler;
import br.jalvenex.play.player.event.EventTracker;
import br.jalvenex.play.player.lock.ConcurrencyLockHandler;
import br.jalvenex.play.player.viewmodels.NewPlayerViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesNewPlayerViewModelFactory
    implements Factory<NewPlayerViewModel> {
  private ViewModelsModule module;

  private Provider<AuthenticationFlow> authenticationFlowProvider;

  private Provider<DeviceInformationService> deviceInformationServiceProvider;

  private Provider<EventTracker> playerEventTrackerProvider;

  private Provider<DrmHandler> drmHandlerProvider;

  private Provider<ConfigModel> configModelProvider;

  private Provider<ConcurrencyLockHandler> concurrencyLockHandlerProvider;

  /**
   * No provider is called and none is checked here, so a failing or null dependency surfaces only
   * when get() runs.
   */
  public ViewModelsModule_ProvidesNewPlayerViewModelFactory(
      ViewModelsModule module,
      Provider<AuthenticationFlow> authenticationFlowProvider,
      Provider<DeviceInformationService> deviceInformationServiceProvider,
      Provider<EventTracker> playerEventTrackerProvider,
      Provider<DrmHandler> drmHandlerProvider,
      Provider<ConfigModel> configModelProvider,
      Provider<ConcurrencyLockHandler> concurrencyLockHandlerProvider) {
    this.module = module;
    this.authenticationFlowProvider = authenticationFlowProvider;
    this.deviceInformationServiceProvider = deviceInformationServiceProvider;
    this.playerEventTrackerProvider = playerEventTrackerProvider;
    this.drmHandlerProvider = drmHandlerProvider;
    this.configModelProvider = configModelProvider;
    this.concurrencyLockHandlerProvider = concurrencyLockHandlerProvider;
  }

  @Override
  public NewPlayerViewModel get() {
    // Providers are resolved left to right, one value each per call; an exception part way stops
    // the remaining lookups and no view model is built.
    return proxyProvidesNewPlayerViewModel(
        module,
        authenticationFlowProvider.get(),
        deviceInformationServiceProvider.get(),
        playerEventTrackerProvider.get(),
        drmHandlerProvider.get(),
        configModelProvider.get(),
        concurrencyLockHandlerProvider.get());
  }

  public static NewPlayerViewModel proxyProvidesNewPlayerViewModel(
      ViewModelsModule instance,
      AuthenticationFlow authenticationFlow,
      DeviceInformationService deviceInformationService,
      EventTracker eventTracker,
      DrmHandler drmHandler,
      ConfigModel configModel,
      ConcurrencyLockHandler concurrencyLockHandler) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providesNewPlayerViewModel(
            authenticationFlow,
            deviceInformationService,
            eventTracker,
            drmHandler,
            configModel,
            concurrencyLockHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
