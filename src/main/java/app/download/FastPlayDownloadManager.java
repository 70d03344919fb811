/*
 * Starts secondary downloads for assets flagged for fast play and records when they become ready.
 * requestNewItem posts a message to FastPlayHandler on its own HandlerThread, whose handleMessage
 * calls processNewItems. That method scans the asset table for fast play rows not yet ready,
 * starts each through startFastPlayDownload, and calls pauseDownload on the DownloadManager when
 * the asset is also in the queue. downloadUpdate handles typed updates: type 0 may switch fast
 * play off when retries run low, and type 3 marks the asset ready in the database and emits a
 * fastplay_enabled event with an enable_time. The callback must be a DownloadManager, since both
 * paths cast it.
 */
package app.download;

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

import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.download.VirtuosoEngineStatus;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoEvent;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoFastPlayFile;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.HashMap;
import java.util.List;

import app.download.api.EventSource;
import app.download.api.PlaybackCursor;
import app.download.api.SegmentedAssetManager;
import app.vending.AssetConverter;
import inject.BackplaneContext;
import inject.ServiceComponent;

public class FastPlayDownloadManager implements DownloadCallback, DownloadUpdateListener {
    
    public static class FastPlayHandler extends Handler {
        
        public FastPlayHandler(Looper looper) {
            super(looper);
        }
        
        /**
         * Only message 1 with a non-null obj is handled, and obj must be the manager that posted
         * it. Exceptions from processNewItems are logged at debug level only, so one failed pass
         * does not stop later messages.
         */
        @Override
        public void handleMessage(final Message msg) {
            if (msg.what != 1) {
                CnCLogger.Log.e("Unrecognised message");
                return;
            }
            
            final Object fastPlayDownloadManager = msg.obj;
            
            if (fastPlayDownloadManager == null) {
                CnCLogger.Log.e("FastPlayDownloadManager message missing obj");
                return;
            }
            
            final FastPlayDownloadManager manager = (FastPlayDownloadManager) fastPlayDownloadManager;
            try {
                processNewItems(manager);
            } catch (Exception e) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("Caught exception ", e);
                }
            }
        }
    }
    
    /**
     * Typed as DownloadItem but cast to DownloadManager when starting and pausing downloads, so it
     * must be a DownloadManager.
     */
    public DownloadItem callback;
    
    public final Context context;
    /**
     * Set from the settings' deviceId and used to build every asset content URI here.
     */
    public final String packageName;
    public final ContentResolver resolver;
    public final SegmentedAssetManager dbManager;
    
    /**
     * Event store that receives the fastplay_enabled event.
     */
    public EventSource engine;
    
    public final HandlerThread messageThread;
    public final FastPlayHandler handler;
    
    /**
     * Wraps the file in a bundle under download_file_data and hands it to the DownloadManager's
     * secondary download, with this manager as the second argument; any exception yields false.
     */
    public final boolean startFastPlayDownload(final VirtuosoFastPlayFile file) {
        
        boolean started = false;
        try {
            final Bundle bundle = new Bundle();
            bundle.putParcelable("download_file_data", file);
            started = ((DownloadManager) callback).startSecondaryDownload(bundle, this);
        } catch (final Exception e) {
            CnCLogger.Log.w("Issue with fastplay download for asset " + e.getMessage());
        }
        return started;
    }

    public FastPlayDownloadManager(final DownloadItem callback) {
        
        this.callback = callback;
    
        final BackplaneContext c = CommonUtil.getSettings();

        this.context = c.context;
        this.packageName = c.deviceId;
        this.resolver = this.context.getContentResolver();
        this.dbManager = c.settingsHolder;
        this.engine = c.eventStore;

        // A dedicated thread, so the database queries in processNewItems run off the caller's
        // thread.
        messageThread = new HandlerThread("FastPlayManagerMessages");

        try {
            messageThread.start();
        } catch (final IllegalStateException e) {
            CnCLogger.Log.severe("Failed to start message handler thread on "
                                         + "downloader. Nothing will download");
        }
        
        // getLooper waits for the started thread's looper, binding every handled message to
        // messageThread.
        handler = new FastPlayHandler(messageThread.getLooper());
    }
    
    /**
     * Runs on messageThread. Only rows with fastplay 1 and fastPlayReady 0 are picked, so an asset
     * marked ready by downloadUpdate type 3 is not started again.
     */
    public static void processNewItems(final FastPlayDownloadManager manager) {
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            CnCLogger.Log.d("Handle new item");
        }
    
        Cursor c = null;

        try {
            // Return all records for the fastPlay = 1 predicate
            final String where = "fastplay =1 AND fastPlayReady=0";

            final Uri uri = AssetConverter.getContentUri(manager.packageName);
            c = manager.resolver.query(uri, null, where, null, null);

            // If there are none just exit
            if (c == null || !c.moveToFirst()) {
                return;
            }

            OUTER: do {
                VirtuosoFastPlayFile file = new VirtuosoFastPlayFile(manager.context, c);
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("Pending fast play cursor " + file.eventId);
                }

                // When a download starts and its asset is also in the queue, pauseDownload is
                // called; continue OUTER moves to the next row, so pause runs at most once per row
                // even if the queue lists the id twice.
                if (manager.startFastPlayDownload(file)) {
                    final List<IIdentifier> list = manager.dbManager.getQueue2().getItems();
                    final int assetId = file.assetId;
                    
                    for (final IIdentifier asset : list) {
                        if (asset.getId() == assetId) {
                            ((DownloadManager) manager.callback).pauseDownload();
                            continue OUTER;
                        }
                    }
                }
            } while (c.moveToNext());
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
    }

    @Override public void downloadUpdate(
        final DownloadItem file,
        final int type,
        final Parcelable data
    ) {
        // Dispatches on the update type code; only types 0 and 3 change anything, and unknown
        // codes are logged.
        switch (type) {
            case 0:
                final Bundle b = (Bundle) data;

                final VirtuosoEngineStatus status = b.getParcelable("download_update_data");
                // For example, with maxRetries 3 a file already sent twice gives 2 + 1 >= 3, so
                // fastPlayActive is cleared.
                if (status.version == 5) {
                    final VirtuosoFastPlayFile fos = status.extras
                            .getParcelable("virtuoso_file");
                    if (fos != null && fos.sentCount + 1 >= DownloadManager.maxRetries.intValue()) {
                        // retries are nearly used up, so fast play is switched off
                        fos.fastPlayActive = false;
                        return;
                    }
                }
                return;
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
                return;
            case 2:
            case 37:
                // the payload is only checked to be a fast play file
                final Parcelable update = ((Bundle) data).getParcelable("download_update_data");
                if (update != null) {
                    final VirtuosoFastPlayFile updatedFile = (VirtuosoFastPlayFile) update;
                }
                return;
            // Type 3 reports the fast play download as prepared: the file is marked ready and
            // written back by asset id, and an event is sent only if that update changed a row.
            case 3:
                final VirtuosoFastPlayFile dos =
                        (VirtuosoFastPlayFile) ((Bundle) data).getParcelable(
                                "download_update_data");
                dos.fastPlayReady = true;

                // Update asset in db that download is prepared
                final ContentValues values = dos.toContentValues();

                // Stays 0 if the update throws, which skips the event.
                int rowsupdated = 0;
                try {
                    rowsupdated = resolver.update(ContentUris.withAppendedId(
                                                          AssetConverter.getContentUri(
                                                                  FastPlayDownloadManager.this.packageName),
                                                          dos.assetId), values, null,
                                                  null);
                } catch (Exception e) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                        CnCLogger.Log.d("Exception is gracefully handled.  " +
                                                "Logging for tracking purposes.", e);
                    }
                }
                if (rowsupdated > 0) {
                    // Send event
                    final PlaybackCursor svc = (PlaybackCursor) ((ServiceComponent) CommonUtil.getDiComponent()).settingsProvider.get();
                    // Reference time from the settings provider; enable_time is this value minus
                    // the row's creationTime, so 5000 - 2000 gives "3000".
                    final long callTime = svc.getLength();
                    Cursor c =  null;
                    try {
                        Uri u = ContentUris.withAppendedId(
                                AssetConverter.getContentUri(packageName),
                                dos.assetId);
                        String[] projection = new String[]{"_id",
                                "creationTime"};
                        c = resolver.query(u, projection, null, null, null);
                        if (c != null && c.moveToFirst()) {
                            int assetid = c.getInt(0);
                            // Guards against the query returning a row other than the asset id
                            // asked for.
                            if (assetid == dos.assetId) {
                                VirtuosoEvent event = new VirtuosoEvent("fastplay_enabled",
                                        dos.eventData, dos.eventId, CommonUtil.getNetworkType());
                                event.custom = true;
                                long downloadTime = callTime - c.getLong(1);
                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("enable_time", downloadTime+ "");
                                event.setExtraData(map);
                                engine.getEventUri(event);
                            }
                        }
                    } finally {
                        if (c != null && !c.isClosed()) {
                            c.close();
                        }
                    }
                }
                return;
            default:
                CnCLogger.Log.e("unhandled download callback type " + type);
                return;
        }
    }
    
    /**
     * Posts message 1 carrying this manager; the scan runs later on messageThread, and repeated
     * requests run there one after another.
     */
    public void requestNewItem() {
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            CnCLogger.Log.d("FastPlayDownload newItem");
        }
        
        final Message message = handler.obtainMessage(1);
        message.obj = this;
        handler.sendMessage(message);
    }
}
