/*
 * Produces a ConfigurationRepository by passing a ConfigurationNetSource, taken from its provider,
 * to DomainServicesModule.providesConfigurationRepository. By type it sits between the other two
 * configuration factories: its input is what the net source factory yields, and its output is what
 * the configuration service factory consumes. Each get() asks the provider again and calls the
 * module method again, and nothing is cached here.
 */
package br.jalvenex.android;

import br.jalvenex.android.config.repository.ConfigurationRepository;
import br.jalvenex.android.config.repository.net.ConfigurationNetSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesConfigurationRepositoryFactory implements Factory<ConfigurationRepository> {
    private final DomainServicesModule module;
    private final Provider<ConfigurationNetSource> netSourceProvider;

    public DomainServicesModule_ProvidesConfigurationRepositoryFactory(
            DomainServicesModule module, Provider<ConfigurationNetSource> netSourceProvider) {
        this.module = module;
        this.netSourceProvider = netSourceProvider;
    }

    @Override
    public ConfigurationRepository get() {
        // The net source is fetched at call time, not at construction, so building this factory
        // does not yet create any network object.
        return proxyProvidesConfigurationRepository(module, netSourceProvider.get());
    }

    public static DomainServicesModule_ProvidesConfigurationRepositoryFactory create(
            DomainServicesModule module, Provider<ConfigurationNetSource> netSourceProvider) {
        return new DomainServicesModule_ProvidesConfigurationRepositoryFactory(module, netSourceProvider);
    }

    public static ConfigurationRepository proxyProvidesConfigurationRepository(
            DomainServicesModule instance, ConfigurationNetSource netSource) {
        // A null repository from the module stops here with a NullPointerException.
        return Preconditions.checkNotNull(
                instance.providesConfigurationRepository(netSource),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
