/*
 * Creates a RocketSignInViewModel for Dagger by resolving an AuthenticationEventObserver, an
 * AuthenticationFlow and an AuthenticationService from stored providers. It passes them to
 * ViewModelsModule.providesRocketSignInViewModel. The static proxy performs both the module call
 * and the null check, so code that already holds the three values can use it without a factory
 * instance.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.android.authentication.AuthenticationService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.authentication.viewmodels.RocketSignInViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesRocketSignInViewModelFactory implements Factory<RocketSignInViewModel> {
    private javax.inject.Provider<AuthenticationService> authenticationServiceProvider;
    private javax.inject.Provider<AuthenticationEventObserver> eventsObserverProvider;
    private javax.inject.Provider<AuthenticationFlow> flowProvider;
    private ViewModelsModule module;

    /**
     * The three providers arrive as observer, flow, service, which is also the order in which
     * get() forwards them.
     */
    public ViewModelsModule_ProvidesRocketSignInViewModelFactory(
            ViewModelsModule module,
            javax.inject.Provider<AuthenticationEventObserver> eventsObserverProvider,
            javax.inject.Provider<AuthenticationFlow> flowProvider,
            javax.inject.Provider<AuthenticationService> authenticationServiceProvider) {
        this.module = module;
        this.eventsObserverProvider = eventsObserverProvider;
        this.flowProvider = flowProvider;
        this.authenticationServiceProvider = authenticationServiceProvider;
    }

    @Override
    public RocketSignInViewModel get() {
        // No result is cached: every call queries all providers and calls the module method again.
        return proxyProvidesRocketSignInViewModel(this.module, this.eventsObserverProvider.get(), this.flowProvider.get(), this.authenticationServiceProvider.get());
    }

    public static RocketSignInViewModel proxyProvidesRocketSignInViewModel(ViewModelsModule instance, AuthenticationEventObserver authenticationEventObserver, AuthenticationFlow authenticationFlow, AuthenticationService authenticationService) {
        // Throws a NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.providesRocketSignInViewModel(authenticationEventObserver, authenticationFlow, authenticationService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
