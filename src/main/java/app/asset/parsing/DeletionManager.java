/*
 * Deletion passes start when the observer sees a change, when processPendingDeletions is called,
 * or when a result asks for a retry. processPendingDeletions queries the provider for flagged
 * rows, turns each into a DeletionRecord and hands the array to startFileDeletion, which starts a
 * DownloadEventSink. Outcomes for single records come back through onResult, where the record's
 * contentState decides between deleting its rows, flagging it removed, or leaving the database
 * alone. onComplete ends a tracked pass. currentThread and rerunRequested, both guarded by
 * deletionLock, keep at most one tracked pass running and queue a single follow-up pass.
 */
package app.asset.parsing;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import app.download.api.EventSource;

import com.briridor.virtuososdk.client.drm.LicenseManager;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoEvent;
import com.briridor.virtuososdk.service.VirtuosoService;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.ArrayList;
import java.util.List;


import app.vending.AssetConverter;

/**
 * Manages the deletion of asset files and their database records.  Records flagged for deletion
 * are loaded from the content provider and handed to a deletion thread; the result for each
 * record is reported back through {@link #onResult(int, DeletionRecord)}, which cleans up the
 * database, releases licenses and notifies clients.  Only one deletion thread runs at a time;
 * requests arriving while it runs cause another pass once it completes.
 */
public class DeletionManager implements PlaylistCallback {

    /**
     * Snapshot of one provider row, built by loadPendingDeletions, which overwrites every field;
     * the defaults (id -1, active true) matter only for records made elsewhere.
     */
    public class DeletionRecord {
        public int id = -1;
        public String filePath = null;
        public String uuid = null;
        public boolean notifyClients = false;
        public int origin = 0;  // 0 == local/user, 1 == remote, 2 == internal
        /**
         * Copied from the row's contentState: onResult treats 0 as needing no database change, 1,
         * 2 and 4 as delete-from-database, 3 as mark-removed, and anything else as invalid.
         */
        public int contentState = 0;
        /**
         * False when the row's errorType is 11; a record with contentState 0 must be inactive, or
         * onResult throws AssertionError.
         */
        public boolean active = true;
        public String assetId = null;
    }

    /**
     * Simple observer class which starts a deletion pass whenever it is notified of a change.
     *
     */
    public class ContentChangeObserver extends ContentObserver {

        /**
         * Create a new ContentObserver class
         */
        public ContentChangeObserver() {
            // No Handler is given, so onChange runs on whichever thread delivers the notification,
            // and the deletion pass is requested from that thread.
            super(null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                CnCLogger.Log.i("deletion observer received on Change.");
            }
            // Notifications that arrive while a pass runs only set rerunRequested, so a burst of
            // changes leads to one follow-up pass.
            processPendingDeletions();
        }

        @Override
        public void onChange(boolean selfChange) {
            // The older overload forwards with a null Uri; neither overload reads the Uri.
            onChange(selfChange, null);
        }
    }

    /**
     * With doNotify false this is the tracked pass: it starts only when currentThread is null,
     * clears rerunRequested and stores the sink in currentThread so onComplete can release it; if
     * a pass is running it just sets rerunRequested. With doNotify true the sink starts even while
     * a tracked pass runs, is never stored, and reports to callback, whose empty onComplete means
     * it never clears currentThread or triggers a rerun.
     */
    public final void startFileDeletion(DeletionRecord[] objectsToDelete, boolean doNotify) {
        synchronized (deletionLock) {
            if (currentThread == null || doNotify) {
                if (!doNotify) {
                    rerunRequested = false;
                }
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                    CnCLogger.Log.i("Removing files objects from disk: ");
                }
                DownloadEventSink nextAction;
                if (doNotify) {
                    nextAction = new DownloadEventSink(callback);
                } else {
                    nextAction = new DownloadEventSink(DeletionManager.this);
                }
                nextAction.records = objectsToDelete;
                if (!doNotify) {
                    currentThread = nextAction;
                }
                // The sink starts while deletionLock is still held, so its onComplete, which takes
                // the same lock, cannot run its locked part until this method returns.
                nextAction.start();
            } else {
                rerunRequested = true;
            }
        }
    }

    /**
     * Result codes 1, 2, 5 and 3 (which first logs a missing path) finish the record according to
     * its contentState; 4 retries the deletion; 0 and unknown codes are only logged. A null record
     * is logged and ignored.
     */
    @Override
    public void onResult(int result, DeletionRecord deletionRecord) {
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            CnCLogger.Log.d("Deletion completed with " + result);
        }
        // we will only report results for objects which are not null
        if (deletionRecord != null) {

            boolean succeeded = false;
            // Created for every non-null record; only the branches for contentState 1, 2, 4 and 3
            // set its assetId and call n.
            LicenseManager lm = new LicenseManager();

            switch (result) {
                case 3:
                    CnCLogger.Log.w("No path provided for " + deletionRecord.id);
                    // fall through
                case 1:
                case 2:
                case 5:
                    switch (deletionRecord.contentState) {
                        case 0:
                            // loadPendingDeletions selects contentState 0 only for unremoved rows
                            // with errorType 11, which always makes active false, so an active
                            // record here did not come from that query.
                            if (deletionRecord.active) throw new AssertionError("CONTENT STATE OKAY - but wanting to set removed??");
                            // The database is left unchanged, and succeeded is true so the deleted
                            // broadcast still goes out when notifyClients is set.
                            succeeded = true;
                            break;
                        case 1:
                        case 2:
                        case 4:
                            // License calls, the asset_delete event and the deleted broadcast all
                            // depend on this returning true; when it returns false none of them
                            // happen.
                            succeeded = deleteFromDb(deletionRecord);
                            if (succeeded) {
                                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                    CnCLogger.Log.d("deletion okay registering event");
                                }
                                // release the licenses stored for the uuid and for the asset id
                                lm.assetId = deletionRecord.uuid;
                                lm.n(context, false);
                                lm.assetId = deletionRecord.assetId;
                                lm.n(context, false);
                                VirtuosoEvent event = new VirtuosoEvent("asset_delete", deletionRecord.assetId, deletionRecord.uuid, null);
                                // origin comes from contentState in loadPendingDeletions:
                                // contentState 4 gives origin 2 and source internal, 2 gives
                                // origin 1 and remote, 1 gives 0 and user.
                                if (deletionRecord.origin == 1) {
                                    event.setSource("remote");
                                } else if (deletionRecord.origin == 2) {
                                    event.setSource("internal");
                                } else {
                                    event.setSource("user");
                                }
                                eventDispatcher.postEvent(event);
                            }
                            break;
                        case 3:
                            // The row is kept but flagged removed; removed rows with contentState
                            // 3 match neither half of the load query, so once the update succeeds
                            // later passes skip this record.
                            markRemoved(deletionRecord);
                            lm.assetId = deletionRecord.uuid;
                            lm.n(context, false);
                            lm.assetId = deletionRecord.assetId;
                            lm.n(context, false);
                            if (deletionRecord.notifyClients) {
                                // create the intent and service notifier
                                Bundle data = new Bundle();
                                // The expired broadcast carries only the package and row id, and
                                // lists the client receiver class before the service receiver
                                // class, the reverse of the deleted broadcast.
                                data.putString("com.briridor.virtuososdk.client.pckg", packageName);
                                data.putInt("_id", deletionRecord.id);
                                StringBuilder b = new StringBuilder();
                                CommonUtil.ReceiverBroadcaster.sendBroadcastToReceivers(b.append(packageName).append(".").append("virtuoso.intent.action.ASSET_EXPIRED").toString(), data, null, context, VirtuosoContentBox.ClientMessageReceiver.class, VirtuosoService.ServiceMessageReceiver.class);
                            }
                            // succeeded stays false so no deletion broadcast is sent for a removed record
                            break;
                        default:
                            CnCLogger.Log.e("Invalid contentstate of " + deletionRecord.contentState + " for " + deletionRecord.id);
                            // An unknown state counts as finished, so clients still get the
                            // deleted broadcast.
                            succeeded = true;
                            break;
                    }
                    // Reached for contentState 0, for successful 1, 2 and 4 deletes, and for
                    // unknown states; with packageName p the action is
                    // p.virtuoso.intent.action.ASSET_DELETED, carrying the package, _id, assetId
                    // and uuid.
                    if (succeeded && deletionRecord.notifyClients) {
                        // create the intent and service notifier
                        Bundle data = new Bundle();
                        data.putString("com.briridor.virtuososdk.client.pckg", packageName);
                        data.putInt("_id", deletionRecord.id);
                        data.putString("assetId", deletionRecord.assetId);
                        data.putString("uuid", deletionRecord.uuid);
                        StringBuilder b = new StringBuilder();
                        CommonUtil.ReceiverBroadcaster.sendBroadcastToReceivers(b.append(packageName).append(".").append("virtuoso.intent.action.ASSET_DELETED").toString(), data, null, context, VirtuosoService.ServiceMessageReceiver.class, VirtuosoContentBox.ClientMessageReceiver.class);
                    }
                    break;
                case 4:
                    // the delete failed; request a new one
                    CnCLogger.Log.w("deletion failed for " + deletionRecord.id + " requesting new delete");
                    // A contentState 0 record is retried on its own through an untracked doNotify
                    // pass, which starts even while a tracked pass runs; any other state goes
                    // through processPendingDeletions, which reloads from the provider or queues a
                    // rerun. Both paths return, skipping the deleted broadcast.
                    if (deletionRecord.contentState == 0) {
                        startFileDeletion(new DeletionRecord[]{deletionRecord}, true);
                        return;
                    }
                    processPendingDeletions();
                    return;
                case 0:
                    CnCLogger.Log.w("Invalid deletion request for " + deletionRecord.id + " at " + deletionRecord.filePath);
                    break;
                default:
                    CnCLogger.Log.w("Unhandled deletion response code " + result);
                    break;
            }
        } else {
            CnCLogger.Log.e("Cannot complete deletion for a null object");
        }
    }

    /**
     * Deletes the segment rows (by parentUuid), the manifest rows (by uuid) and the content row
     * (by _id), in that order. manifestVal is overwritten by the content delete, so only segments
     * plus content rows decide the result: 0 segments, 3 manifest rows and 0 content rows give 0
     * and false, while 0, 0 and 1 give true. Any exception returns false, and rows already deleted
     * stay deleted.
     */
    private boolean deleteFromDb(DeletionRecord deletionRecord) {
        boolean ret = true;
        int manifestVal = 0;
        int segVal = 0;
        try {
            ContentResolver resolver = context.getContentResolver();
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("attempting to delete segments for " + deletionRecord.uuid);
                }
                String[] selectionArgs = new String[]{deletionRecord.uuid};
                segVal = resolver.delete(AssetConverter.segmentsUri(packageName), "parentUuid=?", selectionArgs);
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("deleted " + segVal + " segments from the db.");
                    CnCLogger.Log.d("attempting to delete from root manifest " + deletionRecord.uuid);
                }
                manifestVal = resolver.delete(AssetConverter.manifestUri(packageName), "uuid=?", selectionArgs);
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("deleted " + manifestVal + " records from root");
                    CnCLogger.Log.d("attempting to delete " + deletionRecord.uuid);
                }
                manifestVal = resolver.delete(AssetConverter.contentUri(packageName), "_id=" + deletionRecord.id, null);
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("deleted " + manifestVal + " from db.");
                }
            if (segVal+manifestVal <= 0) {
                // nothing was deleted from either the segments or the content table
                ret = false;
            }
        } catch (Exception e) {
            CnCLogger.Log.e("deleteFromDb(): delete issue ", e);
            ret = false;
        }
        return ret;
    }

    private void markRemoved(DeletionRecord deletionRecord) {
        try {
            ContentResolver resolver = context.getContentResolver();
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("attempting set removed flag on " + deletionRecord.id );
            }
            ContentValues vals = new ContentValues();
            vals.put("removed", 1);
            Uri remove = Uri.parse("content://"+packageName+"/internal/silentupdate");
            remove = ContentUris.withAppendedId(remove,deletionRecord.id);
            int ret = resolver.update(remove,vals,null,null);
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("set removed on " + ret);
            }
        } catch (Exception e) {
            CnCLogger.Log.e("markRemoved(): issue ", e);
        }
    }

    /**
     * We maintain the context of our service for access to our databases
     */
    public final Context context;

    /**
     * Identifier for the associated authority
     */
    public final String packageName;

    /**
     * The running deletion thread, or null when none is running.
     *
     */
    public DownloadEventSink currentThread;

    /**
     * This flag causes another deletion pass to run after the current one finishes,
     * because only one deletion thread may run at a time.
     */
    public boolean rerunRequested = false;

    /**
     * Lock guarding the deletion thread and the rerun flag
     */
    public final Object deletionLock;

    /**
     * Created in the constructor; each change it receives calls processPendingDeletions.
     */
    public ContentChangeObserver observer;

    /**
     * Receives the asset_delete event, posted only after deleteFromDb succeeds.
     */
    public final EventSource eventDispatcher;

    /**
     * Standard constructor
     *
     * @param context     The client context
     * @param packageName The client package name
     */
    public DeletionManager(Context context, String packageName, EventSource eventDispatcher) {
        this.context = context;
        this.packageName = packageName;
        this.eventDispatcher = eventDispatcher;
        deletionLock = new Object();
        observer = new ContentChangeObserver();
    }

    /**
     * Target for doNotify passes: results reach this manager's onResult, but onComplete is empty,
     * so these passes never touch currentThread or rerunRequested.
     */
    public PlaylistCallback callback = new PlaylistCallback() {

        @Override
        public void onResult(int result, DeletionRecord file) {
            DeletionManager.this.onResult(result, file);
        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * Ends the tracked pass; clearing currentThread under the lock is what lets the next tracked
     * pass start.
     */
    @Override
    public void onComplete() {
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
            CnCLogger.Log.i("Starting deleteComplete().");
        }
        synchronized (deletionLock) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                CnCLogger.Log.i("Passed mDeletionLock in deleteComplete().");
            }
            currentThread = null;
            //see if more work came in while we were processing
            if (rerunRequested) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                    CnCLogger.Log.i("mRerun is set.  Resetting mRerun to false and calling remove()");
                }
                // Must be cleared before the call, because processPendingDeletions returns early
                // while rerunRequested is true and would only set it again. The call takes
                // deletionLock again, which Java allows for the thread already holding it.
                rerunRequested = false;
                processPendingDeletions();
            }
        }
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
            CnCLogger.Log.i("finished deleteComplete().");
        }
    }

    /**
     * Loads the records pending deletion and starts a deletion thread for them.  If a deletion
     * thread is already running, another pass is scheduled for when it completes.
     */
    public void processPendingDeletions() {
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
            CnCLogger.Log.i("Starting remove().");
        }
        synchronized (deletionLock) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                CnCLogger.Log.i("Passed mDeletionLock in remove().");
            }
            // A running pass or a queued rerun means another pass will follow anyway, so this
            // request is folded into rerunRequested.
            if (currentThread != null || rerunRequested) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                    CnCLogger.Log.i("Already have a file deletion thread or mRerun is true.  Setting mRerun to true and returning.");
                }
                rerunRequested = true;
                return;
            } else {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                    CnCLogger.Log.i("Calling remove(DeletionObjects[], force).");
                }
                // The provider query runs inside deletionLock, so a finishing pass waits in
                // onComplete until the new pass is registered. An empty result still starts a sink
                // with an empty array.
                startFileDeletion(loadPendingDeletions(), false);
            }
        }
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
            CnCLogger.Log.i("Exited mDeletionLock in remove()");
        }
    }

    /**
     * This method loads pending deletions.  Any changes to it affect {@link #processPendingDeletions()}
     *
     * @return the records pending deletion
     */
    public final DeletionRecord[] loadPendingDeletions() {
        List<DeletionRecord> deletionObjects = new ArrayList<>();

        Cursor cursor = null;
        try {
            String[] projection = {"_id", "uuid", "filePath", "errorType", "contentState", "assetId"};
            // Selects unremoved rows that are expired (errorType 11) or have a nonzero
            // contentState, plus removed rows in states 1, 2 or 4; removed rows in state 0 or 3
            // are never loaded.
            final String where = "( removed=0 AND ( errorType=11 OR contentState!=0 )) OR (removed=1 AND ( contentState=2 OR contentState=1 OR contentState=4))";

            cursor = context.getContentResolver().query(Uri.parse("content://" + packageName + "/content"), projection, where, null, null);

            if (cursor != null) {
                // On an empty cursor isAfterLast is already true, so the loop body does not run.
                // Column indexes follow projection: 0 _id, 1 uuid, 2 filePath, 3 errorType, 4
                // contentState, 5 assetId.
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {

                    DeletionRecord item = new DeletionRecord();
                    item.filePath = cursor.getString(2);
                    item.id = cursor.getInt(0);
                    // Column 4 is contentState; origin is derived from it, with 2 mapping to 1
                    // (remote), 4 to 2 (internal) and any other value to 0 (user).
                    int tempOrigin = cursor.getInt(4);
                    if (tempOrigin == 2) {
                        item.origin = 1;
                    } else if ( tempOrigin == 4 ) {
                        item.origin = 2;
                    } else {
                        item.origin = 0;
                    }
                    // Every loaded record notifies clients. Column 3 is errorType: an expired
                    // record (11) is not active.
                    item.notifyClients = true;
                    item.uuid = cursor.getString(1);
                    item.active = cursor.getInt(3) != 11;
                    item.contentState = tempOrigin;
                    item.assetId = cursor.getString(5);
                    deletionObjects.add(item);
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                        CnCLogger.Log.i("Found and created deletion object for file at " + item.filePath);
                    }
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        // A null cursor leaves the list empty, so the caller gets an empty array.
        return deletionObjects.toArray(new DeletionRecord[]{});
    }


}
