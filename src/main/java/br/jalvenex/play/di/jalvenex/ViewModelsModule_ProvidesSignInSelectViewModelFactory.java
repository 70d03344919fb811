/*
 * Provides a SignInSelectionViewModel to Dagger. get() resolves an AuthenticationEventObserver, an
 * AuthenticationFlow and a ConfigModel and passes them, with the module, to a static proxy. The
 * proxy calls ViewModelsModule.providesSignInSelectViewModel and rejects a null result.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.config.ConfigModel;

import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.authentication.viewmodels.SignInSelectionViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesSignInSelectViewModelFactory implements Factory<SignInSelectionViewModel> {
    private javax.inject.Provider<AuthenticationFlow> authenticationFlowProvider;
    private javax.inject.Provider<ConfigModel> configModelProvider;
    private ViewModelsModule module;
    private javax.inject.Provider<AuthenticationEventObserver> observerProvider;

    /**
     * The expected order is observer, flow, config, matching the argument order of the module
     * method.
     */
    public ViewModelsModule_ProvidesSignInSelectViewModelFactory(
            ViewModelsModule module,
            javax.inject.Provider<AuthenticationEventObserver> observerProvider,
            javax.inject.Provider<AuthenticationFlow> authenticationFlowProvider,
            javax.inject.Provider<ConfigModel> configModelProvider) {
        this.module = module;
        this.observerProvider = observerProvider;
        this.authenticationFlowProvider = authenticationFlowProvider;
        this.configModelProvider = configModelProvider;
    }

    @Override
    public SignInSelectionViewModel get() {
        // Every call queries each provider again and calls the module afresh; this factory stores
        // no built view model.
        return proxyProvidesSignInSelectViewModel(this.module, this.observerProvider.get(), this.authenticationFlowProvider.get(), this.configModelProvider.get());
    }

    public static SignInSelectionViewModel proxyProvidesSignInSelectViewModel(ViewModelsModule instance, AuthenticationEventObserver authenticationEventObserver, AuthenticationFlow authenticationFlow, ConfigModel configModel) {
        // checkNotNull converts a null return into a NullPointerException bearing this message, so
        // callers of the proxy never see null.
        return Preconditions.checkNotNull(instance.providesSignInSelectViewModel(authenticationEventObserver, authenticationFlow, configModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
