/*
 * Watches Android connectivity broadcasts and passes each change on to registered listeners. The
 * receiver is registered with the stored Context when a listener is added to an empty list. It is
 * unregistered when removeListener empties the list or release is called. onReceive turns each
 * broadcast into a ConnectivityStatus and hands it, with the no-connectivity flag, to every
 * listener on a new thread. Every change to the listener list and the notification loop
 * synchronize on the monitor instance.
 */
package app.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public final class ConnectivityMonitor extends BroadcastReceiver implements ConnectivityObserver {

    /**
     * The list is empty exactly when the receiver should not be registered; addListener skips null
     * and duplicate entries.
     */
    public List<ConnectivityListener> listeners = null;
    public Context context;

    @Override
    public synchronized void removeListener(ConnectivityListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            try {
                // unregisterReceiver throws when the receiver is not registered, for example after
                // release, so a failure here is only logged.
                context.unregisterReceiver(this);
            } catch (Exception e) {
                CnCLogger.Log.i("Issue in releasing Connectivity monitor");
            }
        }
    }

    @Override
    public ConnectivityStatus currentStatus(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return null;
        }
        // getActiveNetworkInfo returns null when no network is active, and that null is passed to
        // fromInfo as is.
        return NetworkInfoWrapper.fromInfo(connectivityManager.getActiveNetworkInfo());
    }

    /**
     * Construct a new instance of a connectivity monitor
     *
     * @param context the Context used to access system services
     */
    public ConnectivityMonitor(Context context) {
        super();
        listeners = new ArrayList<>();
        this.context = context;
    }

    public synchronized void addListener(ConnectivityListener listener) {
        // Registration comes before the null and duplicate checks, so it depends only on the list
        // being empty at the time of the call.
        if (listeners.isEmpty()) this.context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        if (null != listener && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void finalize() throws Throwable {
        listeners.clear(); // clear references
        super.finalize();
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {

            // When the extra is missing, the flag defaults to false, so connectivity is assumed.
            boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            final ConnectivityStatus status = NetworkInfoWrapper.fromInfo(info);

            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                NetworkInfoWrapper wrapper = (NetworkInfoWrapper) status;
                CnCLogger.Log.d("Monitor Connectivity " + wrapper.getState().name() + " type: " + wrapper.getType() + " connected: " + wrapper.isConnected() + " available: " + wrapper.isAvailable());
            }

            // A final copy that the anonymous Runnable can capture.
            final boolean fnoConnectivity = noConnectivity;
            // Listeners are called on a new thread for each broadcast. Holding the monitor lock
            // keeps other threads from changing the list; the loop walks a copy of it.
            Runnable notifier = new Runnable() {
                @Override
                public void run() {
                    synchronized (ConnectivityMonitor.this) {
                        for (ConnectivityListener listener : new ArrayList<>(listeners)) {
                            if (null != listener) {
                                listener.onConnectivityChange(status, fnoConnectivity);
                            }
                        }
                    }
                }
            };
            // onReceive runs on the main thread by default, so listener callbacks run elsewhere.
            // Because each broadcast gets its own thread, two quick broadcasts may reach listeners
            // in either order.
            Thread t = new Thread(notifier);
            t.start();
        }
    }

    public synchronized void release() {
        try {
            // Clearing the list means a later addListener sees it empty and registers the receiver
            // again.
            listeners.clear();
            context.unregisterReceiver(this);
        } catch (Exception e) {
            CnCLogger.Log.i("Issue in releasing Connectivity monitor");
        }
    }
}
