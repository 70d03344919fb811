/*
 * Loads the app configuration either fresh from the configuration service or from the ConfigModel
 * cached by ConfigManager. A forced load picks the authenticated or the public endpoint depending
 * on the authorization state. It then writes each emitted config back into the model. A non-forced
 * load emits whatever the model currently holds, without any network call.
 */
package br.jalvenex.play.configuration;

import axis.android.sdk.client.config.ConfigManager;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.service.model.AppConfig;

import br.jalvenex.android.authentication.AuthenticationService;
import br.jalvenex.android.config.ConfigurationService;

import rx.Observable;

public class ConfigurationInteractor {

    private final ConfigurationService configurationService;
    private final AuthenticationService authenticationService;
    private final ConfigManager configManager;

    public ConfigurationInteractor(ConfigurationService configurationService, AuthenticationService authenticationService, ConfigManager configManager) {
        this.configurationService = configurationService;
        this.authenticationService = authenticationService;
        this.configManager = configManager;
    }

    public Observable<AppConfig> loadConfiguration(boolean force) {
        // Without force, the cached value is read when loadConfiguration is called, not when the
        // Observable is subscribed. With force, the model is updated only as each config is
        // emitted.
        return force ?
                getAppConfigObservable().doOnNext(configManager.getConfigActions().configModel::setAppConfig) :
                Observable.just(configManager.getConfigActions().configModel.getAppConfig());
    }

    /**
     * Returns the same model instance that loadConfiguration reads from and writes to.
     */
    public ConfigModel getConfigModel() { return configManager.getConfigActions().configModel; }

    private Observable<AppConfig> getAppConfigObservable() {
        // Authorization is checked when this method runs. autoSignIn must emit an account before
        // the authenticated request starts, and that account supplies the subscription code and
        // the current provider.
        return authenticationService.isAuthorized() ?
                authenticationService.autoSignIn().flatMap(account ->
                        configurationService.getAuthenticatedConfiguration(account.getAccount().getSubscriptionCode(), account.getCurrentProvider())) :
                configurationService.getConfiguration();
    }
}
