package br.jalvenex.play.ui.common.viewmodels;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.client.util.StringUtils;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.rx.common.CommonSubscribers;
import axis.android.sdk.service.model.AppConfig;
import axis.android.sdk.system.services.log.AxisLogger;
import axis.android.sdk.system.services.net.NetworkDetector;
import axis.android.sdk.system.services.net.NetworkState;

import br.jalvenex.android.config.model.ConfigUtil;
import br.jalvenex.play.configuration.ConfigurationInteractor;
import br.jalvenex.play.ui.databinding.JalvenexViewModel;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;

/**
 * Holds the app configuration and online-state streams; every subscription it makes goes into
 * compositeSubscription.
 */
public class BaseConfigurationViewModel extends JalvenexViewModel {

    private final NetworkDetector networkDetector;
    private final ConfigurationInteractor configurationInteractor;

    /**
     * A PublishSubject does not replay, so a subscriber only sees configurations published after
     * it subscribes.
     */
    private PublishSubject<AppConfig> appConfigPublishSubject = PublishSubject.create();
    private PublishSubject<Boolean> networkPublishSubject = PublishSubject.create();
    private Subscription networkDetectionSubscription;

    public BaseConfigurationViewModel(NetworkDetector networkDetector, ConfigurationInteractor configurationInteractor) {
        this.networkDetector = networkDetector;
        this.configurationInteractor = configurationInteractor;
    }

    @Override
    public Observable<Void> init() {
        return Observable.empty();
    }

    /**
     * Publishes the stored app configuration, or reloads it if there is none.
     */
    public void loadConfiguration() {
        // A cached configuration is published at once with no network call; a reload happens only
        // when the model or its app config is null.
        Optional.ofNullable(configurationInteractor.getConfigModel())
                .map(ConfigModel::getAppConfig)
                .executeIfPresent(this::publishNewConfiguration)
                .executeIfAbsent(this::reloadConfiguration);
    }

    /**
     * Reloads the configuration and publishes the result.
     */
    private void reloadConfiguration() {
        // doOnError comes before consumeError so pushThrowable sees the failure before that
        // transformer handles it.
        compositeSubscription.add(configurationInteractor.loadConfiguration(true)
                .doOnNext(this::publishNewConfiguration)
                .doOnError(this::pushThrowable)
                .compose(AppTransformers.consumeError())
                .compose(AppTransformers.setSchedulers())
                .subscribe(CommonSubscribers.doNothingOnError()));
    }

    /**
     * Publish a new configuration obtained by configuration interactor.
     */
    private void publishNewConfiguration(AppConfig appConfig) {
        appConfigPublishSubject.onNext(appConfig);
    }

    /**
     * Subscribe for the observable which returns a new configuration loaded.
     *
     * @return - An observable with subscribers wanting for a load for configuration
     */
    public Observable<AppConfig> onConfigurationLoaded() {
        return appConfigPublishSubject.asObservable();
    }

    /**
     * Subscribe for the observable which returns the network state
     *
     * @return - An observable emitting the online state when it changes
     */
    public Observable<Boolean> onOnlineStateChange() {
        // Repeated equal states are dropped before SkipFirstOnlineOperator is applied.
        return networkPublishSubject.asObservable()
                .compose(AppTransformers.setSchedulers())
                .distinctUntilChanged()
                .lift(new SkipFirstOnlineOperator());
    }

    /**
     * Starts checking for network state.
     */
    public void startNetworkDetection() {
        // The detector is started, with the ping URL when one is configured, before its state
        // stream is subscribed.
        startDetector();
        networkDetectionSubscription = networkDetector.getState()
                .distinctUntilChanged()
                .compose(AppTransformers.setSchedulers())
                .subscribe(this::handleNetworkDialog,
                        e -> AxisLogger.instance().e("Network.detection.error", e.getMessage()));
        // The field keeps a handle so stopNetworkDetection can remove this one subscription
        // without clearing the others.
        compositeSubscription.add(networkDetectionSubscription);
    }

    /**
     * Publishes the online state of a network change.
     */
    private void handleNetworkDialog(NetworkState networkState) {
        networkPublishSubject.onNext(networkState.isOnline());
    }

    /**
     * Starts detector, with the configured ping url if there is one.
     */
    private void startDetector() {
        // A null or StringUtils.isNull URL falls back to the detector's default start.
        Optional.ofNullable(getPingUrl())
                .when(url -> !StringUtils.isNull(url))
                .executeIfPresent(url -> networkDetector.start(url))
                .executeIfAbsent(() -> networkDetector.start());
    }

    private String getPingUrl() {
        // Each step tolerates null, so a missing interactor, config model, app config or general
        // section yields null.
        return Optional.ofNullable(configurationInteractor)
                .map(ConfigurationInteractor::getConfigModel)
                .map(ConfigModel::getAppConfig)
                .map(AppConfig::getGeneral)
                .map(general -> ConfigUtil.getCustomConfigFieldStringValue(general, "tvConnectionPingURL"))
                .orElse(null);
    }

    /**
     * Stops network detection and the detector.
     */
    public void stopNetworkDetection() {
        // Unsubscribes only while still active, but the detector is stopped in every case, even if
        // detection never started.
        Optional.ofNullable(networkDetectionSubscription)
                .when(subscription -> !subscription.isUnsubscribed())
                .executeIfPresent(subscription -> {
                    subscription.unsubscribe();
                    compositeSubscription.remove(subscription);
                })
                .always(() -> {
                    networkDetector.stop();
                });
    }
}
