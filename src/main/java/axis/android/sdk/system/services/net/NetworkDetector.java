/*
 * Watches connectivity through two streams that start() subscribes to. Android connectivity
 * changes go through processChange, which turns them into a NetworkType on relayType. HTTP probes
 * of a host, run by SocketlessConnectivityStrategy, go through processMode into a NetworkState on
 * relayState, which callers read from getState(). Both subscriptions live in one
 * CompositeSubscription, and whether it is empty decides whether start() does anything. stop()
 * clears it, so start() can run again afterwards. hasOnlineNetwork() and getCurrentNetworkType()
 * give one-off answers on subscription and work without start().
 */
package axis.android.sdk.system.services.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.URLUtil;

import axis.android.sdk.objects.validation.Preconditions;
import axis.android.sdk.system.services.log.AxisLogger;
import axis.android.sdk.system.services.log.Logger;

import com.github.pwittchen.reactivenetwork.library.Connectivity;
import com.github.pwittchen.reactivenetwork.library.ReactiveNetwork;
import com.github.pwittchen.reactivenetwork.library.internet.observing.error.DefaultErrorHandler;
import com.jakewharton.rxrelay.PublishRelay;

import rx.Observable;
import rx.Single;
import rx.subscriptions.CompositeSubscription;

public class NetworkDetector {

    private final String TAG = getClass().getSimpleName();

    private final PublishRelay<NetworkState> relayState;
    private final PublishRelay<NetworkType> relayType;
    private final Context context;
    /**
     * Holds both running streams; being non-empty is what marks the detector as started.
     */
    private CompositeSubscription subscriptions;


    public NetworkDetector(Context context, Logger loggerService) {
        this.context = context;
        this.relayState = PublishRelay.create();
        this.relayType = PublishRelay.create();
        relayType.doOnError(t -> loggerService.e("Network.Relay.Type", t.getMessage()));
        relayState.doOnError(t -> loggerService.e("Network.Relay.State", t.getMessage()));
        subscriptions = new CompositeSubscription();
    }

    /**
     * The probe runs when each subscriber subscribes, not when this is called, and it blocks that
     * subscriber's thread until the probe finishes.
     */
    public Observable<Boolean> hasOnlineNetwork() {
        return Observable.defer(() -> Observable.just(isOnline()));
    }

    private boolean isOnline() {
        // Probes the default host with 10000 ms for the connect timeout and again for the read
        // timeout.
        return new SocketlessConnectivityStrategy().isHostReachable(new SocketlessConnectivityStrategy().getDefaultPingHost(), 10000);
    }

    public void start() {
        start(new SocketlessConnectivityStrategy().getDefaultPingHost());
    }

    public void start(String host) {
        Preconditions.checkNotNull(host, "host should not be null");
        Preconditions.checkArgument(URLUtil.isValidUrl(host), "host should be a valid url");

        // A second start() is a no-op until stop() empties the composite, so the two streams are
        // never subscribed twice.
        if (!subscriptions.hasSubscriptions()) {
            AxisLogger.instance().d(TAG, "start: ");
            subscriptions.add(ReactiveNetwork
                    .observeNetworkConnectivity(context)
                    .subscribe(this::processChange));
            // First probe after 5000 ms, then one every 5000 ms, each with a 10000 ms timeout; the
            // strategy emits only changes of reachability.
            subscriptions.add(ReactiveNetwork
                    .observeInternetConnectivity(
                            new SocketlessConnectivityStrategy(),
                            5000,
                            5000,
                            host,
                            80,
                            10000,
                            new DefaultErrorHandler()
                    )
                    .subscribe(this::processMode));

        }
    }

    public Single<NetworkType> getCurrentNetworkType() {
        // Reads the connectivity at subscription time; processChange also pushes the result to
        // relayType as a side effect.
        return Single.defer(() -> Single.just(processChange(Connectivity.create(context))));
    }

    public void stop() {
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            AxisLogger.instance().d(TAG, "stop: ");
            // clear() unsubscribes both streams but leaves the composite usable, which a later
            // start() relies on.
            subscriptions.clear();
        }
    }

    private void processMode(Boolean hasInternet) {
        if (!hasInternet) {
            relayState.call(NetworkState.offline());
        } else {
            relayState.call(NetworkState.online());
        }
    }

    /**
     * DISCONNECTED gives NONE and emits it. A connected or connecting mobile or Wi-Fi network
     * gives MOBILE or WIFI. Any other type, such as ethernet, returns NONE and emits nothing.
     */
    private NetworkType processChange(Connectivity connectivity) {
        NetworkType networkType = NetworkType.NONE;
        if (connectivity.getState() == NetworkInfo.State.DISCONNECTED) {
            relayType.call(NetworkType.NONE);
            return networkType;
        }
        if (connectivity.getType() == ConnectivityManager.TYPE_MOBILE) {
            networkType = NetworkType.MOBILE;
            relayType.call(NetworkType.MOBILE);
        } else if (connectivity.getType() == ConnectivityManager.TYPE_WIFI) {
            networkType = NetworkType.WIFI;
            relayType.call(NetworkType.WIFI);
        }
        return networkType;
    }

    public Observable<NetworkState> getState() {
        // The relay is a PublishRelay, so a subscriber sees only states emitted after it
        // subscribes and gets no current value.
        return relayState.distinctUntilChanged();
    }

}
