/*
 * Keeps playlist and playlist-item rows in a content provider in step with downloads, implementing
 * PlaylistManager over a ContentResolver. refresh is the main path: it loads pending items, asks
 * queueAssetInPlaylists to find the next asset in every playlist holding each item through
 * findNextItem, hands the results to prepareNextDownloads, and clears the pending flag when that
 * succeeds. setAutoDownload retries failed items of playlists whose stored status is 2 and moves
 * each such playlist to ACTIVE or NO_ASSETS_REMAINING. setItemStatus and setItemPending copy a new
 * value into the in-memory item only after the provider reports a changed row. The asset manager
 * must be set through setAssetManager before any path that reaches findAsset.
 */
package app.playlist;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.briridor.virtuososdk.Common;
import com.briridor.virtuososdk.autodownload.PlaylistWorker;
import com.briridor.virtuososdk.client.AssetNoLongerAvailableException;
import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.IBackgroundProcessingManager;
import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.client.autodownload.IPlaylistAssetProvider;
import com.briridor.virtuososdk.client.autodownload.VirtuosoPlaylistAssetItem;
import com.briridor.virtuososdk.download.VirtuosoEngineStatus;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import app.backplane.settings.PlaylistItemTable;
import app.backplane.settings.PlaylistTable;
import app.download.api.PlaybackCursor;
import app.download.api.SegmentedAssetManager;
import app.download.api.SegmentedFileListener;
import app.download.api.playlist.PlaylistEntry;
import app.download.api.playlist.PlaylistManager;
import app.vending.AssetConverter;

public class PlaylistCache implements PlaylistManager {

    public final Context context;
    public final String authority;
    public final ContentResolver resolver;
    /**
     * Built once from the authority and reused by most item queries; a few methods rebuild the
     * same URI from the authority instead.
     */
    public final Uri itemsUri;
    public final SegmentedFileListener downloadQueue;
    public final PlaybackCursor clock;
    /**
     * -1 means no version-1 engine status has been seen yet, so onEngineStatus skips the time-gap
     * check on its first such call.
     */
    public long lastStatusMillis = -1;
    /**
     * Null until setAssetManager runs; findAsset dereferences it, so clearAll,
     * prepareNextDownloads and any other path that reaches findAsset need it set first.
     */
    public SegmentedAssetManager engine;

    public PlaylistCache(Context context, String authority, SegmentedFileListener downloadQueue, PlaybackCursor clock) {
        this.context = context;
        this.authority = authority;
        resolver = context.getContentResolver();
        itemsUri = AssetConverter.playlistItemsUri(authority);
        this.downloadQueue = downloadQueue;
        this.clock = clock;
    }

    /**
     * Processes pending playlist items and retries the failed items of the playlists
     */
    @Override
    public synchronized void refresh() {
        boolean pending = false;
        Cursor c = null;
        try {
            c = resolver.query(itemsUri, PlaylistItemTable.playlistItemColumns,
                    PlaylistItemTable.PlaylistItemSelections.pendingNotCancelledSelection,
                    null, null);
            // Only the row count matters here: any pending, not-cancelled row triggers a retry
            // pass over failed items before the pending items themselves are processed.
            pending = c != null && (c.getCount() > 0);
        } finally {
            if (c != null && !c.isClosed())
                c.close();
        }

        if (pending) {
            setAutoDownload(false);
        }

        // Repeats the same selection but builds a full PlaylistItem per row, each with its own
        // Playlist loaded from the provider.
        List<PlaylistItem> items = loadItems();
        if (items.size() > 0) {
            for (PlaylistItem item : items) {
                // The flag is rechecked because the inner loop below may already have cleared it
                // while handling an earlier item with the same asset name.
                if (item.pending) {
                    // True means the asset was handed on or sits in no playlist, so its pending
                    // flag can be dropped; false leaves it pending for a later refresh.
                    boolean pred = queueAssetInPlaylists(item);
                    if (pred) {
                        // Every loaded item sharing the asset name is cleared, so when one asset
                        // is in playlists A and B only the first of its two items calls
                        // queueAssetInPlaylists and the second fails the pending check above.
                        for (PlaylistItem pi : items) {
                            if (pi.assetName.equals(item.assetName)) {
                                // !pred is false inside this branch, so this writes pending=0 for
                                // the item's playlist and asset.
                                setItemPending(pi.playlist, pi, !pred);
                            }
                        }
                    }
                    // The retry pass runs after each pending item rather than once per refresh, so
                    // n pending items mean n reloads of the status-2 playlists.
                    setAutoDownload(false);
                }
            }
        }
    }

    /**
     * Returns one PlaylistItem per pending, not-cancelled row; each row costs two more queries
     * through loadPlaylist, one for the playlist row and one for its items. A null or empty query
     * result gives an empty list.
     */
    public final List<PlaylistItem> loadItems() {
        List<PlaylistItem> list = new ArrayList<PlaylistItem>();
        Cursor c = null;
        try {
            c = resolver.query(itemsUri, PlaylistItemTable.playlistItemColumns,
                    PlaylistItemTable.PlaylistItemSelections.pendingNotCancelledSelection,
                    null, null);
            if (c != null) {
                boolean valid = c.moveToFirst();
                while (valid) {
                    // loadPlaylist returns null when no playlist row has this queueName; the null
                    // cast is allowed and the item is still added with a null playlist.
                    String name = c.getString(c.getColumnIndex("queueName"));
                    Playlist q = (Playlist) loadPlaylist(name);
                    // PlaylistItem must read the current row in its constructor, because
                    // moveToNext advances the cursor and finally closes it.
                    list.add(new PlaylistItem(q, c, columnIndices(c)));
                    valid = c.moveToNext();
                }
            }
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return list;
    }

    /**
     * Returns null when no playlist row has this name. Otherwise the playlist cursor and a cursor
     * over its items go to the Playlist constructor, and both are closed in finally right after,
     * so Playlist cannot read from them later.
     */
    public app.download.api.playlist.Playlist loadPlaylist(String name) {
        Playlist q = null;
        Cursor items = null;
        Cursor c = null;
        try {
            c = resolver.query(AssetConverter.playlistsUri(authority),
                    PlaylistTable.playlistColumns,
                    "name=?",
                    new String[]{name},
                    null);

            if (c != null && (c.getCount() > 0)) {
                items = queryQueueItems(name);
                q = new Playlist(name, items, c);
            }
        } finally {
            if (items != null && !items.isClosed()) {
                items.close();
            }
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return q;
    }

    /**
     * Builds one Playlist per row matching the caller's selection, with c positioned on that row
     * when passed in, and opens and closes an item cursor per row. A null or empty result gives an
     * empty list.
     */
    public final List<app.download.api.playlist.Playlist> loadPlaylists(String selection, String[] selectionArgs) {
        List<app.download.api.playlist.Playlist> list = new ArrayList<app.download.api.playlist.Playlist>();
        Cursor c = null;
        try {
            c = resolver.query(AssetConverter.playlistsUri(authority),
                    PlaylistTable.playlistColumns,
                    selection,
                    selectionArgs,
                    null);
            if (c != null && (c.getCount() > 0)) {
                boolean valid = c.moveToFirst();
                while (valid) {
                    Cursor items = null;
                    try {
                        String name = c.getString(c.getColumnIndex("name"));
                        items = queryQueueItems(name);
                        list.add(new Playlist(name, items, c));
                    } finally {
                        // Closing here, inside the loop, releases each row's item cursor even if
                        // the Playlist constructor throws, instead of leaving it until the outer
                        // finally.
                        if (items != null && !items.isClosed()) {
                            items.close();
                        }
                    }
                    valid = c.moveToNext();
                }
            }
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return list;
    }

    /**
     * The caller owns the returned cursor and must close it; it is null if the provider query
     * returns null.
     */
    public final Cursor queryQueueItems(String name) {
        return resolver.query(itemsUri, PlaylistItemTable.playlistItemColumns,
                    "queueName=?",
                    new String[] {name}, null);
    }

    /**
     * Maps column names to fixed slots 0 to 10 read by PlaylistItem; slot 10 holds expired even
     * though it is filled before slot 7. getColumnIndex gives -1 for a column missing from the
     * projection.
     */
    public static int[] columnIndices(Cursor c) {
        int[] result = new int[11];
        result[0] = c.getColumnIndex("_id");
        result[1] = c.getColumnIndex("queueName");
        result[2] = c.getColumnIndex("assetId");
        result[3] = c.getColumnIndex("assetIndex");
        result[4] = c.getColumnIndex("complete");
        result[5] = c.getColumnIndex("pending");
        result[6] = c.getColumnIndex("deleted");
        result[10] = c.getColumnIndex("expired");
        result[7] = c.getColumnIndex("itemState");
        result[8] = c.getColumnIndex("pendingDate");
        result[9] = c.getColumnIndex("playbackDate");

        return result;
    }

    @Override
    public void clearAll() {
        // Deletes nothing: every item matched by createInProcessSelection gets itemState CREATED
        // when the engine already holds its asset and CREATE_FAILED otherwise, written row by row
        // through its _id.
        Cursor c = null;
        try {
            c = resolver.query(itemsUri, PlaylistItemTable.playlistItemColumns,
                    PlaylistItemTable.PlaylistItemSelections.createInProcessSelection,
                    null, null);
            if ((c != null) && (c.getCount() > 0)) {
                // The do-while depends on the count check above, which guarantees moveToFirst
                // lands on a row.
                c.moveToFirst();
                int aCol = c.getColumnIndex("assetId");
                int idCol = c.getColumnIndex("_id");
                do {
                    ContentValues cv = new ContentValues();

                    String assetId = c.getString(aCol);
                    int id = c.getInt(idCol);
                    // Each row calls findAsset, which needs the asset manager set; with engine
                    // still null this throws.
                    cv.put("itemState",
                            ((findAsset(assetId) != null)
                                ? Common.PlaylistItemStatus.CREATED.ordinal()
                                : Common.PlaylistItemStatus.CREATE_FAILED.ordinal()
                            ));
                    resolver.update(ContentUris.withAppendedId(itemsUri,  id), cv, null, null);
                } while (c.moveToNext());
            }
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
    }

    /**
     * gets an asset.
     * @param assetId the assetId
     * @return the asset or null
     */
    public final IEngVAsset findAsset(String assetId) {
        // Takes the first identifier returned by the group lookup for assetId and casts it; null
        // when the lookup returns null or an empty list.
        IEngVAsset a = null;
        List<IIdentifier> list = engine.findByGroup(assetId);
        if ((list != null) && (list.size() > 0)) {
            a = (IEngVAsset) list.get(0);
        }
        return a;

    }

    /**
     * Marks the playlist items of an asset as pending and deleted.
     * @param assetId the asset ID
     * @param playbackMillis playback date in seconds, or 0 for no date
     * @param isExpiredPlayQueue the state of the asset.
     */
    @Override
    public void addItem(String assetId, long playbackMillis, boolean isExpiredPlayQueue) {
        // A null asset id updates nothing and returns without error.
        if (assetId == null) {
            return;
        }

        ContentValues cv = new ContentValues();
        cv.put("pending", true);
        // pendingDate comes from the injected PlaybackCursor rather than from the system clock.
        cv.put("pendingDate", clock.currentTime());
        // The stored playbackDate is playbackMillis times 1000, so 1700 is stored as 1700000; zero
        // or a negative value leaves the column untouched.
        if (playbackMillis > 0) {
            cv.put("playbackDate", playbackMillis * 1000);
        }
        cv.put("deleted", 1);
        cv.put("expired", isExpiredPlayQueue);

        Uri uri = AssetConverter.playlistItemsUri(authority);
        // Only rows matched by createdAssetSelection with this asset id as its single argument
        // receive the pending, deleted and expired values.
        resolver.update(uri, cv, PlaylistItemTable.PlaylistItemSelections.createdAssetSelection, new String[] {assetId});
    }

    /**
     * Sets the playback date of all playlist items of an asset.
     * @return true if any item was updated
     */
    @Override
    public boolean hasItem(String assetId, long playbackDate) {
        // Unlike addItem, the value is stored unscaled and every row with this asset id is updated
        // whatever its state; an asset held by two playlists gives an update count of 2 and
        // returns true.
        ContentValues cv = new ContentValues();
        cv.put("playbackDate", playbackDate);
        boolean pred = resolver.update(itemsUri, cv,
                "assetId=?",
                new String[] {assetId}) > 0;
        return pred;
    }

    @Override
    public void sync() {
        // Sends true to the playlist worker; cancel and onEngineStatus send false.
        PlaylistWorker.notifyStartupChanged(context, true);
    }

    @Override
    public void cancel() {
        PlaylistWorker.notifyStartupChanged(context, false);
    }

    @Override
    public boolean clearAllPlaylists() {
        int p = 0;

        // Items are deleted before playlists. The returned flag reflects only the playlist delete,
        // so removing items while the playlist table is already empty still returns false.
        p = resolver.delete(AssetConverter.playlistItemsUri(authority), null, null);
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            CnCLogger.Log.d("Clearing all playlists. Deleted " + p + " items");
        }
        // Clear all playlists.
        boolean b = false;
        p = resolver.delete(AssetConverter.playlistsUri(authority), null, null);
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            CnCLogger.Log.d("Clearing all playlists. Deleted " + p + " playlists");
        }
        if (p > 0) {
            b = true;
        }

        return b;
    }

    @Override
    public boolean updateItem(int id, ContentValues cv) {
        // Addresses a row of the playlists table, not the items table, by appending id, and
        // returns true when at least one row changed; setPlaylistStatus depends on this.
        android.net.Uri itemUri = ContentUris.withAppendedId(AssetConverter.playlistsUri(authority), id);
        int result = context.getContentResolver().update(itemUri, cv, null, null);
        return result > 0;
    }

    /**
     * Changes state of playlist item
     * @param e entry
     * @param status status
     * @return success boolean
     */
    @Override
    public boolean setItemStatus(PlaylistEntry e, Common.PlaylistItemStatus status)
    {
        int result = 0;
        // The entry must be a PlaylistItem, or the cast throws; its itemId selects the row.
        Uri itemUri = ContentUris.withAppendedId(AssetConverter.playlistItemsUri(authority), (((PlaylistItem) e).itemId));

        ContentValues cv = new ContentValues();
        cv.put("itemState", status.ordinal());
        result = context.getContentResolver().update(itemUri, cv, null, null);
        // The in-memory status changes on any positive count, but success is reported only when
        // exactly one row was updated.
        if (result > 0) {
            ((PlaylistItem)e).status = status;
        }
        return (result == 1);
    }

    @Override
    public void onEngineStatus(VirtuosoEngineStatus status) {
        if (status.version == 1)
        {
            // Notify the playlist worker when status updates are more than 30 seconds apart
            long latest = System.currentTimeMillis();
            // Example: statuses at 1000 ms and 32001 ms are 31001 ms apart, so the worker is
            // notified, while a gap of exactly 30000 ms is not. The stored time is replaced on
            // every version-1 call, so the gap is measured between consecutive version-1 statuses.
            long last = lastStatusMillis;
            lastStatusMillis = latest;
            if ((last != -1)
                    && ((latest - last) > 30000)) {
                PlaylistWorker.notifyStartupChanged(context, false);
            }
        }
    }
    /**
     * Retries the failed items of the playlists with status 2 and updates the status of each playlist
     * @param enable not used
     */
    @Override
    public void setAutoDownload(boolean enable) {
        List<app.download.api.playlist.Playlist> list =
                loadPlaylists("status=2", null);
        if (list.size() == 0) {
            return;
        }
        for (app.download.api.playlist.Playlist q : list) {
            //Put this playlist to active status if there are assets available to download
            boolean hasFailed = false;
            // Each entry whose a() is CREATE_FAILED and whose o() is false starts a forced search
            // for the next asset after it; a later qualifying entry can overwrite the status set
            // for an earlier one.
            for (PlaylistEntry entry : q.getItems())
                if (entry.a() == Common.PlaylistItemStatus.CREATE_FAILED && !entry.o()) {
                    hasFailed = true;
                    boolean hasAdded = false;
                    // The bound is the playlist's item count, so an entry gets at most that many
                    // attempts. A failed prepare retries findNextItem from the same entry, while
                    // finding no next item or getting no prepared downloads ends the attempts.
                    for (int i = 0; i < q.getPlaylistItems().size(); i++) {
                        Playlist playlist  = (Playlist)q;
                        // force=true skips the eligibility checks, so playlists in any status are
                        // searched; a null result also increments the playlist's pendingCount.
                        PlaylistDownload d = findNextItem(playlist, entry, true);
                        if (d == null) {
                            break;
                        }
                        // A single-entry map keyed by asset id fits the input prepareNextDownloads
                        // expects.
                        HashMap<String, PlaylistDownload> map = new HashMap<>();
                        map.put(d.assetId, d);
                        ProcessResult result = prepareNextDownloads(map);
                        if (result.failed) {
                            continue;
                        }
                        if ((result.items != null) && (result.items.size() != 0)) {
                            notifyNextDownloads(result.items, true);
                        }
                        else {
                            break;
                        }
                        hasAdded = true;
                        // ACTIVE is written only after downloads were notified, and the loop then
                        // stops for this entry.
                        setPlaylistStatus(playlist, Common.PlaylistStatus.ACTIVE);
                        break;
                    }
                    // No attempt added a download, so the playlist is marked as having no assets
                    // left.
                    if (!hasAdded) {
                        setPlaylistStatus((Playlist)q, Common.PlaylistStatus.NO_ASSETS_REMAINING);
                    }
                }
            // A playlist with no qualifying failed entry is also marked NO_ASSETS_REMAINING.
            if (!hasFailed) {
                setPlaylistStatus((Playlist)q, Common.PlaylistStatus.NO_ASSETS_REMAINING);
            }
        }
    }

    public final boolean setPlaylistStatus(Playlist q, Common.PlaylistStatus state) {
        // The in-memory status changes before the provider update and is kept even if the update
        // changes no row; the return value reports only the update.
        q.status = state;
        ContentValues cv = new ContentValues();
        cv.put("status", state.ordinal());
        return updateItem(q.id, cv);
    }

    /**
     * Marks the playlist items of an asset as download complete
     * @param assetId assetid
     * @param fileId value stored in the complete column
     */
    @Override
    public void removeItem(String assetId, long fileId) {

        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
            CnCLogger.Log.i("updating download complete for playlist items with assetId: " + assetId);
        }
        Cursor c = null;
        try {
            // Matches every item row holding the asset, in any playlist, and each of them gets
            // complete set to fileId.
            c = resolver.query(itemsUri, PlaylistItemTable.playlistItemColumns,
                    "assetId=?",
                    new String[]{assetId}, null);
            if ((c != null) && (c.getCount() > 0)) {


                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                    CnCLogger.Log.i("Marking " + c.getCount() + " playlist items as download complete for assetId: " + assetId);
                }

                // Record that this asset has successfully been downloaded.
                boolean valid = c.moveToFirst();
                while (valid) {
                    long id = c.getLong(c.getColumnIndex("_id"));
                    // The stored itemState must be a valid PlaylistItemStatus ordinal; an
                    // out-of-range value makes the values() lookup throw
                    // ArrayIndexOutOfBoundsException.
                    Common.PlaylistItemStatus state = Common.PlaylistItemStatus.values()[c.getInt(c.getColumnIndex("itemState"))];
                    String queueName = c.getString(c.getColumnIndex("queueName"));

                    ContentValues cv = new ContentValues();
                    cv.put("complete", fileId);
                    // A row that is not yet CREATED is moved to CREATED in the same update that
                    // records completion.
                    if (state != Common.PlaylistItemStatus.CREATED) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                            StringBuilder message = new StringBuilder();
                            message.append("Found PlaylistItem not marked created. Marking as Created now. AssetId: ")
                                    .append(assetId).append( " state: ");

                            // The state is named after the playlist status with the same ordinal
                            Common.PlaylistStatus[] all = Common.PlaylistStatus.values();
                            // When no PlaylistStatus shares the ordinal, the log shows
                            // Unrecognised instead of a name.
                            boolean done = false;
                            for (Common.PlaylistStatus s : all) {
                                if (s.ordinal() == state.ordinal()) {
                                    message.append(s.name());
                                    done = true;
                                    break;
                                }
                            }
                            if (!done) {
                                message.append("Unrecognised");
                            }
                            CnCLogger.Log.i(message.toString());
                        }
                        cv.put("itemState", Common.PlaylistItemStatus.CREATED.ordinal());
                    }
                    // One update per row through its _id, carrying complete and, when needed,
                    // itemState.
                    resolver.update(ContentUris.withAppendedId(itemsUri, id), cv, null, null);
                    valid = c.moveToNext();
                }
            }
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
    }

    public boolean queueAssetInPlaylists(PlaylistItem item) {
        // Returns true when the asset is in no playlist or when prepared downloads were notified;
        // false when all three tries fail or a prepare yields no downloads.
        boolean result = false;

        int tries = 0;
        // A try repeats only when prepareNextDownloads reports failure, and each repeat reloads
        // the playlists so it reads the item statuses that failure wrote.
        while (tries < 3) {
            tries++;
            HashMap<String, PlaylistDownload> downloads = null;
            // The subquery selects every playlist whose name appears as queueName on an assetQueue
            // row for this asset.
            List<app.download.api.playlist.Playlist> lists = loadPlaylists(
                "name IN(SELECT queueName FROM assetQueue WHERE assetId=?)",
                new String[] {item.assetName});

            for (app.download.api.playlist.Playlist p : lists) {
                Playlist playlist = (Playlist)p;
                // force=false applies the eligibility rules, so a playlist that is not ACTIVE adds
                // nothing.
                PlaylistDownload d = findNextItem(playlist, item, false);
                if (d != null) {
                    if (downloads == null) {
                        downloads = new HashMap<String, PlaylistDownload>();
                    }
                    // Playlists whose next asset is the same are merged: if A and B both lead to
                    // asset x, the map ends with one entry for x that lists A and B and their
                    // items for x.
                    PlaylistDownload d2 = downloads.get(d.assetId);
                    if (d2 != null) {
                        // A fresh result from findNextItem lists only the playlist it was built
                        // from, so this loop adds at most that one playlist.
                        for (Playlist q : d.playlists) {
                            if (d2.playlists.contains(q) == false) {
                                d2.playlists.add(q);
                                d2.items.add(d2.findItem(q));
                            }
                        }
                    }
                    else {
                        downloads.put(d.assetId, d);
                    }
                }
            }
            // No playlist produced a next asset, so the item counts as handled and refresh clears
            // its pending flag.
            if (downloads == null) {

                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                    CnCLogger.Log.i("Asset is not in any playlists: " + item.assetName);
                }
                return true;
            }
            else {
                ProcessResult pr = prepareNextDownloads(downloads);
                if (pr.failed) {
                    continue;
                }
                if ((pr.items != null) && (pr.items.size() != 0)) {
                    notifyNextDownloads(pr.items, false);
                    result = true;
                }
            }
            /** finished */
            break;
        }
        return result;
    }

    /**
     * Requests the next assets from the playlist asset provider. Assets that are already downloaded are marked
     * complete, failures update the status of the matching playlist items.
     * @return the processing result
     */
    public final ProcessResult prepareNextDownloads(Map<String, PlaylistDownload> downloads) {
        // Returns failed=false with null items when the map is empty or when the background
        // manager or its playlist provider is missing, so callers treat those cases as done and do
        // not retry.
        ProcessResult result = new ProcessResult();
        if (downloads.size() == 0) {
            return result;
        }

        IBackgroundProcessingManager background = CommonUtil.getBackgroundProcessingManager(context);
        if (background == null) {
            if (CnCLogger.Log.shouldLog(Level.WARNING)) {
                CnCLogger.Log.w("Could not process next playlist downloads, background processing manager unavailable");
            }
            return result;
        }

        IPlaylistAssetProvider playlist = background.getPlaylistAssetProvider();
        if (playlist == null) {
            if (CnCLogger.Log.shouldLog(Level.WARNING)) {
                CnCLogger.Log.w("Could not process next playlist downloads, playlist provider unavailable");
            }
            return result;
        }

        for (String key : downloads.keySet()) {
            PlaylistDownload d = downloads.get(key);
            // An asset the engine already holds is not requested; a positive Q() is passed to
            // removeItem as the fileId that marks its items complete.
            IAsset a = findAsset(d.assetId);
            if (a != null) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                    CnCLogger.Log.i("Next asset in playlist already downloaded AssetId: " + d.assetId);
                }
                if (a.Q() > 0) {
                    removeItem(d.assetId, a.Q());
                }
            }
            else {
                try {
                    /** Request the asset item from the playlist asset provider */
                    VirtuosoPlaylistAssetItem item = playlist.getPlaylistAssetItem(d.assetId);
                    // Any provided item is handled as a creation failure below
                    throw new NullPointerException();

                } catch (AssetNoLongerAvailableException e) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                        CnCLogger.Log.i("Request for next asset: " + d.assetId + " exception.  Error: " + e.getMessage());
                    }
                    // NOT_FOUND is written to the matching item of every playlist listed in the
                    // download.
                    setAllItemsStatus(d, Common.PlaylistItemStatus.NOT_FOUND);
                    // failed makes queueAssetInPlaylists retry and setAutoDownload try the same
                    // entry again; the remaining assets in the map are still processed.
                    result.failed = true;
                } catch (Exception ex) {
                    /** Mark the item as failed in all playlists */
                    CnCLogger.Log.e("Exception prevents processing next asset in playlist: " + d.assetId +
                            " Exception details: " + ex.getMessage());
                    setAllItemsStatus(d, Common.PlaylistItemStatus.CREATE_FAILED);
                    result.failed = true;
                }
            }

        }
        return result;
    }

    public final boolean setAllItemsStatus(PlaylistDownload d, Common.PlaylistItemStatus status) {
        // Visits every item even after a failure and returns false if any item update did not
        // change exactly one row.
        boolean result = true;
        for (PlaylistItem i : d.items) {
            if (!setItemStatus(i, status)) {
                result = false;
            }
        }
        return result;
    }

    public final boolean setItemPending(Playlist q, PlaylistEntry item, boolean pending) {
        // Writes 1 or 0 to every row of this playlist with the item's asset name, mirrors the
        // value into the in-memory item only when a row changed, and returns that same condition.
        boolean result = false;
        ContentValues cv = new ContentValues();
        cv.put("pending", pending ? 1 : 0);
        int r = resolver.update(itemsUri, cv, "queueName=? AND assetId=?",
                new String[]{q.playlistName, ((PlaylistItem)item).assetName});
        if (r > 0) {
            ((PlaylistItem) item).pending = pending;
            result = true;
        }
        return result;
    }

    /**
     * Find the next download in the specified playlist queue that follows the given asset item.  This method walks through the queue to determine whether
     * or not a next item is available.  Keep in mind this does not check whether or not the asset is already downloaded, it only finds the next asset
     * in the specified queue.
     * @param list playlist
     * @param current item following
     * @param force skip the eligibility check
     * @return next item(s) in list
     */
    public final PlaylistDownload findNextItem(Playlist list, PlaylistEntry current, boolean force) {
        PlaylistItem next = null;

        if (!force) {
            // The playlist must be active. If it is required or the current item is expired, the current asset
            // also needs a playback date or a played asset in the history.
            boolean eligible = false;
            if (list.status == Common.PlaylistStatus.ACTIVE) {
                // A non-required playlist whose current entry has c() false is eligible without
                // checking playback data.
                if (!list.required && (!current.c())) {
                    eligible = true;
                } else {
                    if (current.b() != null) {
                        eligible = true;
                    } else if (list.keepHistory) {
                        // If we don't have a playback date for the current asset, check the asset history first as it may still have
                        // a recorded playback date available, otherwise we shouldn't download this asset
                        List<IIdentifier> groups = CommonUtil.getSettings().settingsHolder.findByGroup(current.u());
                        if ((groups != null) && groups.size() > 0) {
                            IEngVAsset a = (IEngVAsset) groups.get(0);
                            if (a.L2() > 0) {
                                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                                    CnCLogger.Log.i("Playlist eligible for new download based upon asset history play time.  Asset ID: " + current.u());
                                }
                                eligible = true;
                            }
                        }
                    }
                    if (!eligible) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                            CnCLogger.Log.i("Playlist not eligible for new download, Asset never played.  Asset ID: " + current.u());
                        }
                    }
                }
            } else {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                    CnCLogger.Log.i("Playlist not eligible for new download. In failed state.  Asset ID: " + current.u());
                }
            }

            if (!eligible) {
                return null; //as list is not eligible for an auto download, we return as there's no NEXT file
            }
        }

        String assetId = current.u();

        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
            CnCLogger.Log.i("Looking for next asset following asset id:  " +assetId );
        }

        // With searchFromBeginning the first qualified item that is not the current asset wins;
        // otherwise only items after the first occurrence of the current asset count. With items
        // a, b, c and current b, the first mode tries a first and the second tries only c; if the
        // current asset is absent, the second mode finds nothing.
        boolean startSearch = false;
        for (PlaylistEntry qi : list.items) {
            PlaylistItem pqi = (PlaylistItem) qi;
            if (list.searchFromBeginning) {
                if (assetId.equals(pqi.assetName))
                    continue;
                if (list.isQualified(pqi)) {
                    next = pqi;
                    break;
                }
            }
            else {
                if (!startSearch) {
                    if (assetId.equals(pqi.assetName)) {
                        startSearch = true;
                    }
                    continue;
                }
                else if (list.isQualified(pqi)) {
                    next = pqi;
                    break;
                }
            }
        }

        if (next != null) {

            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                CnCLogger.Log.i("Selected asset for playlist: " + assetId );
            }
        }
        else {

            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                CnCLogger.Log.i("No assets remaining on playlist: " +  list.playlistName);
            }
            // Finding nothing increments pendingCount in memory and writes it through the settings
            // prepare manager, keyed by the playlist id.
            list.pendingCount++;
            ContentValues cv = new ContentValues();
            cv.put("pendingCount", list.pendingCount);
            CommonUtil.getSettings().prepareManager().updateItem(list.id, cv);
        }

        // The returned download starts with this one playlist and its item for the next asset.
        return (next != null) ? new PlaylistDownload(next.assetName, list) : null;
    }

    /**
     * Logs each next download; none of them carries asset parameters
     * @param pList next downloads
     * @param disableAutoDownloads not used
     */
    public final void notifyNextDownloads(List<PlaylistDownload> pList, boolean disableAutoDownloads) {
        for (PlaylistDownload d : pList) {

            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                CnCLogger.Log.i("NextDownload with null asset params for asset id: " + d.assetId);
            }

        }
    }

    /**
     * Links an asset id to the playlists and playlist items that contain it.
     */
    public static class PlaylistDownload {
        /**
         * playlists and items run in parallel, so the item at each index belongs to the playlist
         * at the same index; findItem can add null when a playlist has no entry for the asset.
         */
        public String assetId;
        public ArrayList<Playlist> playlists;
        public ArrayList<PlaylistItem> items;

        public PlaylistDownload(String assetId, Playlist firstPlaylist) {
            this.assetId = assetId;
            this.playlists = new ArrayList<Playlist>();
            this.items = new ArrayList<PlaylistItem>();
            playlists.add(firstPlaylist);
            items.add(findItem(firstPlaylist));
        }

        /**
         * Linear scan that returns the first entry whose u() equals assetId, or null when none
         * does.
         */
        public PlaylistItem findItem(Playlist playlist) {
            PlaylistItem found = null;
            for (PlaylistEntry item : playlist.items) {
                if (item.u().equals(assetId)) {
                    found = (PlaylistItem)item;
                    break;
                }
            }
            return found;
        }
    }

    public static class ProcessResult {
        /**
         * Stays null unless filled, and callers test for null before reading it; failed starts
         * false.
         */
        public ArrayList<PlaylistDownload> items;
        public boolean failed;

        public ProcessResult() {
            failed = false;
        }
    }

    @Override
    public void setAssetManager(SegmentedAssetManager manager) {
        // Must run before any call that reaches findAsset, which dereferences this field.
        engine = manager;
    }
}
