/*
 * Repository for app configuration that delegates straight to the network source, with no local
 * cache. The no-argument overload passes null for both the authentication token and the custom
 * fields.
 */
package br.jalvenex.android.config.repository;

import axis.android.sdk.service.model.AppConfig;

import br.jalvenex.android.config.repository.net.ConfigurationNetSource;

import rx.Observable;

public class ConfigurationRepository {

    private final ConfigurationNetSource configurationNetSource;

    public ConfigurationRepository(ConfigurationNetSource configurationNetSource) {
        this.configurationNetSource = configurationNetSource;
    }


    public Observable<AppConfig> getConfiguration() {
        return configurationNetSource.load(null, null);
    }

    public Observable<AppConfig> getConfiguration(String authenticationToken, String customFields) {
        return configurationNetSource.load(authenticationToken, customFields);
    }
}
