/*
 * Dagger members injector for DeviceManagementListFragment. injectMembers takes a view model and
 * an AnalyticsService from their providers. The view model goes through the base fragment's
 * injector, and the service is written straight into the fragment's package-private field.
 */
package br.jalvenex.play.devices.ui;

import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.devices.viewmodels.DeviceManagementListViewModel;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceManagementListFragment_MembersInjector implements MembersInjector<DeviceManagementListFragment> {

    private Provider<AnalyticsService> analyticsServiceProvider;
    private Provider<DeviceManagementListViewModel> viewModelProvider;

    public DeviceManagementListFragment_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider, Provider<DeviceManagementListViewModel> viewModelProvider) {
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public void injectMembers(DeviceManagementListFragment infoFragment) {
        // Each injectMembers call calls get() on both providers, so whether instances are shared
        // depends on how those providers are scoped.
        JalvenexDefaultFragment_MembersInjector.injectViewModel(infoFragment, viewModelProvider.get());
        injectAnalyticsService(infoFragment, analyticsServiceProvider.get());
    }

    /**
     * Static so the service can be injected alone, without building the injector.
     */
    public static void injectAnalyticsService(DeviceManagementListFragment instance, AnalyticsService analyticsService) {
        instance.analyticsService = analyticsService;
    }
}
