/*
 * Dagger members injector for CategoryFragment: it sets the inherited view model through the
 * parent fragment's injector setter, then sets its own analytics service.
 */
package br.jalvenex.play.ui.common;

import br.jalvenex.play.analytics.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryFragment_MembersInjector implements MembersInjector<CategoryFragment> {
    private Provider<CategoryViewModel> viewModelProvider;
    private Provider<AnalyticsService> analyticsServiceProvider;

    public CategoryFragment_MembersInjector(
            Provider<CategoryViewModel> viewModelProvider,
            Provider<AnalyticsService> analyticsServiceProvider) {
        this.viewModelProvider = viewModelProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    /**
     * The parent's view model field is set before the fragment's own field, and each provider is
     * queried once per injection.
     */
    @Override
    public void injectMembers(CategoryFragment instance) {
        JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
        injectAnalyticsService(instance, analyticsServiceProvider.get());
    }

    public static void injectAnalyticsService(CategoryFragment instance, AnalyticsService analyticsService) {
        instance.analyticsService = analyticsService;
    }
}
