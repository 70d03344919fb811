/*
 * Immutable online/offline flag, created only through the online() and offline() factories.
 */
package axis.android.sdk.system.services.net;

public class NetworkState {
    private final boolean isOnline;

    private NetworkState(final boolean isOnline) {
        this.isOnline = isOnline;
    }

    public static NetworkState online() {
        return new NetworkState(true);
    }

    public static NetworkState offline() {
        return new NetworkState(false);
    }

    public boolean isOnline() {
        return isOnline;
    }
}
