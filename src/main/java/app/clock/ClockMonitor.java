/*
 * Registers itself for the platform's time-set and time-zone-change broadcasts between start() and
 * stop(). On each broadcast it passes the client package name and the asset store to ExpiryWorker,
 * so the next expiry is scheduled from the new clock.
 */
package app.clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.download.api.EngineSettings;
import app.download.api.SettingsRegistry;
import app.service.ContentAssetStore;

import com.briridor.virtuososdk.manager.ExpiryWorker;
import com.briridor.virtuososdk.utility.CommonUtil;

/**
 * Follows the device clock: when the wall clock or the time zone is set, the expiry of the
 * downloaded assets is checked again.
 */
public final class ClockMonitor extends BroadcastReceiver {
    public final Context context;
    public final SettingsRegistry registry;
    public final EngineSettings settings;
    public final ContentAssetStore assetStore;

    /**
     * Only stores the references; nothing is registered until start() is called.
     */
    public ClockMonitor(Context context, SettingsRegistry registry, EngineSettings settings, ContentAssetStore assetStore) {
        this.context = context;
        this.registry = registry;
        this.settings = settings;
        this.assetStore = assetStore;
    }

    /**
     * Each start() must be paired with one stop(). Calling stop() without a prior start() makes
     * the platform's unregisterReceiver throw IllegalArgumentException.
     */
    public void start() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        context.registerReceiver(this, filter);
    }

    public void stop() {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Uses the context the broadcast arrived with, not the stored one; the final false is
        // passed to the scheduler as it is.
        ExpiryWorker.scheduleNextExpiry(context, CommonUtil.getClientPackageName(context), assetStore, false);
    }
}
