/*
 * Builds a SplashViewModel for Dagger from four dependencies: an AuthenticationService, an
 * AuthenticationStateUpdater, a NetworkDetector and a ConfigurationInteractor. The constructor
 * stores their providers together with the module. get() resolves them in that order and passes
 * them to the static proxy, which calls ViewModelsModule.providesSplashViewModel and throws if it
 * returns null. Being static, the proxy can also be called with values resolved elsewhere.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.system.services.net.NetworkDetector;

import br.jalvenex.android.authentication.AuthenticationService;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.configuration.ConfigurationInteractor;
import br.jalvenex.play.splash.SplashViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesSplashViewModelFactory implements Factory<SplashViewModel> {
    private javax.inject.Provider<AuthenticationService> authServiceProvider;
    private javax.inject.Provider<ConfigurationInteractor> configurationInteractorProvider;
    private ViewModelsModule module;
    private javax.inject.Provider<NetworkDetector> networkDetectorProvider;
    private javax.inject.Provider<AuthenticationStateUpdater> stateUpdaterProvider;

    /**
     * Parameter order, not the alphabetical field order above, decides which provider is which.
     * Each is stored without checks.
     */
    public ViewModelsModule_ProvidesSplashViewModelFactory(
            ViewModelsModule module,
            javax.inject.Provider<AuthenticationService> authServiceProvider,
            javax.inject.Provider<AuthenticationStateUpdater> stateUpdaterProvider,
            javax.inject.Provider<NetworkDetector> networkDetectorProvider,
            javax.inject.Provider<ConfigurationInteractor> configurationInteractorProvider) {
        this.module = module;
        this.authServiceProvider = authServiceProvider;
        this.stateUpdaterProvider = stateUpdaterProvider;
        this.networkDetectorProvider = networkDetectorProvider;
        this.configurationInteractorProvider = configurationInteractorProvider;
    }

    @Override
    public SplashViewModel get() {
        // All four providers and the module method run on each call, so this factory itself caches
        // nothing.
        return proxyProvidesSplashViewModel(this.module, this.authServiceProvider.get(), this.stateUpdaterProvider.get(), this.networkDetectorProvider.get(), this.configurationInteractorProvider.get());
    }

    public static SplashViewModel proxyProvidesSplashViewModel(ViewModelsModule instance, AuthenticationService authenticationService, AuthenticationStateUpdater authenticationStateUpdater, NetworkDetector networkDetector, ConfigurationInteractor configurationInteractor) {
        // A null from the module method surfaces as a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.providesSplashViewModel(authenticationService, authenticationStateUpdater, networkDetector, configurationInteractor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
