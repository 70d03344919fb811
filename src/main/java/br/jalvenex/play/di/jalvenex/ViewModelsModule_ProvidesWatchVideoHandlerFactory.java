/*
 * Supplies a WatchVideoHandler to Dagger by resolving six dependencies and passing them to
 * ViewModelsModule.providesWatchVideoHandler. The dependencies are a VideoService, an
 * AuthenticationFlow, a DeviceInformationService, a ConfigModel, a PinEntryMediator and a
 * DeviceInteractor. The constructor only keeps the module and the providers. get() queries each
 * provider in that order on every call and forwards the values to the static proxy, which performs
 * the module call and the null check. Nothing is cached, so repeated get() calls repeat the whole
 * resolution.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.config.ConfigModel;

import br.jalvenex.android.video.VideoService;
import br.jalvenex.play.account.flows.PinEntryMediator;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.authentication.interactors.DeviceInteractor;
import br.jalvenex.play.devices.services.DeviceInformationService;
import br.jalvenex.play.itemdetail.viewmodels.handlers.WatchVideoHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesWatchVideoHandlerFactory implements Factory<WatchVideoHandler> {
    private javax.inject.Provider<AuthenticationFlow> authenticationFlowProvider;
    private javax.inject.Provider<ConfigModel> configModelProvider;
    private javax.inject.Provider<DeviceInformationService> deviceInformationServiceProvider;
    private javax.inject.Provider<DeviceInteractor> deviceInteractorProvider;
    private ViewModelsModule module;
    private javax.inject.Provider<PinEntryMediator> pinEntryMediatorProvider;
    private javax.inject.Provider<VideoService> videoServiceProvider;

    /**
     * Providers must come in the order video service, flow, device information, config, PIN
     * mediator, device interactor, which is the same order get() and the proxy use. Each slot has
     * a distinct generic type, so the compiler rejects swapped arguments.
     */
    public ViewModelsModule_ProvidesWatchVideoHandlerFactory(
            ViewModelsModule module,
            javax.inject.Provider<VideoService> videoServiceProvider,
            javax.inject.Provider<AuthenticationFlow> authenticationFlowProvider,
            javax.inject.Provider<DeviceInformationService> deviceInformationServiceProvider,
            javax.inject.Provider<ConfigModel> configModelProvider,
            javax.inject.Provider<PinEntryMediator> pinEntryMediatorProvider,
            javax.inject.Provider<DeviceInteractor> deviceInteractorProvider) {
        this.module = module;
        this.videoServiceProvider = videoServiceProvider;
        this.authenticationFlowProvider = authenticationFlowProvider;
        this.deviceInformationServiceProvider = deviceInformationServiceProvider;
        this.configModelProvider = configModelProvider;
        this.pinEntryMediatorProvider = pinEntryMediatorProvider;
        this.deviceInteractorProvider = deviceInteractorProvider;
    }

    @Override
    public WatchVideoHandler get() {
        // If any provider throws, the later providers are not queried and the module method is not
        // called.
        return proxyProvidesWatchVideoHandler(this.module, this.videoServiceProvider.get(), this.authenticationFlowProvider.get(), this.deviceInformationServiceProvider.get(), this.configModelProvider.get(), this.pinEntryMediatorProvider.get(), this.deviceInteractorProvider.get());
    }

    public static WatchVideoHandler proxyProvidesWatchVideoHandler(ViewModelsModule instance, VideoService videoService, AuthenticationFlow authenticationFlow, DeviceInformationService deviceInformationService, ConfigModel configModel, PinEntryMediator pinEntryMediator, DeviceInteractor deviceInteractor) {
        // checkNotNull returns the handler when it is present and otherwise throws a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(instance.providesWatchVideoHandler(videoService, authenticationFlow, deviceInformationService, configModel, pinEntryMediator, deviceInteractor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
