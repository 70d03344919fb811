/*
 * Dagger members injector that fills BaseActivity's four injected fields from their providers.
 * injectMembers asks each provider for a value and assigns it through a public static setter,
 * which other injectors can also call, as CategoryFragment_MembersInjector does with its parent's
 * setter. It must sit in BaseActivity's package because two of the fields are package-private.
 */
package br.jalvenex.play.ui.common;

import axis.android.sdk.client.page.SiteMapLookup;

import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.chromecast.events.OnCastStateChangeEventMessenger;
import br.jalvenex.play.ui.common.viewmodels.BaseConfigurationViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
    private Provider<AnalyticsService> analyticsServiceProvider;

    private Provider<SiteMapLookup> siteMapProvider;

    private Provider<BaseConfigurationViewModel> baseConfigurationViewModelProvider;

    private Provider<OnCastStateChangeEventMessenger> castStateChangeEventMessengerProvider;

    /**
     * Stores the providers without resolving them; values are fetched on each injectMembers call,
     * so a provider that returns new instances gives each activity its own.
     */
    public BaseActivity_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider, Provider<SiteMapLookup> siteMapProvider, Provider<BaseConfigurationViewModel> baseConfigurationViewModelProvider, Provider<OnCastStateChangeEventMessenger> castStateChangeEventMessengerProvider) {
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.siteMapProvider = siteMapProvider;
        this.baseConfigurationViewModelProvider = baseConfigurationViewModelProvider;
        this.castStateChangeEventMessengerProvider = castStateChangeEventMessengerProvider;
    }

    /**
     * Each provider.get() is called once per injection, in the order written.
     */
    @Override
    public void injectMembers(BaseActivity instance) {
        injectAnalyticsService(instance, analyticsServiceProvider.get());
        injectSiteMap(instance, siteMapProvider.get());
        injectBaseConfigurationViewModel(instance, baseConfigurationViewModelProvider.get());
        injectCastStateChangeEventMessenger(instance, castStateChangeEventMessengerProvider.get());
    }

    /**
     * Assigns the field directly without a provider, so a test can pass a value of its own.
     */
    public static void injectAnalyticsService(BaseActivity instance, AnalyticsService analyticsService) {
        instance.analyticsService = analyticsService;
    }

    public static void injectSiteMap(BaseActivity instance, SiteMapLookup siteMap) {
        instance.siteMap = siteMap;
    }

    public static void injectBaseConfigurationViewModel(BaseActivity instance, BaseConfigurationViewModel baseConfigurationViewModel) {
        instance.baseConfigurationViewModel = baseConfigurationViewModel;
    }

    public static void injectCastStateChangeEventMessenger(BaseActivity instance, OnCastStateChangeEventMessenger castStateChangeEventMessenger) {
        instance.castStateChangeEventMessenger = castStateChangeEventMessenger;
    }
}
