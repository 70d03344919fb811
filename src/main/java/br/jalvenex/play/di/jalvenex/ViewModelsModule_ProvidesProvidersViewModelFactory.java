/*
 * Produces a ProvidersViewModel for Dagger. get() draws a ProviderDomainService, an
 * AuthenticationEventObserver and a ConfigModel from the stored providers and forwards them, with
 * the module, to the static proxy. The proxy calls ViewModelsModule.providesProvidersViewModel and
 * refuses a null result.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.config.ConfigModel;

import br.jalvenex.android.providers.ProviderDomainService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.authentication.viewmodels.ProvidersViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesProvidersViewModelFactory implements Factory<ProvidersViewModel> {
    private javax.inject.Provider<ConfigModel> configModelProvider;
    private ViewModelsModule module;
    private javax.inject.Provider<AuthenticationEventObserver> observerProvider;
    private javax.inject.Provider<ProviderDomainService> providersDomainServiceProvider;

    /**
     * Providers are kept as given, in the order domain service, observer, config. A null one
     * surfaces only on the first get().
     */
    public ViewModelsModule_ProvidesProvidersViewModelFactory(
            ViewModelsModule module,
            javax.inject.Provider<ProviderDomainService> providersDomainServiceProvider,
            javax.inject.Provider<AuthenticationEventObserver> observerProvider,
            javax.inject.Provider<ConfigModel> configModelProvider) {
        this.module = module;
        this.providersDomainServiceProvider = providersDomainServiceProvider;
        this.observerProvider = observerProvider;
        this.configModelProvider = configModelProvider;
    }

    @Override
    public ProvidersViewModel get() {
        // Each call resolves all three providers again and invokes the module anew, so this
        // factory holds no cached view model.
        return proxyProvidesProvidersViewModel(this.module, this.providersDomainServiceProvider.get(), this.observerProvider.get(), this.configModelProvider.get());
    }

    public static ProvidersViewModel proxyProvidesProvidersViewModel(ViewModelsModule instance, ProviderDomainService providerDomainService, AuthenticationEventObserver authEventObserver, ConfigModel configModel) {
        // checkNotNull passes a non-null view model through and throws a NullPointerException with
        // this message otherwise.
        return Preconditions.checkNotNull(instance.providesProvidersViewModel(providerDomainService, authEventObserver, configModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
