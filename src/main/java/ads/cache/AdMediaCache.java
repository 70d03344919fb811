package ads.cache;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;

import app.backplane.settings.AdColumns;
import app.backplane.settings.AssetDownloadColumns;
import app.download.DownloadItem;
import app.download.DownloadManager;
import app.download.DownloadUpdateListener;
import app.download.api.PlaybackCursor;
import app.vending.AssetConverter;
import com.briridor.virtuososdk.ads.vast.VirtuosoAdMediaFile;
import com.briridor.virtuososdk.download.VirtuosoEngineStatus;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;
import inject.ServiceComponent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.collection.ArrayMap;

/**
 * <p>
 * Fetch ad media file content for inline vast video ads through the downloader's apis.
 * Download progress is saved in our database. Once the outstanding downloads are done,
 * ad entries that are no longer needed and media files that no ad refers to are cleaned up.
 * </p>
 *
 */
public class AdMediaCache implements DownloadUpdateListener {
    public final HandlerThread messageThread;
    public final MessageHandler messageHandler;
    public DownloadItem downloader;
    public ContentResolver resolver;
    public String appId;
    public Context context;
    public AtomicBoolean running;


    /**
     * Static handler returns events to our main workflow thread
     */
    public static class MessageHandler extends Handler {

        /**
         * Instantiate the message handler.
         *
         * @param loop The looper assigned to the thread this handler should process messages on.
         */
        public MessageHandler(Looper loop) {
            super(loop);

        }

        /**
         * Messages run one at a time on the handler thread, so a refresh and a cleanup never
         * overlap with each other.
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // refresh the ad media
                case 1: {
                    Object obj = msg.obj;
                    if (obj == null) {
                        CnCLogger.Log.e("Fetcher message missing obj");
                        return;
                    }
                    final AdMediaCache fetcher = (AdMediaCache) obj;
                    try {
                        refreshAdMedia(fetcher);
                    } catch (Exception ex) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            CnCLogger.Log.d("Caught exception in refresh Ad media", ex);
                    }
                    // Clearing the flag here, after the try block, means a refresh that threw
                    // still lets the next requestRefresh post a new message.
                    if (!fetcher.running.getAndSet(false)) {
                        CnCLogger.Log.e("Stopping ad fetcher which is already marked not running");
                    }
                }
                break;
                // clean up old ads
                case 2: {
                    Object obj = msg.obj;
                    if (obj == null) {
                        CnCLogger.Log.e("Fetcher message missing obj");
                        return;
                    }
                    final AdMediaCache fetcher = (AdMediaCache) obj;
                    try {
                        fetcher.cleanupExpiredAds();
                    } catch (Exception ex) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            CnCLogger.Log.d("Caught exception in ad cleanup check", ex);
                    }
                }
                break;
                default:
                    CnCLogger.Log.e("Unrecognised message");
                    break;
            }
        }
    }


    /**
     * Instantiate the downloader cache
     *
     * @param fetcher the content fetcher that clients use to do downloading
     */
    public AdMediaCache(final DownloadItem fetcher) {
        this.downloader = fetcher;
        this.messageThread = new HandlerThread("DownloaderMessages");
        try {
            this.messageThread.start();
        } catch (IllegalStateException ex) {
            CnCLogger.Log.a("Failed to start message handler thread on downloader. Nothing will download");
        }
        // Refresh and cleanup work is posted to this thread's looper, keeping the database and
        // file work off the caller's thread.
        this.messageHandler = new MessageHandler(messageThread.getLooper());
        context = CommonUtil.appContext;
        resolver = context.getContentResolver();
        appId = CommonUtil.getClientPackageName(context);
        running = new AtomicBoolean(false);
    }


    /**
     * The columns we retrieve.
     */
    public static final String[] queryColumns = {
            "_id",
            "contentState",
            "errorType"
    };


    /**
     * Do our data / retrieval and updates
     *
     * @param fetcher the fetcher to run on behalf of
     */
    public static void refreshAdMedia(AdMediaCache fetcher) {
        boolean loop = true;

        // Each pass re-queries the pending list, so the head row changes as downloads finish or
        // drop out. The loop ends when the list is empty, when startDownload returns false, or on
        // any exception.
        while (loop) {
            Cursor c = null;
            try {
                c = fetcher.resolver.query(AssetConverter.pendingAdMediaFilesUri(fetcher.appId), AssetDownloadColumns.columns, null, null, null);
                if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                    if (!fetcher.startDownload(c)) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            CnCLogger.Log.d("Fetch video content failed on cancellation or missing data. Cancelling loop.");
                        loop = false;
                    }
                } else {
                    loop = false; //if nothing else waiting for download we are done
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                        CnCLogger.Log.d("No ad media downloads outstanding");
                }

            } catch (Exception ex) {
                loop = false;
                CnCLogger.Log.w("Completing refreshAdMediaCache with exception: " + ex.getMessage());
            } finally {
                if (c != null)
                    c.close();
            }
        }
        //clean up after us
        fetcher.cleanupExpiredAds();
    }


    /**
     * Clean out ad entries whose assets no longer keep them, then delete the media files
     * that no ad refers to any more
     */
    public final void cleanupExpiredAds() {
        // Build temp map of asset -> ads each time
        Cursor adQuery = null;
        Cursor dQuery = null;
        Cursor adQueryQ = null;
        try {
            adQueryQ = resolver.query(AssetConverter.adsUri(appId), AdColumns.columns, null, null, null);
            if (adQueryQ != null && adQueryQ.getCount() > 0) {
                // Map of asset id to the ids of its ads. For example, ads 5 and 6 on asset 10 and
                // ad 7 on asset 11 give {10: [5, 6], 11: [7]}.
                ArrayMap<Integer, ArrayList<Integer>> tempA = new ArrayMap<Integer, ArrayList<Integer>>();
                int idColumn = adQueryQ.getColumnIndex("_id");
                int aidColumn = adQueryQ.getColumnIndex("assetid");
                boolean h = adQueryQ.moveToFirst();
                while (h) {
                    int id = adQueryQ.getInt(idColumn);
                    int assetId = adQueryQ.getInt(aidColumn);
                    ArrayList<Integer> a = tempA.get(assetId);
                    if (a == null)
                        a = new ArrayList<Integer>();
                    a.add(id);
                    // The put is needed for a newly created list; re-putting an existing list
                    // changes nothing.
                    tempA.put(assetId, a);
                    h = adQueryQ.moveToNext();
                }

                // Assets without adSupport are not returned, so their ads are never removed from
                // the map and get deleted below.
                adQuery = resolver.query(AssetConverter.assetsUri(appId), queryColumns, "adSupport>0", null, null);
                h = adQuery != null && adQuery.moveToFirst();
                // These indices stay 0 only when the cursor is empty, in which case the loop below
                // does not run.
                int assetIdColumn = 0, contentStateColumn = 0, errorTypeColumn = 0;
                if (h) {
                    assetIdColumn = adQuery.getColumnIndex("_id");
                    contentStateColumn = adQuery.getColumnIndex("contentState");
                    errorTypeColumn = adQuery.getColumnIndex("errorType");

                }
                while (h) {
                    int assetId = adQuery.getInt(assetIdColumn);
                    boolean contains = tempA.containsKey(assetId);
                    if (contains) {
                        int contentState = adQuery.getInt(contentStateColumn);
                        int errorType = adQuery.getInt(errorTypeColumn);
                        // ads of an asset in content state 0 without error type 11 or 14 are kept,
                        // so remove them from the map
                        if (contentState == 0 && errorType != 11 && errorType != 14) {
                            tempA.remove(assetId);
                        }
                    }
                    h = adQuery.moveToNext();
                }
                // now anything left in the tempA map needs to be cleaned up
                if (tempA.size() > 0) {
                    for (ArrayList<Integer> deleteThese : tempA.values()) {
                        for (Integer adId : deleteThese) {
                            // Each ad is deleted by its own id, so a count other than 1 is logged
                            // but does not stop the remaining deletes.
                            int d = resolver.delete(ContentUris.withAppendedId(AssetConverter.adsUri(appId), adId), null, null);
                            if (d != 1)
                                CnCLogger.Log.w("Deleted " + d + " rows in ad expiry checks");
                        }
                    }
                }
            }
        } finally {
            // adQuery is reused for the media file query below, so it has to be closed here first.
            if (adQuery != null && !adQuery.isClosed())
                adQuery.close();
            if (adQueryQ != null && !adQueryQ.isClosed())
                adQueryQ.close();
        }

        // now delete the media files that no ad refers to
        HashSet<Integer> mediaFileIds = new HashSet<Integer>();
        try {
            // Every media file id that appears in a link row is kept; duplicates collapse in the
            // set.
            dQuery = resolver.query(AssetConverter.adMediaFileLinksUri(appId), new String[]{"mfid"}, null, null, null);
            boolean h = dQuery != null && dQuery.moveToFirst();
            while (h) {
                mediaFileIds.add(dQuery.getInt(0));
                h = dQuery.moveToNext();
            }

            adQuery = resolver.query(AssetConverter.adMediaFilesUri(appId), AssetDownloadColumns.columns, null, null, null);
            h = adQuery != null && adQuery.moveToFirst();
            int fName = 0, id = 0;
            if (h) {
                id = adQuery.getColumnIndex("_id");
                fName = adQuery.getColumnIndex("filePath");
            }
            while (h) {
                int file_id = adQuery.getInt(id);
                if (!mediaFileIds.contains(file_id)) {// this media file isn't associated with an ad so delete
                    String path = adQuery.getString(fName);
                    // The file on disk goes first and the record second. An empty or null path
                    // skips the disk step but the record is still deleted.
                    deleteFile(path);
                    // and remove its record
                    resolver.delete(ContentUris.withAppendedId(AssetConverter.adMediaFilesUri(appId), file_id), null, null);
                }
                h = adQuery.moveToNext();
            }
        } finally {
            if (adQuery != null && !adQuery.isClosed())
                adQuery.close();
            if (dQuery != null && !dQuery.isClosed())
                dQuery.close();
        }
    }


    /**
     * Save the video file to our database
     *
     * @param vastFile           the media file
     * @param updateAssetRecords true if updating a completed asset
     */
    public final void saveAdMediaFile(VirtuosoAdMediaFile vastFile, boolean updateAssetRecords) {

        // a completed file is no longer pending and gets its completion time
        if (updateAssetRecords) {
            // Clearing pending and stamping completeTime is what marks the file as finished.
            vastFile.active = false;
            vastFile.assetSize = ((PlaybackCursor) ((ServiceComponent) CommonUtil.getDiComponent()).settingsProvider.get()).getLength();
        }

        // The row is addressed by the file's id, and every listed column is overwritten from the
        // object, so fields not set on it are written as they are.
        Uri u = ContentUris.withAppendedId(AssetConverter.adMediaFilesUri(appId), vastFile.numericId);
        ContentValues vals = new ContentValues();
        vals.put("errorType", vastFile.state);
        vals.put("currentSize", vastFile.getCurrentSize());
        vals.put("expectedSize", vastFile.expectedSize);
        vals.put("contentLength", vastFile.contentLength);
        vals.put("filePath", vastFile.filePath);
        vals.put("mimeType", vastFile.mimeType);
        vals.put("errorCount", vastFile.errorCount);
        vals.put("pending", vastFile.active);
        vals.put("completeTime", vastFile.assetSize);
        vals.put("httpStatusCode", vastFile.quality);
        vals.put("modifyTime", ((PlaybackCursor) ((ServiceComponent) CommonUtil.getDiComponent()).settingsProvider.get()).getTimestamp());
        resolver.update(u, vals, null, null);
    }

    /**
     * Delete the contents of a directory recursively
     *
     * @param dir directory
     */
    public final void deleteRecursive(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null for a path that is not a directory or cannot be read; there is
        // nothing to delete then.
        if (files == null) return;
        for (int i = 0; i < files.length; i++) {
            String f = files[i].getPath();
            // Children are emptied first because File.delete fails on a non-empty directory.
            if (files[i].isDirectory())
                deleteRecursive(files[i]);
            if (!files[i].delete()) {
                CnCLogger.Log.w("File deletion failed for: " + f);
            } else {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
                    CnCLogger.Log.i("File deletion succeeded for: " + f);
            }
        }
    }


    @Override
    public void downloadUpdate(DownloadItem fetcher, int msgId, Parcelable msgData) {
        switch (msgId) {
            // save the current state of the file
            case 2:
            // Progress updates save the file as is, leaving its pending flag unchanged.
            case 37: {
                Bundle data = (Bundle) msgData;
                VirtuosoAdMediaFile vastFile = data.getParcelable("download_update_data");
                try {
                    saveAdMediaFile(vastFile, false);
                } catch (Exception ex) {
                    CnCLogger.Log.w("Handled exception in saving ad progress update, " + ex.getMessage());
                }
            }
            break;

            // complete. Save the file as completed if we still have its record.
            case 3: {
                Bundle data = (Bundle) msgData;
                VirtuosoAdMediaFile vastFile = data.getParcelable("download_update_data");
                Cursor c = null;
                try {
                    Uri u = ContentUris.withAppendedId(AssetConverter.adMediaFilesUri(appId), vastFile.numericId);
                    // Saving only happens if the record still exists, since cleanup may have
                    // removed it while the download was running.
                    c = resolver.query(u, AssetDownloadColumns.columns, null, null, null);
                    if (c != null && c.moveToFirst()) {
                        VirtuosoAdMediaFile vFile = new VirtuosoAdMediaFile(c);
                        saveAdMediaFile(vastFile, true);
                    } else {
                        //file data is not there for whatever reason
                        return;
                    }
                } catch (Exception ex) {
                    CnCLogger.Log.e("");
                } finally {
                    if (c != null && !c.isClosed())
                        c.close();
                }
            }
            break;

            // engine status update. Count the error on the file of status 5 and stop retrying it past the limit
            case 0: {
                Bundle data = (Bundle) msgData;
                VirtuosoEngineStatus status = data.getParcelable("download_update_data");
                if (status.version == 5) {
                    VirtuosoAdMediaFile vastFile = status.extras.getParcelable("virtuoso_file");
                    if (vastFile != null) {
                        // Example: with maxRetries 3, a file at errorCount 2 moves to 3 and has
                        // pending cleared, so it is not retried again.
                        long errorCount = vastFile.errorCount + 1L;
                        vastFile.setErrorCount(errorCount);
                        if (errorCount >= DownloadManager.maxRetries.intValue()) {
                            vastFile.active = false;
                        }
                        saveAdMediaFile(vastFile, false);
                    }
                }
            }
            break;


            case 1:
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                // these are currently not handled in ad content fetching.
                break;

            default:
                CnCLogger.Log.e("unhandled download callback type " + msgId);
                break;
        }
    }

    /**
     * Delete any files that need deleting
     *
     * @param path this can be either directory, file or null. Do not need to know at this level
     */
    public final void deleteFile(String path) {
        // Null and empty paths return without any logging.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File f = new File(path);
        if (!f.canWrite()) {
            CnCLogger.Log.w("File deletion failed for: " + path + " not writable");
        }
        if ("/".equalsIgnoreCase(path)) {
            CnCLogger.Log.w("File deletion failed for: " + path + " cannot delete root");
        }

        // A directory's contents have to be removed before the directory itself can be deleted.
        if (f.isDirectory()) {
            deleteRecursive(f);
        }
        if (!f.delete()) {
            CnCLogger.Log.w("File deletion failed for: " + path);
        } else {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d("File deletion succeeded for: " + path);
        }
    }

    /**
     * Start download
     *
     * @param c cursor positioned on the ad media file to download
     * @return the downloader's answer to the request
     */
    public final boolean startDownload(Cursor c) {
        // The cursor must already be positioned on a row of the pending media file query.
        VirtuosoAdMediaFile vad = new VirtuosoAdMediaFile(c);
        Bundle data = new Bundle();
        data.putParcelable("download_file_data", vad);
        // A false answer here is what ends the refresh loop.
        return ((DownloadManager) downloader).downloadFile(data, this);
    }


    /**
     * Request the fetcher to check for vids and download as appropriate
     *
     * @return true if task fired, false if already running
     */
    public synchronized boolean requestRefresh() {
        // Only the caller that flips running from false to true posts a message, so at most one
        // refresh is queued or running at a time. The flag is cleared again by the handler once
        // the refresh and its cleanup have finished.
        final boolean notrunning = running.compareAndSet(false, true);
        if (notrunning) {
            Message m = messageHandler.obtainMessage(1);
            m.obj = this;
            messageHandler.sendMessage(m);
        }
        return notrunning;
    }
}
