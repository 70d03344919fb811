/*
 * Yields a SignInMpxViewModel for Dagger by drawing a ProviderDomainService, an
 * AuthenticationEventObserver, an AuthenticationService and a ConfigModel from stored providers.
 * It hands them to ViewModelsModule.providesSignInMpxViewModel through a static proxy. The
 * constructor only records the module and the providers. All resolution happens later in get(), in
 * the order domain service, observer, authentication service, config, and the proxy turns a null
 * module result into an exception.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.config.ConfigModel;

import br.jalvenex.android.authentication.AuthenticationService;
import br.jalvenex.android.providers.ProviderDomainService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.authentication.viewmodels.SignInMpxViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesSignInMpxViewModelFactory implements Factory<SignInMpxViewModel> {
    private javax.inject.Provider<AuthenticationService> authenticationServiceProvider;
    private javax.inject.Provider<ConfigModel> configModelProvider;
    private ViewModelsModule module;
    private javax.inject.Provider<AuthenticationEventObserver> observerProvider;
    private javax.inject.Provider<ProviderDomainService> providersDomainServiceProvider;

    /**
     * Nothing is validated here, so a null module or provider fails only when get() first uses it.
     */
    public ViewModelsModule_ProvidesSignInMpxViewModelFactory(
            ViewModelsModule module,
            javax.inject.Provider<ProviderDomainService> providersDomainServiceProvider,
            javax.inject.Provider<AuthenticationEventObserver> observerProvider,
            javax.inject.Provider<AuthenticationService> authenticationServiceProvider,
            javax.inject.Provider<ConfigModel> configModelProvider) {
        this.module = module;
        this.providersDomainServiceProvider = providersDomainServiceProvider;
        this.observerProvider = observerProvider;
        this.authenticationServiceProvider = authenticationServiceProvider;
        this.configModelProvider = configModelProvider;
    }

    @Override
    public SignInMpxViewModel get() {
        // Left-to-right evaluation means an exception from an earlier provider prevents the later
        // ones from being queried.
        return proxyProvidesSignInMpxViewModel(this.module, this.providersDomainServiceProvider.get(), this.observerProvider.get(), this.authenticationServiceProvider.get(), this.configModelProvider.get());
    }

    public static SignInMpxViewModel proxyProvidesSignInMpxViewModel(ViewModelsModule instance, ProviderDomainService providerDomainService, AuthenticationEventObserver authEventObserver, AuthenticationService authenticationService, ConfigModel configModel) {
        // Returns the module's view model unchanged, or throws a NullPointerException with this
        // message if it is null.
        return Preconditions.checkNotNull(instance.providesSignInMpxViewModel(providerDomainService, authEventObserver, authenticationService, configModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
