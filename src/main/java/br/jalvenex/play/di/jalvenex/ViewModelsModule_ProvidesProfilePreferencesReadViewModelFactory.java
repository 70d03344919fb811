/*
 * Supplies a ProfilePreferencesViewModel through Dagger's Factory interface by delegating to
 * ViewModelsModule.providesProfilePreferencesReadViewModel. On each get() call it pulls one value
 * from every stored provider in the order state updater, authentication context, preferences
 * service, navigator. It then hands them to the static proxy, which calls the module method and
 * rejects a null result. The proxy can also be called directly with values that were resolved
 * elsewhere.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.android.profile.ProfilePreferencesService;
import br.jalvenex.play.account.viewmodels.ProfilePreferencesViewModel;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.navigation.AccountNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesProfilePreferencesReadViewModelFactory implements Factory<ProfilePreferencesViewModel> {
    private javax.inject.Provider<AccountNavigator> accountNavigatorProvider;
    private ViewModelsModule module;
    private javax.inject.Provider<AuthenticationContext> authContextProvider;
    private javax.inject.Provider<AuthenticationStateUpdater> authenticationStateUpdaterProvider;
    private javax.inject.Provider<ProfilePreferencesService> profilePreferencesServiceProvider;

    /**
     * Parameter order, not field order, is the contract for callers. Each provider is stored
     * unchanged and none is checked for null here, so a null provider fails with a
     * NullPointerException only when get() first dereferences it.
     */
    public ViewModelsModule_ProvidesProfilePreferencesReadViewModelFactory(
            ViewModelsModule module,
            javax.inject.Provider<AuthenticationStateUpdater> authenticationStateUpdaterProvider,
            javax.inject.Provider<AuthenticationContext> authContextProvider,
            javax.inject.Provider<ProfilePreferencesService> profilePreferencesServiceProvider,
            javax.inject.Provider<AccountNavigator> accountNavigatorProvider) {
        this.module = module;
        this.authenticationStateUpdaterProvider = authenticationStateUpdaterProvider;
        this.authContextProvider = authContextProvider;
        this.profilePreferencesServiceProvider = profilePreferencesServiceProvider;
        this.accountNavigatorProvider = accountNavigatorProvider;
    }

    @Override
    public ProfilePreferencesViewModel get() {
        // Providers are queried afresh and the module method runs again on every call. This
        // factory keeps no built view model of its own.
        return proxyProvidesProfilePreferencesReadViewModel(this.module, this.authenticationStateUpdaterProvider.get(), this.authContextProvider.get(), this.profilePreferencesServiceProvider.get(), this.accountNavigatorProvider.get());
    }

    public static ProfilePreferencesViewModel proxyProvidesProfilePreferencesReadViewModel(ViewModelsModule instance, AuthenticationStateUpdater updaterState, AuthenticationContext context, ProfilePreferencesService profilePreferencesService, AccountNavigator accountNavigator) {
        // Preconditions.checkNotNull throws a NullPointerException with this message if the module
        // method returns null, so this method never returns null.
        return Preconditions.checkNotNull(instance.providesProfilePreferencesReadViewModel(updaterState, context, profilePreferencesService, accountNavigator), "Cannot return null from a non-@Nullable @Provides method");
    }
}
