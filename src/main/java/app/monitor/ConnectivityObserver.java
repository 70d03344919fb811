package app.monitor;

import android.content.Context;

public interface ConnectivityObserver {
    /**
     * Registers a listener to receive connectivity status changes
     * @param listener the object to be notified
     */
    void addListener(ConnectivityListener listener);

    /**
     * De-registers a listener from receiving connectivity status changes
     * @param listener the object listening
     */
    void removeListener(ConnectivityListener listener);

    /**
     * Releases monitor resources
     */
    void release();

    /**
     * ConnectivityMonitor returns null when the connectivity service is unavailable.
     */
    ConnectivityStatus currentStatus(Context context);

    interface ConnectivityListener {
        /**
         * noConnectivity comes from the broadcast extra and is false when that extra is absent.
         */
        void onConnectivityChange(ConnectivityStatus status, boolean noConnectivity);
    }

    interface ConnectivityStatus {
        android.net.NetworkInfo.State getState();

        /** ConnectivityManager's network type (TYPE_WIFI, TYPE_MOBILE ...). */
        int getType();

        boolean isAvailable();

        boolean isConnected();
    }
}
