/*
 * Content provider that lets any process of the app ask for background work or read and set sync
 * locks by writing to a URI. onCreate registers six paths under the
 * "<package>.VirtuosoWorkManager" authority, and update picks the work from the matched path and
 * the passed values. insert goes through the same update path, while query answers only sync-lock
 * reads. The lock map lives in the provider's memory, so locks last only as long as the provider's
 * process.
 */
package com.briridor.virtuososdk.manager;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.briridor.virtuososdk.autodownload.PlaylistWorker;
import com.briridor.virtuososdk.backplane.ScheduledRequestWorker;
import com.briridor.virtuososdk.utility.CommonUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The engine's work scheduling provider, "&lt;package&gt;.VirtuosoWorkManager". Any process of
 * the app writes here to have background work queued in the app's WorkManager: backplane syncs
 * (now or as a reminder), the download end permission and downloads removed requests, the expiry
 * check and the playlist pass. It also keeps the sync locks by request hash.
 */
public class VirtuosoWorkManager extends ContentProvider {

    public static final int SYNC_LOCK = 1;
    public static final int BACKPLANE_SYNC = 2;
    public static final int END_PERMISSION = 3;
    public static final int DOWNLOADS_REMOVED = 4;
    public static final int EXPIRY = 5;
    public static final int PLAYLIST_PROCESS = 6;

    public final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Maps a request hash to whether its sync is locked; a concurrent map because provider calls
     * can arrive on several binder threads at once.
     */
    public final Map<String, Boolean> syncLocks = new ConcurrentHashMap<>();

    @Override
    public boolean onCreate() {
        // The authority is built from the running package, so each app that embeds the engine gets
        // its own provider name and its own paths.
        String authority = getContext().getPackageName() + ".VirtuosoWorkManager";
        matcher.addURI(authority, "sync_lock", SYNC_LOCK);
        matcher.addURI(authority, "backplane_sync", BACKPLANE_SYNC);
        matcher.addURI(authority, "end_permission", END_PERMISSION);
        matcher.addURI(authority, "downloads_removed", DOWNLOADS_REMOVED);
        matcher.addURI(authority, "expiry", EXPIRY);
        matcher.addURI(authority, "playlist_process", PLAYLIST_PROCESS);
        return true;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Release info is set up before any branch schedules work that may depend on it.
        CommonUtil.initReleaseInfo(getContext().getApplicationContext());
        // runNow is false when values is null or the key is missing or not a boolean; only the
        // expiry branch uses it.
        boolean runNow = values != null && Boolean.TRUE.equals(values.getAsBoolean("run_now"));
        switch (matcher.match(uri)) {
            case SYNC_LOCK:
                // values must not be null here. A missing or false "lock" stores false, which
                // query reports as 0, the same as an unknown hash.
                syncLocks.put(values.getAsString("hash"), Boolean.TRUE.equals(values.getAsBoolean("lock")));
                return 1;
            case BACKPLANE_SYNC:
                // A null, missing or negative interval schedules a single sync with backoff under
                // "RUN_SYNC"; an interval of 0 or more is handed to scheduleSyncWork, so an
                // interval of 3600 reaches it unchanged.
                Long interval = values.getAsLong("sync_interval");
                if (interval == null || interval < 0) {
                    ScheduledRequestWorker.scheduleWithBackoff(getContext(), "RUN_SYNC");
                } else {
                    ScheduledRequestWorker.scheduleSyncWork(getContext(), interval);
                }
                return 1;
            case END_PERMISSION:
                ScheduledRequestWorker.scheduleWithBackoff(getContext(), "END_PERMISSION");
                return 1;
            case DOWNLOADS_REMOVED:
                ScheduledRequestWorker.scheduleWithBackoff(getContext(), "REMOVED");
                return 1;
            case EXPIRY:
                if (runNow) {
                    // Expiry work is queued only on request, but the change is announced either
                    // way.
                    ExpiryWorker.enqueueExpiryWork();
                }
                // Observers of the expiry URI hear about every write to it, including writes that
                // queue no work.
                getContext().getContentResolver().notifyChange(uri, null);
                return 1;
            case PLAYLIST_PROCESS:
                // The startup flag is false when values is null or the key is missing.
                PlaylistWorker.enqueueProcessing(getContext(), values != null && Boolean.TRUE.equals(values.getAsBoolean("startup")));
                return 1;
            default:
                // A URI that matches no registered path fails the call instead of returning 0.
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /**
     * The sync lock of a request hash: one row with its "lock" flag.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Anything other than a sync-lock query with the hash as the first selection argument
        // returns null rather than an empty cursor.
        if (matcher.match(uri) != SYNC_LOCK || selectionArgs == null || selectionArgs.length == 0) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{"hash", "lock"});
        Boolean lock = syncLocks.get(selectionArgs[0]);
        // The lock is returned as 1 or 0. For a hash "h1" stored as locked, the row is ("h1", 1);
        // for an unknown hash, ("h1", 0).
        cursor.addRow(new Object[]{selectionArgs[0], lock != null && lock ? 1 : 0});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // An insert runs the same work as an update, and the passed URI is returned as the new
        // row's URI.
        update(uri, values, null, null);
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Nothing is stored that can be deleted, so every delete reports zero rows.
        return 0;
    }
}
