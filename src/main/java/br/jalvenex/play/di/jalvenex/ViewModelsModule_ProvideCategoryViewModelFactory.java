/*
 * Builds a CategoryViewModel on demand for Dagger. It keeps the module and one Provider per
 * dependency, and each get() asks every provider for a value and passes them to the module's
 * provideCategoryViewModel. The static create method and the constructor wire it up in the same
 * way. The static proxy method lets a caller that already holds the six values skip the providers.
 * A null result from the module becomes an exception instead of being returned.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.content.listentry.ListActions;

import br.jalvenex.android.authentication.AuthenticationService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.mylist.MyListEventsPublisher;
import br.jalvenex.play.page.model.PageViewModel;
import br.jalvenex.play.ui.common.CategoryViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvideCategoryViewModelFactory implements Factory<CategoryViewModel> {
    /**
     * The module instance whose provideCategoryViewModel the proxy calls. Renaming that method in
     * the module breaks this class.
     */
    private ViewModelsModule module;
    private Provider<PageViewModel> pageViewModelProvider;
    private Provider<ConfigModel> configModelProvider;
    private Provider<ListActions> listActionsProvider;
    private Provider<AuthenticationService> authenticationServiceProvider;
    private Provider<AuthenticationFlow> authenticationFlowProvider;
    private Provider<MyListEventsPublisher> myListEventsPublisherProvider;

    public ViewModelsModule_ProvideCategoryViewModelFactory(ViewModelsModule module,
            Provider<PageViewModel> pageViewModelProvider, Provider<ConfigModel> configModelProvider,
            Provider<ListActions> listActionsProvider, Provider<AuthenticationService> authenticationServiceProvider,
            Provider<AuthenticationFlow> authenticationFlowProvider,
            Provider<MyListEventsPublisher> myListEventsPublisherProvider) {
        this.module = module;
        this.pageViewModelProvider = pageViewModelProvider;
        this.configModelProvider = configModelProvider;
        this.listActionsProvider = listActionsProvider;
        this.authenticationServiceProvider = authenticationServiceProvider;
        this.authenticationFlowProvider = authenticationFlowProvider;
        this.myListEventsPublisherProvider = myListEventsPublisherProvider;
    }

    public static ViewModelsModule_ProvideCategoryViewModelFactory create(ViewModelsModule module,
            Provider<PageViewModel> pageViewModelProvider, Provider<ConfigModel> configModelProvider,
            Provider<ListActions> listActionsProvider, Provider<AuthenticationService> authenticationServiceProvider,
            Provider<AuthenticationFlow> authenticationFlowProvider,
            Provider<MyListEventsPublisher> myListEventsPublisherProvider) {
        return new ViewModelsModule_ProvideCategoryViewModelFactory(module, pageViewModelProvider,
                configModelProvider, listActionsProvider, authenticationServiceProvider,
                authenticationFlowProvider, myListEventsPublisherProvider);
    }

    @Override
    public CategoryViewModel get() {
        // Every provider is queried on each get(), left to right in constructor order. Unscoped
        // dependencies, such as the PageViewModel from the module, are therefore built anew for
        // each CategoryViewModel.
        return proxyProvideCategoryViewModel(module,
                pageViewModelProvider.get(),
                configModelProvider.get(),
                listActionsProvider.get(),
                authenticationServiceProvider.get(),
                authenticationFlowProvider.get(),
                myListEventsPublisherProvider.get());
    }

    public static CategoryViewModel proxyProvideCategoryViewModel(ViewModelsModule module, PageViewModel pageViewModel,
            ConfigModel configModel, ListActions listActions, AuthenticationService authenticationService,
            AuthenticationFlow authenticationFlow, MyListEventsPublisher myListEventsPublisher) {
        // checkNotNull throws a NullPointerException carrying this message if the module returns
        // null, so callers of get() never receive null.
        return Preconditions.checkNotNull(
                module.provideCategoryViewModel(pageViewModel, configModel, listActions, authenticationService, authenticationFlow, myListEventsPublisher),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
