/*
 * Service layer that passes app configuration requests straight to the repository. One call loads
 * the configuration without credentials, and the other forwards an authentication token and a
 * custom-fields string. It adds no caching or transformation of its own.
 */
package br.jalvenex.android.config;

import axis.android.sdk.service.model.AppConfig;

import br.jalvenex.android.config.repository.ConfigurationRepository;

import rx.Observable;

public class ConfigurationService {

    private final ConfigurationRepository configurationRepository;

    public ConfigurationService(ConfigurationRepository configurationRepository) {
        this.configurationRepository = configurationRepository;
    }

    public Observable<AppConfig> getConfiguration() {
        return configurationRepository.getConfiguration();
    }

    public Observable<AppConfig> getAuthenticatedConfiguration(String authenticationToken, String customFields) {
        return configurationRepository.getConfiguration(authenticationToken, customFields);
    }
}
