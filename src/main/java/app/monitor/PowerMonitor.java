/*
 * The constructor reads the current battery state once; while any listener is held, the receiver
 * stays registered, and each broadcast compares the new state with the previous one so listeners
 * hear only real changes. The listener list is copy-on-write, so onReceive can iterate it while
 * add or remove run on another thread.
 */
package app.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the charger and battery level from the sticky battery broadcast and tells its listeners
 * of changes. Its type is the plugged source (0 on battery).
 */
public final class PowerMonitor extends BroadcastReceiver implements ConnectivityTracker {

    /**
     * Receives charger and battery level changes.
     */
    public interface PowerListener {
        void onPowerConnected();

        void onPowerDisconnected();

        void onBatteryLevelChanged(int level);
    }

    public final Context context;
    public final List<PowerListener> listeners = new CopyOnWriteArrayList<>();
    public int plugged = 0;
    public int batteryLevel = -1;

    public PowerMonitor(Context context) {
        this.context = context;
        // A null receiver only returns the current sticky intent without registering; if it
        // returns null, plugged stays 0 and the level stays -1.
        update(context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)));
    }

    /**
     * The receiver is registered with the first listener and released with the last one.
     */
    @Override
    public synchronized void addListener(PowerListener listener) {
        // Registering is done only on the empty-to-non-empty step, and the sticky intent is
        // delivered to onReceive right away, firing callbacks only if the state moved since
        // construction.
        if (listeners.isEmpty()) {
            context.registerReceiver(this, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public synchronized void removeListener(PowerListener listener) {
        // Unregisters only when this call removed the last listener.
        if (listeners.remove(listener) && listeners.isEmpty()) {
            release();
        }
    }

    @Override
    public synchronized void release() {
        // unregisterReceiver throws when the receiver isn't registered, so the catch lets release
        // run more than once.
        listeners.clear();
        try {
            context.unregisterReceiver(this);
        } catch (Exception e) {
            // not registered
        }
    }

    @Override
    public int getType() {
        return plugged;
    }

    @Override
    public boolean isConnected() {
        return plugged != 0;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean wasConnected = isConnected();
        int oldLevel = batteryLevel;
        update(intent);
        for (PowerListener listener : listeners) {
            // Both checks run for each listener against the snapshot taken before update, so every
            // listener gets the same transition.
            if (isConnected() != wasConnected) {
                if (isConnected()) {
                    listener.onPowerConnected();
                } else {
                    listener.onPowerDisconnected();
                }
            }
            if (batteryLevel != oldLevel) {
                listener.onBatteryLevelChanged(batteryLevel);
            }
        }
    }

    public void update(Intent intent) {
        if (intent == null) {
            return;
        }
        plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Integer percentage, e.g. level 37 with scale 50 gives 74; a missing level or a zero
        // scale gives -1.
        batteryLevel = level >= 0 && scale > 0 ? level * 100 / scale : -1;
    }
}
