/*
 * Adapts an Android NetworkInfo to ConnectivityStatus by forwarding each getter to the wrapped
 * object. fromInfo maps a null NetworkInfo to a null status, so callers must null-check its
 * result. The constructor does not check, so wrapping null directly makes every getter throw
 * NullPointerException.
 */
package app.monitor;

import android.net.NetworkInfo;

/**
 * Wrapper for NetworkInfo
 */

public class NetworkInfoWrapper implements ConnectivityObserver.ConnectivityStatus {

    public NetworkInfo networkInfo;

    public NetworkInfoWrapper(NetworkInfo netInfo) {
        networkInfo = netInfo;
    }

    public static ConnectivityObserver.ConnectivityStatus fromInfo(NetworkInfo networkInfo) {
        if (networkInfo != null) {
            return new NetworkInfoWrapper(networkInfo);
        }
        return null;
    }

    @Override
    public NetworkInfo.State getState() {
        return networkInfo.getState();
    }

    @Override
    public int getType() {
        return networkInfo.getType();
    }

    @Override
    public boolean isAvailable() {
        return networkInfo.isAvailable();
    }

    @Override
    public boolean isConnected() {
        return networkInfo.isConnected();
    }
}
