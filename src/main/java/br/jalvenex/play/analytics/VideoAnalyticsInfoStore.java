/*
 * Holds the context that video analytics reads: network type and device ID loaded by init, an item
 * summary set by the caller, and reads passed through to the authentication flow context and a
 * stored token. init must be subscribed and must have emitted before getNetworkType or getDeviceId
 * are called, because both fail their precondition while the fields are null. clear empties all
 * three cached values and drops any held subscription, so init is needed again afterwards.
 */
package br.jalvenex.play.analytics;

import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.objects.validation.Preconditions;
import axis.android.sdk.service.model.Account;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.ProfileDetail;
import axis.android.sdk.system.services.net.NetworkDetector;

import br.jalvenex.android.account.token.TokenService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.authentication.flow.v2.AuthenticationState;
import br.jalvenex.play.devices.services.DeviceInformationService;

import rx.Observable;
import rx.Subscription;

public class VideoAnalyticsInfoStore {

    private final AuthenticationFlow authenticationFlow;
    private final NetworkDetector networkDetector;
    private final DeviceInformationService deviceInformationService;
    private final TokenService tokenService;
    private ItemSummary itemSummary;
    private String networkType;
    private String deviceId;

    private Subscription subscription;

    public VideoAnalyticsInfoStore(AuthenticationFlow authenticationFlow,
                                   NetworkDetector networkDetector,
                                   DeviceInformationService deviceInformationService,
                                   TokenService tokenService) {
        this.authenticationFlow = authenticationFlow;
        this.networkDetector = networkDetector;
        this.deviceInformationService = deviceInformationService;
        this.tokenService = tokenService;
    }

    /**
     * The Rx chain is lazy, so nothing is fetched or stored until it is subscribed; zip waits for
     * both the network type and the device information before storing them.
     */
    public Observable<Void> init() {
        return Observable.zip(
                networkDetector.getCurrentNetworkType().toObservable(),
                deviceInformationService.getDeviceInformation().toObservable(),

                (networkType, deviceInformation) -> {
                    this.networkType = networkType.toString();
                    this.deviceId = deviceInformation.getDeviceId();

                    return Observable.empty();
                })
                .compose(AppTransformers.setSchedulers())
                .compose(AppTransformers.consumeError())
                .compose(AppTransformers.mapToVoid());
    }

    /**
     * Read fresh from the token service on each call under the "AuthProvider" key, so it does not
     * depend on init.
     */
    public String getOperatorId() {
        return tokenService.getTokenValue("AuthProvider");
    }

    public String getNetworkType() {
        Preconditions.checkNotNull(networkType, "Must call init first");
        return networkType;
    }

    public String getDeviceId() {
        Preconditions.checkNotNull(deviceId, "Must call init first");
        return deviceId;
    }

    /**
     * State, profile and account are read from the authentication flow's context on each call
     * rather than cached here.
     */
    public AuthenticationState getCurrentState() {
        return authenticationFlow.getContext().getCurrentState();
    }

    public void setItemSummary(ItemSummary itemSummary) {
        this.itemSummary = itemSummary;
    }

    public ProfileDetail getProfileDetail() {
        return authenticationFlow.getContext().getProfileDetail();
    }

    public Account getAccount() {
        return authenticationFlow.getContext().getAccount();
    }

    public ItemSummary getItemSummary() {
        return itemSummary;
    }

    public void clear() {
        itemSummary = null;
        networkType = null;
        deviceId = null;

        if (subscription != null
                && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
