/*
 * Builds a ProfileSwitchViewModel for Dagger by resolving seven dependencies and passing them to
 * ViewModelsModule.providesProfileSwitchViewModel. The constructor keeps the module and the
 * providers. get() asks each provider for a value in the order flow, config, navigator, state
 * updater, authentication service, PIN entry mediator, PIN service, which matches the module
 * method's parameter list. The static proxy then checks the result for null. Because get()
 * re-reads every provider and calls the module each time, no instance is cached here.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.config.ConfigModel;

import br.jalvenex.android.authentication.AuthenticationService;
import br.jalvenex.android.pin.PinService;
import br.jalvenex.play.account.flows.PinEntryMediator;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.profile.viewmodels.ProfileSwitchViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesProfileSwitchViewModelFactory implements Factory<ProfileSwitchViewModel> {
    private javax.inject.Provider<AccountNavigator> accountNavigatorProvider;
    /**
     * Supplies the AuthenticationFlow that becomes the first argument of the module method.
     */
    private javax.inject.Provider<AuthenticationFlow> authenticationContextProvider;
    private javax.inject.Provider<ConfigModel> configModelProvider;
    private ViewModelsModule module;
    private javax.inject.Provider<PinEntryMediator> pinEntryMediatorProvider;
    private javax.inject.Provider<PinService> pinServiceProvider;
    private javax.inject.Provider<AuthenticationService> serviceProvider;
    private javax.inject.Provider<AuthenticationStateUpdater> stateUpdaterProvider;

    /**
     * Callers must pass the providers in this order. Each one is stored as given, and none is
     * checked for null until get() uses it.
     */
    public ViewModelsModule_ProvidesProfileSwitchViewModelFactory(
            ViewModelsModule module,
            javax.inject.Provider<AuthenticationFlow> authenticationContextProvider,
            javax.inject.Provider<ConfigModel> configModelProvider,
            javax.inject.Provider<AccountNavigator> accountNavigatorProvider,
            javax.inject.Provider<AuthenticationStateUpdater> stateUpdaterProvider,
            javax.inject.Provider<AuthenticationService> serviceProvider,
            javax.inject.Provider<PinEntryMediator> pinEntryMediatorProvider,
            javax.inject.Provider<PinService> pinServiceProvider) {
        this.module = module;
        this.authenticationContextProvider = authenticationContextProvider;
        this.configModelProvider = configModelProvider;
        this.accountNavigatorProvider = accountNavigatorProvider;
        this.stateUpdaterProvider = stateUpdaterProvider;
        this.serviceProvider = serviceProvider;
        this.pinEntryMediatorProvider = pinEntryMediatorProvider;
        this.pinServiceProvider = pinServiceProvider;
    }

    @Override
    public ProfileSwitchViewModel get() {
        // Java evaluates these arguments left to right, so the providers are queried in the listed
        // order. A provider that throws stops the call before the module method runs.
        return proxyProvidesProfileSwitchViewModel(this.module, this.authenticationContextProvider.get(), this.configModelProvider.get(), this.accountNavigatorProvider.get(), this.stateUpdaterProvider.get(), this.serviceProvider.get(), this.pinEntryMediatorProvider.get(), this.pinServiceProvider.get());
    }

    public static ProfileSwitchViewModel proxyProvidesProfileSwitchViewModel(ViewModelsModule instance, AuthenticationFlow authenticationFlow, ConfigModel configModel, AccountNavigator accountNavigator, AuthenticationStateUpdater authenticationStateUpdater, AuthenticationService service, PinEntryMediator pinEntryMediator, PinService pinService) {
        // A null return from the module method becomes a NullPointerException carrying this
        // message instead of reaching the caller.
        return Preconditions.checkNotNull(instance.providesProfileSwitchViewModel(authenticationFlow, configModel, accountNavigator, authenticationStateUpdater, service, pinEntryMediator, pinService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
