/*
 * Supplies a SearchViewModel to Dagger. get() takes a SearchService from its single provider and
 * passes it, with the module, to a static proxy that calls
 * ViewModelsModule.providesSearchViewModel and rejects null.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.android.search.SearchService;
import br.jalvenex.play.search.viewmodels.SearchViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesSearchViewModelFactory implements Factory<SearchViewModel> {
    private ViewModelsModule module;
    private javax.inject.Provider<SearchService> searchServiceProvider;

    public ViewModelsModule_ProvidesSearchViewModelFactory(
            ViewModelsModule module, javax.inject.Provider<SearchService> searchServiceProvider) {
        this.module = module;
        this.searchServiceProvider = searchServiceProvider;
    }

    @Override
    public SearchViewModel get() {
        // Both the provider and the module method run on each call; no instance is held here.
        return proxyProvidesSearchViewModel(this.module, this.searchServiceProvider.get());
    }

    public static SearchViewModel proxyProvidesSearchViewModel(ViewModelsModule instance, SearchService searchService) {
        // A null from providesSearchViewModel triggers a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.providesSearchViewModel(searchService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
