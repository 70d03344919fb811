package app.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

/**
 * The download settings that the backplane's feature flags change: wifi-only downloading (kept
 * in the shared preferences "VirtuosoDownloadSettings") and the queue's pending and active
 * counts it is weighed against (read from the provider's queue).
 */
public class DownloadSettings {
    public static final String PREFS = "VirtuosoDownloadSettings";

    public final Context context;
    public final String authority;
    public boolean pendingWifiOnly;

    public DownloadSettings(Context context, String authority) {
        this.context = context;
        this.authority = authority;
        this.pendingWifiOnly = isWifiOnly();
    }

    public boolean isWifiOnly() {
        return context != null && context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("wifiOnly", false);
    }

    public DownloadSettings setWifiOnly(boolean wifiOnly) {
        pendingWifiOnly = wifiOnly;
        return this;
    }

    public void commit() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putBoolean("wifiOnly", pendingWifiOnly).apply();
    }

    /** Assets in the download queue. */
    public int getPendingCount() {
        return count(Uri.parse("content://" + authority + "/queue/queuedAssets"), null);
    }

    /** Whether a queued asset is downloading now (download status 1). */
    public boolean hasActiveDownloads() {
        return count(Uri.parse("content://" + authority + "/queue/queuedAssets"), "downloadStatus=1") > 0;
    }

    public int count(Uri uri, String where) {
        Cursor c = null;
        try {
            c = context.getContentResolver().query(uri, new String[]{"_id"}, where, null, null);
            return c == null ? 0 : c.getCount();
        } catch (Exception e) {
            return 0;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }
}
