/*
 * Builds a ConfigurationNetSource for injection by handing an ApiHandler and a device-type String
 * to DomainServicesModule.providesConfigurationNetSource. The constructor and create() only store
 * the module and the two providers. Each get() pulls fresh values from both providers and routes
 * them through the static proxy, which rejects a null result.
 */
package br.jalvenex.android;

import axis.android.sdk.client.base.network.ApiHandler;

import br.jalvenex.android.config.repository.net.ConfigurationNetSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesConfigurationNetSourceFactory implements Factory<ConfigurationNetSource> {
    private final DomainServicesModule module;
    private final Provider<ApiHandler> apiHandlerProvider;
    /**
     * Supplies the String passed as the deviceType argument. It is read on every get() call, so a
     * provider returning different strings gives net sources built with different values.
     */
    private final Provider<String> deviceTypeProvider;

    public DomainServicesModule_ProvidesConfigurationNetSourceFactory(
            DomainServicesModule module, Provider<ApiHandler> apiHandlerProvider, Provider<String> deviceTypeProvider) {
        this.module = module;
        this.apiHandlerProvider = apiHandlerProvider;
        this.deviceTypeProvider = deviceTypeProvider;
    }

    @Override
    public ConfigurationNetSource get() {
        // Java evaluates arguments left to right, so the ApiHandler is obtained before the device
        // type.
        return proxyProvidesConfigurationNetSource(module, apiHandlerProvider.get(), deviceTypeProvider.get());
    }

    public static DomainServicesModule_ProvidesConfigurationNetSourceFactory create(
            DomainServicesModule module, Provider<ApiHandler> apiHandlerProvider, Provider<String> deviceTypeProvider) {
        return new DomainServicesModule_ProvidesConfigurationNetSourceFactory(module, apiHandlerProvider, deviceTypeProvider);
    }

    public static ConfigurationNetSource proxyProvidesConfigurationNetSource(
            DomainServicesModule instance, ApiHandler apiHandler, String deviceType) {
        // If the module method returns null, checkNotNull throws NullPointerException with this
        // message instead of letting null reach the injection site.
        return Preconditions.checkNotNull(
                instance.providesConfigurationNetSource(apiHandler, deviceType),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
