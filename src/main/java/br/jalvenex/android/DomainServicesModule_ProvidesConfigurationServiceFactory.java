/*
 * Supplies a ConfigurationService by feeding a ConfigurationRepository from its provider into
 * DomainServicesModule.providesConfigurationService, the last step of the configuration net
 * source, repository and service chain. The constructor and create() only store references. The
 * work happens in get(), which resolves the repository first and then calls the module through the
 * static proxy.
 */
package br.jalvenex.android;

import br.jalvenex.android.config.ConfigurationService;
import br.jalvenex.android.config.repository.ConfigurationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesConfigurationServiceFactory implements Factory<ConfigurationService> {
    private final DomainServicesModule module;
    private final Provider<ConfigurationRepository> repositoryProvider;

    public DomainServicesModule_ProvidesConfigurationServiceFactory(
            DomainServicesModule module, Provider<ConfigurationRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ConfigurationService get() {
        // Calling repositoryProvider.get() may itself build the repository and, through it, its
        // net source, so one get() here can set off the whole chain.
        return proxyProvidesConfigurationService(module, repositoryProvider.get());
    }

    public static DomainServicesModule_ProvidesConfigurationServiceFactory create(
            DomainServicesModule module, Provider<ConfigurationRepository> repositoryProvider) {
        return new DomainServicesModule_ProvidesConfigurationServiceFactory(module, repositoryProvider);
    }

    public static ConfigurationService proxyProvidesConfigurationService(
            DomainServicesModule instance, ConfigurationRepository repository) {
        // Being static, the proxy can be called with a module and a repository directly, without a
        // factory object. A null service raises NullPointerException.
        return Preconditions.checkNotNull(
                instance.providesConfigurationService(repository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
