/*
 * Backs the splash screen: init runs auto sign-in and, on a logged-in result, updates the
 * authentication context and may reload the configuration, while the screen only learns that the
 * step finished. Network checks and the storing of marketing parameters are passed straight
 * through to the network detector and the authentication state updater.
 */
package br.jalvenex.play.splash;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.objects.Objects;
import axis.android.sdk.system.services.net.NetworkDetector;

import br.jalvenex.android.authentication.AuthenticationService;
import br.jalvenex.android.authentication.model.SignInResult;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.configuration.ConfigurationInteractor;
import br.jalvenex.play.ui.databinding.JalvenexViewModel;

import java.util.Map;

import rx.Observable;

public class SplashViewModel extends JalvenexViewModel {

    private final AuthenticationService authenticationService;
    private final AuthenticationStateUpdater authenticationStateUpdater;
    private final NetworkDetector networkDetector;
    private final ConfigurationInteractor configurationInteractor;

    public SplashViewModel(AuthenticationService authenticationService, AuthenticationStateUpdater authenticationStateUpdater,
                           NetworkDetector networkDetector, ConfigurationInteractor configurationInteractor) {
        super();
        this.authenticationService = authenticationService;
        this.authenticationStateUpdater = authenticationStateUpdater;
        this.networkDetector = networkDetector;
        this.configurationInteractor = configurationInteractor;
    }

    @Override
    public Observable<Void> init() {
        // Sign-in results other than LOGGED_IN pass through untouched, and every result is mapped
        // to Void, so the caller sees only that sign-in finished. doOnError pushes the message of
        // any error that still reaches it, for the activity to show.
        return authenticationService
                .autoSignIn()
                .compose(AppTransformers.setSchedulers())
                .compose(AppTransformers.consumeError())
                .doOnError(throwable -> pushMessage(throwable.getMessage()))
                .doOnNext(signInResultModel -> {
                    if (signInResultModel.getStatus() == SignInResult.LOGGED_IN) {
                        // The context is updated before the configuration is reloaded.
                        authenticationStateUpdater.updateContextAfterAutoSignIn(signInResultModel);
                        reloadConfiguration();
                    }
                })
                .compose(AppTransformers.mapToVoid());
    }

    public void saveMarketingParams(Map<String, String> marketingUrl) {
        authenticationStateUpdater.saveMarketingParam(marketingUrl);
    }

    public Observable<Boolean> hasNetwork() {
        return networkDetector.hasOnlineNetwork();
    }

    /**
     * Reloads only when a navigation config exists but has no account entry; a missing navigation,
     * or one that already has an account, is left alone.
     */
    private void reloadConfiguration() {
        ConfigModel configModel = configurationInteractor.getConfigModel();
        if (Objects.isNotNull(configModel.getNavigation()) && Objects.isNull(configModel.getNavigation().getAccount()))
            configurationInteractor.loadConfiguration(true);
    }
}
