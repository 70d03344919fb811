/*
 * Keeps downloadable assets as rows behind an Android content provider, reached only through
 * ContentResolver calls on URIs built from the authority given at construction. The outer store
 * creates, updates, expires and deletes rows, and reads them back through identifierFromCursor.
 * Its inner ProviderQueue holds the download queue: it runs the permission check on the looper,
 * writes the queue position and permission result, and counts rows by state.
 * DownloadedAssetProvider and DeferredAssetProvider are fixed-URI query views over the same
 * provider. Bulk reads go through queryPaged in pages of 250 rows, and full flushes run FlushTask
 * on a new thread.
 */
package app.service;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.briridor.virtuososdk.backplane.AssetPermissionResponse;
import com.briridor.virtuososdk.backplane.ScheduledRequestWorker;
import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.IAssetPermission;
import com.briridor.virtuososdk.client.IAssetProvider;
import com.briridor.virtuososdk.client.IFile;
import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.client.IQueue;
import com.briridor.virtuososdk.client.ISegmentedAsset;
import com.briridor.virtuososdk.client.autodownload.IPlaylistManager;
import com.briridor.virtuososdk.client.builders.MPDAssetBuilder;
import com.briridor.virtuososdk.exceptions.AssetCreationFailedException;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoAsset;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoEvent;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoFile;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoIdentifier;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoSegmentedFile;
import com.briridor.virtuososdk.internal.impl.AddAssetProcessor;
import com.briridor.virtuososdk.internal.interfaces.IEngVAdManager;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.internal.interfaces.IEngVFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.manager.ExpiryWorker;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import app.download.DownloadManager;
import app.download.api.DownloadQueue;
import app.download.api.EngineSettings;
import app.download.api.EventSource;
import app.download.api.PlaybackCursor;
import app.download.api.SegmentedAssetManager;
import app.download.api.SegmentedFileListener;
import app.download.api.SettingsRegistry;
import app.download.api.playlist.PlaylistManager;
import app.hls.playlist.HttpUtil;
import app.vending.AssetConverter;
import backplane.PermissionPreDownloadRequest;

public class ContentAssetStore implements SegmentedAssetManager {

    // Related to android content provider
    public final String authority;

    // Delegates
    public final DownloadedAssetProvider downloadedAssets;
    /**
     * Query view over assets/deferred, handed out by getDeferredProvider.
     */
    public final DeferredAssetProvider deferredAssets;
    /**
     * Created in the constructor with this store as owner; getQueue, getDownloadQueue and
     * getQueue2 all return this one instance.
     */
    public final ProviderQueue downloadQueue;
    public final Context context;
    /**
     * Source of the current time for modifyTime, creationTime and startOffset, read through
     * getLength().
     */
    public final PlaybackCursor clock;

    // Settings and listeners
    public final IInternalBackplaneSettings settings;
    public final SettingsRegistry dataProvider;
    public final EngineSettings config;
    public final EventSource eventReporter;
    /**
     * Passed to AddAssetProcessor when an MPD asset is created.
     */
    public SegmentedFileListener downloadHandler;
    public IEngVAdManager adManager;
    public PlaylistManager playlistManager;

    /**
     * Wires the delegates and settings; playlistManager must not be null, because it is handed
     * this store on the last line, after every field has been assigned.
     */
    public ContentAssetStore(Context ctx, String authority, EngineSettings config, IInternalBackplaneSettings settings, SettingsRegistry dataProvider, EventSource eventReporter, SegmentedFileListener downloadHandler, IEngVAdManager adManager, PlaylistManager playlistManager, PlaybackCursor clock) {
        this.authority = authority;
        this.context = ctx;
        // The queue gets this store as owner so that its removeAsset can reload rows through
        // get(int).
        downloadQueue = new ProviderQueue(this, eventReporter);
        downloadedAssets = new DownloadedAssetProvider();
        deferredAssets = new DeferredAssetProvider();
        this.eventReporter = eventReporter;
        this.settings = settings;
        this.config = config;
        this.dataProvider = dataProvider;
        this.downloadHandler = downloadHandler;
        this.adManager = adManager;
        this.clock = clock;
        this.playlistManager = playlistManager;
        this.playlistManager.setAssetManager(this);
    }

    /**
     * Returns the same downloaded-assets view as getSharedProvider.
     */
    @Override
    public IAssetProvider getAssetProvider() {
        return downloadedAssets;
    }

    /** The downloaded assets, which every client of the provider shares. */
    @Override
    public IAssetProvider getSharedProvider() {
        return downloadedAssets;
    }

    @Override
    public IAssetProvider getDeferredProvider() {
        return deferredAssets;
    }

    /**
     * One ProviderQueue instance serves both the IQueue and the DownloadQueue interfaces.
     */
    @Override
    public IQueue getQueue() {
        return downloadQueue;
    }

    @Override
    public DownloadQueue getDownloadQueue() {
        return downloadQueue;
    }

    @Override
    public DownloadQueue getQueue2() {
        return downloadQueue;
    }

    /**
     * Reads the row at content/<itemId>. The anonymous provider ignores projection, selection and
     * arguments and keeps only the sort text, to which queryPaged adds the LIMIT clause. Returns
     * the first identifier, or null when no row came back.
     */
    @Override
    public IIdentifier get(final int itemId) {
        List<IIdentifier> ids = queryPaged(new PagedQueryProvider() {
            @Override
            public Cursor u(String[] projection, String whereClause, String[] args, String sortOrder) {
                Uri uri = ContentUris.withAppendedId(Uri.parse(contentUriFor(authority) + "/content"), itemId);
                return context.getContentResolver().query(uri, null, null, null, sortOrder);
            }
        }, null);
        return ids.isEmpty() ? null : ids.get(0);
    }

    @Override
    public IIdentifier get(final String contentId) {
        List<IIdentifier> ids = queryPaged(new PagedQueryProvider() {
            @Override
            public Cursor u(String[] projection, String whereClause, String[] args, String sortOrder) {
                // The content id is placed in the path after /content/cid/, not bound as a
                // selection argument.
                Uri uri = Uri.parse(contentUriFor(authority) + "/content/cid/" + contentId);
                return context.getContentResolver().query(uri, null, null, null, sortOrder);
            }
        }, null);
        return ids.isEmpty() ? null : ids.get(0);
    }

    /**
     * All rows that share this asset id, oldest creationTime first; the id is bound as a selection
     * argument.
     */
    @Override
    public List<IIdentifier> getByAssetId(final String assetId) {
        return queryPaged(new PagedQueryProvider() {
            @Override
            public Cursor u(String[] projection, String whereClause, String[] args, String sortOrder) {
                Uri uri = Uri.parse(contentUriFor(authority) + "/content");
                return context.getContentResolver().query(uri, null, "assetId=?", new String[]{assetId}, sortOrder);
            }
        }, "creationTime ASC");
    }

    /**
     * Same delete request as deleteAsset, but with delete_reason 1 instead of 0, and without the
     * null or negative-id check of removeAsset.
     */
    @Override
    public void removeAsset2(IAsset asset) {
        requestDelete(context, asset.getId(), 1);
    }

    /** Deletes the asset (as deleteAsset); false for an asset that has no record. */
    @Override
    public boolean removeAsset(IAsset a) {
        // A negative id sends no request to the provider.
        if (a == null || a.getId() < 0) {
            return false;
        }
        requestDelete(context, a.getId(), 0);
        return true;
    }

    /** The assets created under that asset id (a playlist item's assets). */
    @Override
    public List<IIdentifier> findByGroup(String group) {
        return getByAssetId(group);
    }

    /** Stores a new asset's record; a failure is logged. */
    @Override
    public void addAsset(IAsset asset) {
        // Only AssetCreationFailedException is caught; the cast throws ClassCastException for
        // assets that are not IEngVAsset.
        try {
            insertAsset((IEngVAsset) asset);
        } catch (AssetCreationFailedException e) {
            CnCLogger.Log.w("Could not add asset " + asset, e);
        }
    }

    /** Deletes the asset with that database id (as deleteAsset). */
    @Override
    public void removeById(int id) {
        requestDelete(context, id, 0);
    }

    /**
     * Marks the row for deletion with reason 0 through requestDelete; asset must not be null.
     */
    @Override
    public void deleteAsset(IAsset asset) {
        requestDelete(context, asset.getId(), 0);
    }

    /**
     * Starts a new virtuosoDelete thread running FlushTask with deleteSwitch false and returns at
     * once; each call starts its own thread.
     */
    @Override
    public void reset() {
        Thread deleteThread = new Thread(new FlushTask(this, false), "virtuosoDelete");
        deleteThread.start();
    }

    /**
     * Same as reset, but requested becomes FlushTask's deleteSwitch, which selects the
     * switch_delete URI and adds the switch-data deletes.
     */
    @Override
    public void setSuspended(boolean requested) {
        Thread deleteThread = new Thread(new FlushTask(this, requested), "virtuosoDelete");
        deleteThread.start();
    }

    /**
     * Reads only the assetId column of rows whose errorType is above -2. With fastPlayExempt false
     * each id appears once, in first-seen order; with true duplicates stay, so rows A, A, B give
     * [A, B] or [A, A, B].
     */
    @Override
    public List<String> getAssetIds(boolean fastPlayExempt) {
        // Query the asset database for appropriate assets
        // but only get the asset ID. This avoids the need
        // to parse the entire db which can be slow.
        List<String> assetIds = new ArrayList<String>();
        Cursor cursor = null;

        try {
            Uri uri = Uri.parse(contentUriFor(authority) + "/content");
            String selection = "errorType >-2";
            String[] fields = {"assetId"};
            cursor = context.getContentResolver().query(uri, fields, selection, null, null);
            if (cursor != null) {
                int keyColumn = cursor.getColumnIndex("assetId");
                while (cursor.moveToNext()) {
                    String id = cursor.getString(keyColumn);
                    if (!fastPlayExempt) {
                        if (!assetIds.contains(id)) {
                            assetIds.add(id);
                        }
                    } else {
                        assetIds.add(id);
                    }
                }
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return assetIds;
    }

    /**
     * Returns an empty list without querying when CommonUtil.hasPendingDownloadData is false.
     * Otherwise each row with errorType above -2 has its stored downloadPermissionResponse
     * decoded. Rows whose permission gives false from V0() are dropped; the rest are added with
     * the same duplicate rule as getAssetIds.
     */
    @Override
    public List<String> getPendingAssetIds(boolean fastPlayExempt) {
        List<String> assetIds = new ArrayList<String>();

        if (!CommonUtil.hasPendingDownloadData(settings, config)) {
            return assetIds;
        }

        // Query the asset database for appropriate assets
        // but only get the asset ID. This avoids the need
        // to parse the entire db which can be slow.

        Cursor cursor = null;

        try {
            Uri uri = Uri.parse(contentUriFor(authority) + "/content");
            String selection = "errorType >-2";
            String[] fields = {"assetId", "downloadPermissionResponse"};
            cursor = context.getContentResolver().query(uri, fields, selection, null, null);
            if(cursor != null) {
                int idColumn = cursor.getColumnIndex("assetId");
                int responseColumn = cursor.getColumnIndex("downloadPermissionResponse");
                while (cursor.moveToNext()) {
                    String id = cursor.getString(idColumn);
                    Object stored = null;
                    try {
                        // A decode failure is logged and leaves stored null, so that row is
                        // treated like a row with no stored permission.
                        stored = AssetConverter.deserialize(cursor.getString(responseColumn));
                    } catch (Throwable t) {
                        CnCLogger.Log.e("Retrieval of Base64 serialized object failed for column: %s", responseColumn, t);
                    }
                    IAssetPermission permission = (IAssetPermission) stored;
                    if (permission != null) {
                        if (!permission.V0()) {
                            continue; // skip it
                        }
                        if (!fastPlayExempt) {
                            if (!assetIds.contains(id)) {
                                assetIds.add(id);
                            }

                        } else {
                            assetIds.add(id);
                        }
                    } else {
                        // Rows without a stored permission are always added, even when
                        // fastPlayExempt is false and the id is already in the list.
                        assetIds.add(id);
                    }
                }
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return assetIds;
    }

    /**
     * E and i are shortcuts for u with null filters or a null sort; all three read the F() URI.
     */
    @Override
    public Cursor E() {
        return u( null,null,null,null);
    }

    @Override
    public Cursor i(String[] projection, String where, String[] whereArgs) {
        return u(projection,where,whereArgs,null);
    }

    /**
     * Registers the cursor for change notifications on the same URI it queried, so a notifyChange
     * on assets/root reaches whoever holds the cursor.
     */
    @Override
    public Cursor u(String[] projection, String where, String[] whereArgs, String sortOrder) {
        Uri uri= F();
        ContentResolver cr = context.getContentResolver();
        Cursor ret = cr.query(uri,projection,where,whereArgs,sortOrder);
        ret.setNotificationUri(cr,uri);
        return ret;
    }

    /**
     * Root URI of every asset row, used by E, i, u and getFreeSpaceRatio.
     */
    @Override
    public final Uri F() {
        return Uri.parse("content://" + authority + "/assets/root");
    }

    /**
     * Writes a fixed subset of columns plus modifyTime to assets/update/<id>, so columns not put
     * here keep their stored values. Returns true when at least one row changed.
     */
    @Override
    public boolean updateAsset(IAsset asset) {
        ContentValues values = new ContentValues();

        // Update the modification time to right now
        long now = clock.getLength();
        values.put("modifyTime", now);

        values.put("description", asset.getMetadata());
        values.put("endWindow", asset.O1());
        values.put("startWindow", asset.W2());
        values.put("eap", asset.D0());
        values.put("ead", asset.L1());
        // The asset's extras are turned into a JSON string by CommonUtil.bundleToJsonString with
        // the headers argument and stored under customHeaders.
        String json = CommonUtil.bundleToJsonString(asset.getExtras(), "headers");
        values.put("customHeaders", json);
        values.put("firstPlayTime", asset.L2());
        values.put("assetDownloadLimit", asset.getDownloadLimit());
        values.put("adSupport", asset.getAdSupport());
        boolean updated = updateRow(ContentUris.withAppendedId(Uri.parse("content://" + authority + "/assets/update"), asset.getId()), values);

        // ExpiryWorker.l runs only when the update changed a row; a failed or empty update skips
        // it.
        if (updated) {
            ExpiryWorker.l(context);
        }

        return updated;
    }

    /**
     * Writes the asset's full toContentValues to internal/parserupdate/<id> and returns true when
     * at least one row changed; nothing is read back.
     */
    @Override
    public boolean isDownloadable(IEngVAsset asset) {
        return updateRow(ContentUris.withAppendedId(Uri.parse("content://" + authority + "/internal/parserupdate"), asset.getId()), asset.toContentValues());
    }

    /**
     * silent picks internal/silentupdate, otherwise internal/update. The row id comes from
     * VirtuosoIdentifier.numericId, so the asset must be a VirtuosoIdentifier.
     */
    @Override
    public boolean prioritize(IEngVAsset asset, boolean silent) {
        Uri uri;
        if(silent) {
            uri = silentUpdateUri();
        } else {
            uri = Uri.parse("content://" + authority + "/internal/update");
        }
        return updateRow(ContentUris.withAppendedId(uri, ((VirtuosoIdentifier)asset).numericId), asset.toContentValues());
    }

    /**
     * Also used by applyQueueUpdate for assets that the permission result keeps off the queue.
     */
    public final Uri silentUpdateUri()
    {
        return Uri.parse("content://" + authority + "/internal/silentupdate");
    }

    @Override
    public IPlaylistManager getPlaylistManager() {
        return playlistManager;
    }

    /**
     * Sends an update with empty values to assets/expire/<id>; the changed-row count is ignored
     * and provider exceptions reach the caller.
     */
    @Override
    public void expireById(int id) {
        Uri updateUri = ContentUris.withAppendedId(Uri.parse("content://" + authority + "/assets/expire"), id);
        ContentValues contentValues = new ContentValues();
        ContentResolver resolver = context.getContentResolver();
        resolver.update(updateUri, contentValues, null, null);
    }

    /**
     * Prepares the asset for a new row, inserts it and stores the new row id in numericId. The
     * asset must be both a VirtuosoIdentifier and a VirtuosoAsset. Throws
     * AssetCreationFailedException when the insert returns no URI, and otherwise always returns
     * false.
     */
    public final boolean insertAsset(IEngVAsset asset) throws AssetCreationFailedException {
        VirtuosoIdentifier id = (VirtuosoIdentifier)asset;
        id.authority = authority;
        // Local path for the asset's files: type 4 uses it as the manifest path, type 1 as the
        // local folder, and other types leave it unused.
        String assetPrefix = HttpUtil.resolveLocalPath(asset, config, dataProvider, context);
        if (asset.getType() == 4) {
            // Type 4 assets also get state -3 and pending false before the values are built, so
            // the inserted row carries both.
            IEngVSegmentedFile seg = (IEngVSegmentedFile) asset;
            seg.setManifestPath(assetPrefix);
            ((VirtuosoAsset) seg).state = -3;
            asset.setPending(false);
        } else if(asset.getType() == 1) {
            IEngVFile file = (IEngVFile)asset;
            file.setLocalFolder(assetPrefix);
        }
        // One timestamp feeds startOffset, modifyTime and creationTime, so a new row has all three
        // equal. expiryTime is set to Long.MAX_VALUE before setExpiryTime and setDeadline apply
        // values from settings.
        long now = clock.getLength();
        ((VirtuosoAsset)asset).startOffset = now;
        ((VirtuosoAsset)asset).expiryTime = Long.MAX_VALUE;
        ((VirtuosoAsset)asset).setExpiryTime(settings.f0());
        ((VirtuosoAsset)asset).setDeadline(settings.y());

        // Set up ContentValues object by converting object to Values via assetToValues
        ContentValues values = assetToValues(asset);

        // Update the modification time and creation time to now
        values.put("modifyTime", now);
        values.put("creationTime",now);
        if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            CnCLogger.Log.d("inserting into db:  " + id.uuid);
        }

        Uri insertUri = Uri.parse("content://"+this.authority+"/content");
        ContentResolver resolver = context.getContentResolver();
        Uri result = resolver.insert(insertUri, values);
        int assetId;
        if(result != null) {
            assetId = Integer.parseInt(result.getPathSegments().get(1));
        } else {
            throw new AssetCreationFailedException("DB creation error");
        }
        // numericId is set only after the expiry worker call, so it keeps its previous value if
        // the insert or that call throws.
        ExpiryWorker.l(context);
        id.numericId = assetId;
        boolean interruptQueue = false;

        return interruptQueue;
    }

    /**
     * Engine assets supply their own ContentValues; other assets get a column set built here, and
     * null gives empty values. Segmented assets also add bitrate, resolution, target duration,
     * fragment count and fastplay columns.
     */
    public final ContentValues assetToValues(IAsset asset) {
        ContentValues values;
        if(asset instanceof IEngVAsset) {
            values = ((IEngVAsset)asset).toContentValues();
        } else {
            values = new ContentValues();
            // asset timing
            if(asset == null) {
                return values;
            }
            values.put("firstPlayTime", asset.L2());
            values.put("description", asset.getMetadata());
            values.put("startWindow", asset.W2());
            values.put("ead", asset.L1());
            values.put("eap", asset.D0());
            values.put("endWindow", asset.O1());
            String json = CommonUtil.bundleToJsonString(asset.getExtras(), "headers");
            values.put("customHeaders", json);

            values.put("assetDownloadLimit", asset.getDownloadLimit());

            if(asset instanceof ISegmentedAsset) {
                // Segmented file
                values.put("bitrate", ((ISegmentedAsset) asset).getBitrate());
                values.put("audio_bitrate", ((ISegmentedAsset) asset).getAudioBitrate());
                values.put("resolution", ((ISegmentedAsset) asset).getResolution());
                values.put("targetDuration", ((ISegmentedAsset) asset).getTargetDuration());
                values.put("hlsFragmentCount", ((ISegmentedAsset) asset).getFragmentCount());
                values.put("assetDownloadLimit", asset.getDownloadLimit());
                values.put("fastplay", ((ISegmentedAsset) asset).isFastPlay());
            } else if(asset instanceof IFile) {
            }
        }

        return values;
    }

    /**
     * Starts an AddAssetProcessor built from params, this store and downloadHandler. An
     * IllegalThreadStateException from start() reaches callers as IllegalArgumentException with
     * the same message.
     */
    @Override
    public void createMpdAsset(MPDAssetBuilder.MPDAssetParams params) {
        try {
            AddAssetProcessor.create(params, this, this.downloadHandler).start();
        } catch (IllegalThreadStateException ex) {
            throw new IllegalArgumentException(ex.getMessage());
        }
    }


    /**
     * Builds a VirtuosoSegmentedFile with constructor type 7, then applies cacheable, the optional
     * extension through setAssetUrl, and fastplay as isPaused. When fastplay is set, a custom
     * fastplay_triggered event is reported before the insert, so the event is sent even if
     * insertAsset then throws.
     */
    @Override
    public VirtuosoSegmentedFile createAssetFile(String url, String extension, String fileName,
                                boolean cacheable, boolean fastplay) throws AssetCreationFailedException {
        VirtuosoSegmentedFile asset = new VirtuosoSegmentedFile(url, fileName, 7);

        asset.isCacheable = cacheable;
        if (extension != null) {
            asset.setAssetUrl(extension);
        }
        asset.isPaused = fastplay;

        if (fastplay == true) {
            // Create log event.
            VirtuosoEvent event = new VirtuosoEvent(
                    "fastplay_triggered",
                    asset.assetId,
                    asset.uuid,
                    CommonUtil.getNetworkType());
            event.custom = true;
            eventReporter.getEventUri(event);
        }

        insertAsset(asset);

        return asset;
    }

    /**
     * Like createAssetFile with type 8, plus attempts passed to setAdSupport, segmentStart stored
     * in priority and segmentEnd in retryCount.
     */
    @Override
    public VirtuosoSegmentedFile createSegmentedFile(String url, String extension, String fileName,
                                boolean cacheable, boolean fastplay, int attempts, int segmentStart, int segmentEnd) throws AssetCreationFailedException {
        VirtuosoSegmentedFile asset = new VirtuosoSegmentedFile(url, fileName, 8);

        asset.isCacheable = cacheable;
        if (extension != null) {
            asset.setAssetUrl(extension);
        }
        asset.isPaused = fastplay;
        asset.setAdSupport(attempts);

        asset.priority = segmentStart;
        asset.retryCount = segmentEnd;

        if (fastplay == true) {
            // Create log event.
            VirtuosoEvent event = new VirtuosoEvent(
                    "fastplay_triggered",
                    asset.assetId,
                    asset.uuid,
                    CommonUtil.getNetworkType());
            event.custom = true;
            eventReporter.getEventUri(event);
        }

        insertAsset(asset);

        return asset;
    }

    /**
     * Type 6 variant: isManifest goes to downloadEncryptionKeys, attempts to setAdSupport and
     * segmentStart to priority. There is no segmentEnd, and the fastplay event again comes before
     * the insert.
     */
    @Override
    public VirtuosoSegmentedFile createSegmentedFileWithOptions(String url, String extension,
                                                                String fileName, boolean isManifest, boolean cacheable, boolean fastplay, int attempts, int segmentStart) throws AssetCreationFailedException {
        VirtuosoSegmentedFile asset = new VirtuosoSegmentedFile(url, fileName, 6);
        asset.downloadEncryptionKeys = isManifest;
        asset.isCacheable = cacheable;
        if (extension != null) {
            asset.setAssetUrl(extension);
        }
        asset.isPaused = fastplay;
        asset.setAdSupport(attempts);

        if (fastplay == true) {
            // Create log event.
            VirtuosoEvent event = new VirtuosoEvent(
                    "fastplay_triggered",
                    asset.assetId,
                    asset.uuid,
                    CommonUtil.getNetworkType());
            event.custom = true;
            eventReporter.getEventUri(event);
        }
        asset.priority = segmentStart;

        insertAsset(asset);

        return asset;
    }

    /**
     * Returns true only when the provider reports at least one changed row. Any exception is
     * swallowed and gives false, so callers cannot tell a failure from an update that matched no
     * row.
     */
    public final boolean updateRow(Uri updateUri, ContentValues contentValues) {
        ContentResolver resolver = context.getContentResolver();
        int changedRows = 0;
        try {
            changedRows = resolver.update(updateUri, contentValues, null, null);
        } catch (Exception e) {
            //Simply catch and discard any exceptions that may be raised in the case of an error during db access.
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("Exception is gracefully handled.  Logging for tracking purposes.", e);
            }
        }
        return changedRows > 0;
    }

    /**
     * Deletion is requested as an update, not a delete, on assets/delete/<id>, with delete_reason
     * in the values. removeAsset2 sends 1 and the other delete methods send 0. Unlike updateRow,
     * provider exceptions reach the caller.
     */
    public final void requestDelete(Context ctx, int assetId, int deleteReason) {
        if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
            CnCLogger.Log.i("requesting delete on " + assetId);
        }
        ContentValues values = new ContentValues();
        values.put("delete_reason", deleteReason);
        Uri updateUri = ContentUris.withAppendedId(Uri.parse("content://" + authority + "/assets/delete"), assetId);
        ctx.getContentResolver().update(updateUri, values, null, null);
    }

    /**
     * Returns the sum of currentSize over every row of F() as a double; e.g. rows of 100 and 250
     * give 350.0. An empty table gives 0, and an error while reading is logged and the partial sum
     * is returned.
     */
    @Override
    public double getFreeSpaceRatio(){
        double totalSize = 0;
        Cursor cursor = null;
        try {
            cursor = u(new String[]{"currentSize"}, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    totalSize += cursor.getLong(0);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            CnCLogger.Log.e("Caught exception while fetching total disk usage size: " + e);
        }
        finally {
            if(cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return totalSize;
    }

    // Base for providers that only run a sorted query for queryPaged
    public abstract class PagedQueryProvider implements IAssetProvider {

        /**
         * E, F and i return null because queryPaged only ever calls u; each anonymous subclass
         * supplies that one method.
         */
        @Override
        public Cursor E() {
            return null;
        }

        @Override
        public Uri F() {
            return null;
        }

        @Override
        public Cursor i(String[] projection, String whereClause, String[] args) {
            return null;
        }
    }

    /**
     * Queue view of the same provider. Rows are read from queue URIs, and every change is an
     * update on a queue or download URI, never a change to a local list. Several URIs take the
     * suffix from permissionSuffix, so the same call reaches a different provider path depending
     * on settings.w0().
     */
    public final class ProviderQueue implements DownloadQueue {
        public final SegmentedAssetManager owner;
        public final EventSource eventReporter;
        public ProviderQueue(SegmentedAssetManager owner, EventSource eventReporter) {
            this.owner = owner;
            this.eventReporter = eventReporter;
        }

        /**
         * Paged read of internal/queue/queuedAssets ordered by queuePosition, so the list is in
         * queue order; pages are fetched until one comes back empty.
         */
        @Override
        public List<IIdentifier> getIdentifiers() {
            String sortOrder = "queuePosition ASC";
            List<IIdentifier> result= queryPaged(new PagedQueryProvider() {
                @Override
                public Cursor u(String[] projection, String whereClause, String[] args, String sortOrder) {
                    return context.getContentResolver().query(Uri.parse("content://" + ContentAssetStore.this.authority + "/internal/queue/queuedAssets"), null, null, null, sortOrder);
                }
            }, sortOrder);
            return result;
        }

        /**
         * Writes the asset's values to internal/parsecomplete/<id>. When a row changed, the row is
         * read back through the owner, and its download status, pending flag and content state are
         * copied onto the passed object, which must be an IEngVAsset.
         */
        @Override
        public void removeAsset(IAsset asset) {
            Uri removeUri = ContentUris.withAppendedId(Uri.parse("content://" + authority + "/internal/parsecomplete"), asset.getId());
            ContentValues values;
            values = assetToValues(asset);
            ContentResolver resolver = context.getContentResolver();
            int updated = resolver.update(removeUri, values, null, null);
            if(updated > 0) {
                IEngVAsset result = (IEngVAsset) this.owner.get(asset.getId());
                IEngVAsset dbAsset = (IEngVAsset)asset;
                dbAsset.setState(result.getDownloadStatus());
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("After marking parse complete, download status : " + result.getDownloadStatus());
                }
                dbAsset.setPending(result.isPending());
                dbAsset.setContentState(result.getContentState());
            } else {
                CnCLogger.Log.w("Could not set parse complete on asset: "+asset.getId());
            }
        }

        /**
         * Writes the asset's values to download/complete plus the permission suffix for its id,
         * and returns whether a row changed.
         */
        @Override
        public boolean isQueued(IEngVAsset asset) {
            Uri updateUri = ContentUris.withAppendedId(Uri.parse("content://" + authority + "/download/complete" + permissionSuffix()),asset.getId());
            return updateRow(updateUri, assetToValues(asset));
        }

        /**
         * Uses download/maxerror once the error count reaches DownloadManager.maxRetries and
         * download/error below it, then writes the asset's values there. With a limit of 3, for
         * example, errorCount 3 selects maxerror and 2 selects error.
         */
        @Override
        public boolean isActive(IEngVAsset asset) {
            Uri updateUri;
            String path;
            if(asset.getErrorCount() >= DownloadManager.maxRetries) {
                path = "/download/maxerror";
            } else {
                path = "/download/error";
            }
            updateUri = ContentUris.withAppendedId(Uri.parse("content://" + authority + path + permissionSuffix()), asset.getId());
            return updateRow(updateUri, assetToValues(asset));
        }

        /**
         * silent selects downloadersilentupdate, otherwise downloaderupdate; the full
         * toContentValues is written for the asset id.
         */
        @Override
        public boolean updateFromDownloader(IEngVAsset asset, boolean silent) {
            Uri uri;
            if (silent) {
                uri = Uri.parse("content://" + authority + "/internal/downloadersilentupdate");
            } else {
                uri = Uri.parse("content://" + authority + "/internal/downloaderupdate");
            }
            return updateRow(ContentUris.withAppendedId(uri, asset.getId()), asset.toContentValues());
        }

        /**
         * Reads the row first only to decide whether a max_error_reset event is due, then sends an
         * empty update to resetUri()/<id>. The result is true only when exactly one row was
         * updated; any exception before that point gives false.
         */
        @Override
        public boolean resetErrorCount(int assetId) {
            boolean result = false;

            Cursor cursor = null;

            try {
                cursor = context.getContentResolver().query(ContentUris.withAppendedId(getUri(), assetId), null, null, null, null);
                if ((cursor != null) && cursor.moveToFirst()) {
                    // found the asset
                    IAsset asset = (IAsset) ContentAssetStore.identifierFromCursor(cursor);
                    cursor.close();
                    // Three or more errors count as the maximum here, matching the errorCount>2
                    // filter of getPendingCount and the errorCount 3 that applyQueueUpdate writes.
                    boolean maxErrors = asset.getErrorCount() >= 3L;

                    int updates = context.getContentResolver().update(ContentUris.withAppendedId(resetUri(),assetId), new ContentValues(),null,null);
                    if (updates == 1) {
                        result = true;
                    }

                    if(result&&maxErrors) {
                        // a failure while reporting keeps the reset result
                        try {
                            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                CnCLogger.Log.d("Reporting max errors reset log event.");
                            }
                            VirtuosoEvent event = new VirtuosoEvent(
                                    "max_error_reset",
                                    asset.getAssetId(),
                                    asset.getIdString(),
                                    CommonUtil.getNetworkType());
                            this.eventReporter.getEventUri(event);
                        } catch (Exception e) {
                            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                CnCLogger.Log.d("Exception is gracefully handled.  Logging for tracking.", e);
                            }
                        }
                    }
                } else {
                    // A row that cannot be read is still reset, and no event is sent on this path.
                    int updates = context.getContentResolver().update(ContentUris.withAppendedId(resetUri(),assetId), new ContentValues(),null,null);
                    result = updates == 1;
                }
            } catch (Exception e) {
                //Simply catch and discard any exceptions that may be raised in the case of an error during db access.
                if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("Exception is gracefully handled.  Logging for tracking.", e);
                }
                result = false;
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }

            return result;
        }

        /**
         * Queues at the end: rank Integer.MAX_VALUE becomes the row's queuePosition.
         */
        @Override
        public void addToQueue(IAsset asset, IQueue.IQueuedAssetPermissionObserver observer, boolean asynch) {
            addToQueue(asset, Integer.MAX_VALUE, observer, asynch);
        }

        /**
         * Runs the permission check on the looper and blocks until it finishes, then lets
         * applyQueueUpdate write the queue row and tell the observer. asynch is passed to
         * PermissionCallable as forceCheck. A null asset makes the observer get (false, false,
         * null, -1), and nothing is queued.
         */
        public void addToQueue(IAsset asset, int rank, IQueue.IQueuedAssetPermissionObserver observer, boolean asynch) {
            if(asset == null) {
                CnCLogger.Log.w("AddAt called with null asset");
                if(observer != null) {
                    observer.c(false,false,asset,-1);
                }
                return;
            }
            PermissionCallable perm = new PermissionCallable((IEngVAsset) asset, asynch);
            FutureTask<IAssetPermission> task = new FutureTask<IAssetPermission>(perm);
            CommonUtil.postToLooper(task);
            try {
                // get() blocks this thread until the permission task finishes. If it throws, the
                // trace is printed, the queue is not updated and the observer is told it was not
                // allowed, with code -1.
                applyQueueUpdate(asset, rank, task.get().getPermission(), observer);
            } catch (Exception e) {
                e.printStackTrace();
                if(observer != null) {
                    observer.c(false,false,asset,-1);
                }
            }
        }

        @Override
        public void refresh() {
            ContentValues values = new ContentValues();
            try {
              context.getContentResolver().update(resetUriForSuffix("mad"), values, null, null);
            } catch (Exception e) {
                if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("Exception is gracefully handled.  Logging for tracking.", e);
                }
            }
        }

        @Override
        public void stop() {
            ContentValues values = new ContentValues();
            try {
                context.getContentResolver().update(resetUriForSuffix("perm"), values, null, null);
            } catch (Exception e) {
                if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("Exception is gracefully handled.  Logging for tracking.", e);
                }
            }
        }

        @Override
        public void pause() {
            ContentValues values = new ContentValues();
            try {
                context.getContentResolver().update(resetUriForSuffix("mda"), values, null, null);
            } catch (Exception e) {
                if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("Exception is gracefully handled.  Logging for tracking.", e);
                }
            }
        }

        @Override
        public void start2() {
            ContentValues values = new ContentValues();
            try {
                context.getContentResolver().update(resetUriForSuffix("mac"), values, null, null);
            } catch (Exception e) {
                if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("Exception is gracefully handled.  Logging for tracking.", e);
                }
            }
        }

        /**
         * Counts the rows of queue/queuedAssets; a null cursor or a query error gives 0.
         */
        @Override
        public int size() {
            int size = 0;
            Cursor cursor = null;
            try {
                Uri uri = F();
                cursor = context.getContentResolver().query(uri,new String[]{"_id"}, null, null, null);
                if(cursor != null) {
                    size = cursor.getCount();
                }
            } catch(Exception e) {

                CnCLogger.Log.w("Database issue getting cursor in queue.size()", e);


            }

            finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
            return size;
        }

        /**
         * Returns the contentState column of content/<assetId>, or -1 when the row is missing or
         * the query fails.
         */
        @Override
        public int getContentState(int assetId) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(ContentUris.withAppendedId(Uri.parse(contentUriFor(authority) + "/content"), assetId), new String[]{"contentState"}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int state = cursor.getInt(0);
                    cursor.close();
                    return state;
                }
            } catch (Exception e) {
                CnCLogger.Log.e("Problem retrieving state", e);
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
            return -1;
        }

        /**
         * getActiveCount, getSlotCount and getCompletedCount count queue rows whose
         * downloadPermissionCode is -61, -62 and -64. Unlike size, they do not catch query
         * exceptions.
         */
        @Override
        public int getActiveCount() {
            Cursor c = null;
            int numActive = 0;
            try {
                c = context.getContentResolver().query(F(),new String[] {"_id"}, "downloadPermissionCode=-61", null, null);
                if (c != null) {
                    numActive = c.getCount();
                }
            } finally {
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            }
            return numActive;
        }

        @Override
        public int getSlotCount() {
            Cursor c = null;
            int numSlots = 0;
            try {
                c = context.getContentResolver().query(F(),new String[] {"_id"}, "downloadPermissionCode=-62", null, null);
                if (c != null) {
                    numSlots = c.getCount();
                }
            } finally {
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            }
            return numSlots;
        }

        /**
         * Counts queue rows with errorCount of 3 or more; applyQueueUpdate writes 3 for some
         * permission codes, so those rows are counted here.
         */
        @Override
        public int getPendingCount() {
            Cursor c = null;
            int numPending = 0;
            try {
                c = context.getContentResolver().query(F(),new String[] {"_id"}, "errorCount>2", null, null);
                if (c != null) {
                    numPending = c.getCount();
                }
            } finally {
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            }
            return numPending;
        }

        /**
         * Counts only queue rows with fastplay set and fastPlayReady still 0, not every row.
         */
        @Override
        public int getTotalCount() {
            Cursor c = null;
            int numFiles = 0;
            try {
                c = context.getContentResolver().query(F(),new String[] {"_id"}, "(fastplay = 1 ) AND (fastPlayReady = 0)", null, null);
                if (c != null) {
                    numFiles = c.getCount();
                }
            } finally {
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            }
            return numFiles;
        }

        @Override
        public int getCompletedCount() {
            Cursor c = null;
            int numFiles = 0;
            try {
                c = context.getContentResolver().query(F(),new String[] {"_id"}, "downloadPermissionCode=-64", null, null);
                if (c != null) {
                    numFiles = c.getCount();
                }
            } finally {
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            }
            return numFiles;
        }

        /**
         * First row of download/next plus the permission suffix, by queuePosition, built through
         * identifierFromCursor. Returns null when there is no row or the query fails.
         */
        @Override
        public IIdentifier getIdentifier() {
            Cursor cursor = null;
            IIdentifier ret = null;

            try {
                cursor = context.getContentResolver().query(downloadNextUri(), null, null, null, "queuePosition ASC");
                if ((cursor != null) && cursor.moveToFirst()) {
                    // found the item
                    ret = identifierFromCursor(cursor);
                    cursor.close();
                }
            } catch (Exception ex) {
                if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("Exception is gracefully handled.  Logging for tracking.", ex);
                }
            }

            finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }

            return ret;
        }

        /**
         * The same query helpers as the store's, but over queue/queuedAssets; u registers
         * notifications on that URI.
         */
        @Override
        public Cursor E() {
            return u( null,null,null,null);
        }

        @Override
        public Cursor i(String[] projection, String where, String[] whereArgs) {
            return u(projection,where,whereArgs,null);
        }

        @Override
        public Cursor u(String[] projection, String where, String[] whereArgs, String sortOrder) {
            Uri uri= F();
            ContentResolver cr = context.getContentResolver();
            Cursor ret = cr.query(uri,projection,where,whereArgs,sortOrder);
            ret.setNotificationUri(cr, uri);
            return ret;
        }

        /**
         * Also returned by getFallbackUri and getContentUri, and used by countQueued and the count
         * queries.
         */
        @Override
        public final Uri F() {
            return Uri.parse("content://" + authority + "/queue/queuedAssets");
        }

        /**
         * resetErrorCount appends the asset id to this URI to read the row.
         */
        @Override
        public final Uri getUri() {
            return Uri.parse("content://" + authority + "/content/#");
        }

        @Override
        public final Uri getObserverChangeUri() {
            return Uri.parse("content://" + authority + "/queue/observerchange");
        }

        /**
         * Queues at the end with no observer and forceCheck true.
         */
        @Override
        public void enqueue(IAsset asset) {
            addToQueue(asset, Integer.MAX_VALUE, null, true);
        }

        /**
         * notify becomes the forceCheck flag. Always returns true, whatever the permission result.
         */
        @Override
        public boolean enqueue(IEngVAsset asset, boolean notify) {
            addToQueue(asset, Integer.MAX_VALUE, null, notify);
            return true;
        }

        /**
         * Requests queueing at the end and reports the permission outcome to observer.
         */
        @Override
        public void requestPermission(IAsset asset, IQueue.IQueuedAssetPermissionObserver observer, boolean notify) {
            addToQueue(asset, observer, notify);
        }

        /**
         * Whether a queue row has this _id.
         */
        @Override
        public boolean isQueued(int id) {
            return countQueued("_id=?", new String[]{Integer.toString(id)}) > 0;
        }

        /**
         * Number of queue rows whose errorType equals state.
         */
        @Override
        public int getCountForState(int state) {
            return countQueued("errorType=?", new String[]{Integer.toString(state)});
        }

        /**
         * Counts matching rows of the queue URI. A null cursor or any exception gives 0, and the
         * cursor is always closed.
         */
        public final int countQueued(String where, String[] args) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(F(), new String[]{"_id"}, where, args, null);
                return cursor == null ? 0 : cursor.getCount();
            } catch (Exception e) {
                CnCLogger.Log.w("Database issue counting the queue", e);
                return 0;
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }

        @Override
        public Uri getFallbackUri() {
            return F();
        }

        @Override
        public Uri getContentUri() {
            return F();
        }

        /** Tells the queue's observers (the download service) that the asset changed. */
        @Override
        public void assetChanged(int id) {
            // The id is not used: observers of the whole queue URI are notified.
            context.getContentResolver().notifyChange(F(), null);
        }

        /**
         * Sends an empty update to queue/flush; a failure is logged as a warning and not rethrown.
         */
        @Override
        public void clearAll() {
            try {
                context.getContentResolver().update(Uri.parse("content://" + authority + "/queue/flush"), new ContentValues(), null, null);
            } catch (Exception e) {
                CnCLogger.Log.w("Could not flush the queue", e);
            }
        }

        /**
         * Produces the permission result for addToQueue on the looper thread and also records it
         * on the asset.
         */
        public final class PermissionCallable implements Callable {

            public final IEngVAsset asset;
            public final boolean forceCheck;

            public PermissionCallable(IEngVAsset asset, boolean forceCheck) {
                this.asset = asset;
                this.forceCheck = forceCheck;
            }

            /**
             * There are three outcomes. If CommonUtil.shouldAutoDownload is false, a response
             * built with -1 is stored. If it is true but neither forceCheck nor settings.w0()
             * holds, a response built with Integer.MAX_VALUE is stored. Otherwise a pre-download
             * request is sent. applyQueueUpdate reads getPermission() of whatever is returned.
             */
            @Override
            public Object call() throws Exception {
                IAssetPermission perm = null;
                if (CommonUtil.shouldAutoDownload(asset, settings, config)) {
                    // check permissions
                    if(forceCheck || settings.w0()) {
                        Bundle headers = new Bundle();
                        // Both scheduled workers run before the request. The request itself runs
                        // under the PERM sync lock, which is released in finally even when the
                        // request throws.
                        ScheduledRequestWorker.runDownloadEndPermissionNow(context);
                        ScheduledRequestWorker.runDownloadRemovedNow(context);
                        try {
                            ScheduledRequestWorker.requestSyncLock(context, "PERM");
                            PermissionPreDownloadRequest request = new PermissionPreDownloadRequest(asset.getAssetId(), asset.getIdString(), asset.getDownloadLimit());
                            request.performRequest(context, headers);
                            perm = request.assetPermission;
                            asset.G0(perm);
                            asset.V1(perm.getResponseCode());
                            if (perm.M2()) {
                                asset.setDownloadStatus(perm.T());
                            }
                            // The value returned is what the asset holds after G0, V1 and the
                            // optional setDownloadStatus, not the raw request result.
                            perm = asset.K1();
                        } finally {
                            ScheduledRequestWorker.releaseSyncLock(context, "PERM");
                        }
                    } else {
                        perm = new AssetPermissionResponse(Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
                        asset.G0(perm);
                    }
                } else {
                    perm = new AssetPermissionResponse(-1, Integer.MIN_VALUE, Integer.MIN_VALUE);
                    asset.G0(perm);
                }

                return  perm;
            }
        }

        /**
         * Decides from permResult whether the asset may be queued: -1, 0, 13, 14 and 17 allow it,
         * Integer.MAX_VALUE allows it only when settings.w0() is false, and every other value
         * refuses it, so 13 queues and 5 does not. Allowed assets are written to queue/add with
         * pending true, refused ones to internal/silentupdate with pending false.
         */
        public final void applyQueueUpdate(IAsset asset, int queuePosition, int permResult, IQueue.IQueuedAssetPermissionObserver observer) {
            boolean allowed;

            if(permResult == -1 ||
               permResult == 0 ||
               permResult == 13 ||
               permResult == 14 ||
               permResult == 17) {

                allowed = true;

            } else if (permResult == Integer.MAX_VALUE) {
                allowed = !settings.w0();
            } else {
                allowed = false;
            }

            ContentValues values = assetToValues(asset);
            IEngVAsset engAsset = (IEngVAsset) asset;

            // T0() gives the code written as downloadPermissionCode. When it is -1, an allowed
            // asset gets no permission columns.
            int progress = engAsset.T0();

            if (allowed) {
                int notify = 0;

                values.put("queuePosition", queuePosition);

                if(progress != -1) {
                    values.put("downloadPermissionCode", progress);
                    if (progress != 0) {
                        values.put("errorType", asset.getDownloadStatus());
                        // These three codes also set errorCount to 3, which puts the row into
                        // getPendingCount and makes resetErrorCount report a max_error_reset.
                        if (progress == -62 ||
                            progress == -300 ||
                            progress == -64) {
                            values.put("errorCount", 3);
                        }
                    }
                    values.put("downloadPermissionResponse", (engAsset).H1());
                }

                values.put("pending", true);
                Uri insertUri = ContentUris.withAppendedId(Uri.parse("content://" + authority + "/queue/add"+permissionSuffix()), asset.getId());
                ContentResolver resolver = context.getContentResolver();
                notify = resolver.update(insertUri, values, null, null);
                // On success the row is read back, and its status, pending flag and content state
                // are copied to the caller's object.
                if (notify > 0) {
                    IEngVAsset result = (IEngVAsset) ContentAssetStore.this.get(asset.getId());
                    engAsset.setState(result.getDownloadStatus());
                    engAsset.setPending(result.isPending());
                    engAsset.setContentState(result.getContentState());
                }
                // The expiry worker call and the queue_for_download event happen even when the
                // update changed no row; the event names the network as cellular or wifi.
                ExpiryWorker.l(context);
                String netString = (HttpUtil.isCellularNetwork(CommonUtil.appContext))? "cellular":"wifi";
                VirtuosoEvent event = new VirtuosoEvent("queue_for_download", asset.getAssetId(), asset.getIdString(),netString);
                ContentAssetStore.this.eventReporter.getEventUri(event);
            } else {
                values.put("downloadPermissionCode", progress);
                values.put("downloadPermissionResponse", (engAsset).H1());

                values.put("pending", false);
                Uri vUri = silentUpdateUri();
                Uri updateUri = ContentUris.withAppendedId(vUri, asset.getId());
                ContentResolver resolver = context.getContentResolver();
                // Exactly one changed row is expected; any other count is only logged.
                if(resolver.update(updateUri, values, null, null) != 1) {
                    CnCLogger.Log.w("Could not update asset after permissions prevented queuing: "+asset.getIdString());
                }
            }

            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                IAssetPermission permResponse = asset.K1();
                if(permResponse != null) {
                    // Permission 16 logs M0() of the response; any other uses
                    // AssetConverter.permissionName of permResult.
                    String permName = permResponse.getPermission() == 16?permResponse.M0(): AssetConverter.permissionName(permResult);
                    CnCLogger.Log.d("Permission check: response "+(allowed?"":"not ")+"permitted. "+"Download permission: "+permName+". Response: "+permResponse);
                }
            }
            // The second flag is narrower than allowed: it is true for -1, 0, and
            // Integer.MAX_VALUE with w0() false. So 13, 14 and 17 are allowed but report false.
            if(observer!=null) {
                observer.c(allowed, permResult == -1 || permResult == 0 || (permResult == Integer.MAX_VALUE && !settings.w0()), asset, permResult);
            }
        }


        public final Uri downloadNextUri() {
            StringBuilder sb = new StringBuilder("content://");
            sb.append(authority).append("/download/next").append(permissionSuffix());
            return Uri.parse(sb.toString());
        }

        public final Uri resetUri() {
            StringBuilder sb = new StringBuilder("content://");
            sb.append(authority).append("/queue/reset").append(permissionSuffix());
            return Uri.parse(sb.toString());
        }

        /**
         * Unlike resetUri, the given filter takes the place of the permission suffix.
         */
        public final Uri resetUriForSuffix(String filter) {
            StringBuilder sb = new StringBuilder("content://");
            sb.append(authority).append("/queue/reset").append(filter);
            return Uri.parse(sb.toString());
        }

        /**
         * rpq when settings.w0() is true, otherwise empty; it chooses between two sets of provider
         * paths.
         */
        public final String permissionSuffix() {
            return settings.w0()?"rpq":"";
        }

    }

    /**
     * Query view of assets/downloaded, returned by both getAssetProvider and getSharedProvider;
     * its queries register notifications on that URI.
     */
    public final class DownloadedAssetProvider implements IAssetProvider {
        @Override
        public Cursor E() {
            return u(null,null,null,null);
        }

        @Override
        public final Uri F() {
            return Uri.parse("content://" + authority + "/assets/downloaded");
        }

        @Override
        public Cursor i(String[] projection, String where, String[] whereArgs) {
            return u(projection,where,whereArgs,null);
        }

        @Override
        public Cursor u(String[] projection, String where, String[] whereArgs, String sortOrder) {
            Uri uri= F();
            ContentResolver cr = context.getContentResolver();
            Cursor ret = cr.query(uri,projection,where,whereArgs,sortOrder);
            ret.setNotificationUri(cr, uri);
            return ret;
        }
    }

    /**
     * Same pattern over assets/deferred, returned by getDeferredProvider.
     */
    public final class DeferredAssetProvider implements IAssetProvider {
        @Override
        public Cursor E() {
            return u(null,null,null,null);
        }

        @Override
        public final Uri F() {
            return Uri.parse("content://" + authority + "/assets/deferred");
        }

        @Override
        public Cursor i(String[] projection, String where, String[] whereArgs) {
            return u(projection,where,whereArgs,null);
        }

        @Override
        public Cursor u(String[] projection, String where, String[] whereArgs, String sortOrder) {
            Uri uri= F();
            ContentResolver cr = context.getContentResolver();
            Cursor ret = cr.query(uri,projection,where,whereArgs,sortOrder);
            ret.setNotificationUri(cr, uri);
            return ret;
        }

    }

    public static final String contentUriFor(String authority) {
        StringBuilder sb = new StringBuilder("content://");
        return sb.append(authority).toString();
    }


    /**
     * Collects every row the provider's u returns, 250 at a time, by appending LIMIT offset, count
     * to the sort text. With no sort, the text becomes _id ASC LIMIT 0, 250, then _id ASC LIMIT
     * 250, 250, and so on until a page is null or empty. An exception ends the loop but keeps the
     * identifiers gathered so far.
     */
    public final List<IIdentifier> queryPaged(IAssetProvider provider, String sort) {
        List<IIdentifier> ret = new ArrayList<IIdentifier>();
        int start = 0;
        int maxResults = 250;
        Cursor cursor = null;

        String pager = "0, "+maxResults;

        if(TextUtils.isEmpty(sort)) // use default sort order
        {
            sort = "_id ASC";
        }
        sort += " LIMIT ";


        try {
            cursor = provider.u(null, null, null, sort + pager);
            while (cursor != null && cursor.getCount() > 0) {
                // process a page of results
                CnCLogger.Log.dev(IAssetProvider.class.getName(), "retrieving paged results: ["+cursor.getCount()+ ", "+pager+"]");
                // Rows of an unknown contentType produce null, and that null is added to the list
                // as it is.
                if (cursor.moveToFirst()) {
                    do {
                        IIdentifier asset = identifierFromCursor(cursor);
                        ret.add(asset);
                    } while (cursor.moveToNext());
                }
                start += maxResults;
                pager = start + ", " + maxResults;
                // close this page, then get the next one
                cursor.close();
                cursor = provider.u(null, null, null, sort + pager);
            }
        } catch (Exception ex) {
            // keep the results gathered so far
            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("Exception is gracefully handled.  Logging for tracking purposes.", ex);
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return ret;
    }

    /**
     * Builds the identifier from the current row: contentType 1 gives a populated VirtuosoFile, 4
     * a VirtuosoSegmentedFile, and any other type is logged and gives null. The cursor must have a
     * contentType column and be positioned on a row.
     */
    public static IIdentifier identifierFromCursor(Cursor cursor)
    {
        IIdentifier ret = null;
        int type = cursor.getInt(cursor.getColumnIndex("contentType"));
        if(type == 1) {
            ret = new VirtuosoFile();
            ((VirtuosoFile)ret).populate(cursor);
        } else if(type == 4) {
            ret = new VirtuosoSegmentedFile(cursor);
        } else {
            CnCLogger.Log.e("Unknown identifier type " + type);
        }
        return ret;

    }
}
