/*
 * A WorkManager worker that finds stored content which should be expired, expires it, and
 * schedules its own next run. doWork runs expireOldContent and then, in its finally block,
 * scheduleNextExpiry, so a failed run still books the next one. scheduleNextExpiry scans the
 * contents table twice in pages of 250 rows. The first scan finds the earliest expiry, and the
 * second finds the earliest future start window and sends change notifications for windows that
 * have already opened. The static lastExpiryRunTime, written by expireOldContent, keeps runs at
 * least EXPIRY_INTERVAL_SECS apart, and every request shares the unique work name "expiry_work".
 */
package com.briridor.virtuososdk.manager;

import app.service.ContentAssetStore;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.work.WorkerParameters;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.concurrent.TimeUnit;

import app.asset.parsing.PermissionChecker;
import app.download.api.PlaybackCursor;
import app.download.api.SegmentedAssetManager;
import app.vending.AssetConverter;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Constraints;

public class ExpiryWorker extends VirtuosoBaseWorker {

    /**
     * Both scheduleNextExpiry and expireOldContent read columns by name from this projection, so a
     * column they use must stay in this list.
     */
    public static final String[] PROJECTION = {
            "_id",
            "errorType",
            "uuid",
            "completeTime",
            "firstPlayTime",
            "ead",
            "eap",
            "startWindow",
            "endWindow",
            "expectedSize",
            "contentLength",
            "filePath",
            "downloadPermissionCode",
            "assetId"};

    // minimum interval between expiry checks, in seconds
    private static final int EXPIRY_INTERVAL_SECS = 600;

    /**
     * Set only by doWork, so expireOldContent needs doWork, or a caller that sets this field, to
     * run first.
     */
    public ContentResolver contentResolver;

    /**
     * Static, so it is shared by every worker instance in the process; the clock reading stored
     * here is compared with EXPIRY_INTERVAL_SECS. At 0 the spacing rule only applies while the
     * clock reads below 600.
     */
    public static long lastExpiryRunTime = 0;

    /**
     * Works out the next content expiry and the next download window start, sends the queue,
     * deferred and downloaded notifications for windows that have already started, and schedules
     * the expiry work accordingly.
     */
    public static void scheduleNextExpiry(final Context context, String authority, SegmentedAssetManager wkLog, boolean scheduleOncePerDay) {
        if (context == null)
            return;
        ContentResolver contentResolver = context.getContentResolver();
        PlaybackCursor clock = CommonUtil.getSettings().clock;
        // The clock is treated as counting seconds, because each delay derived from it is passed
        // with TimeUnit.SECONDS.
        final long currentTime = clock.next().getLength();
        Uri contentsUri = AssetConverter.contentsUri(authority);

        long rc = Long.MAX_VALUE;
        // Check the expiry dates
        int idx = 0;
        // Rows with errorType 11 are skipped; the rest qualify if they have a finite end window or
        // an expiry measured from first play or from completion.
        String sel = "errorType<>11 AND (endWindow<" + Long.MAX_VALUE + " OR (eap>= 0 AND firstPlayTime> 0) OR (ead>= 0 AND completeTime> 0))";
        // or we have expiry after first/end/last play date
        String limit;

        Cursor c = null;

        try {
            // go through the results in batches of 250 - if its has a reasonable no. items then will
            // usually only be one batch
            c = contentResolver.query(contentsUri, PROJECTION, sel, null, "_id LIMIT " + idx + ", 250");

            while (c != null && c.getCount() > 0) {
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    long completeTime = c.getLong(c.getColumnIndex("completeTime"));
                    long firstPlayTime = c.getLong(c.getColumnIndex("firstPlayTime"));
                    long ead = c.getLong(c.getColumnIndex("ead"));
                    long eap = c.getLong(c.getColumnIndex("eap"));
                    long endWindow = c.getLong(c.getColumnIndex("endWindow"));
                    long newEx = PermissionChecker.computeExpiry(ead, eap, endWindow,
                            completeTime, firstPlayTime);
                    // rc keeps the smallest value PermissionChecker.computeExpiry returns, so rows
                    // with values 1500, 1200 and 1800 leave rc at 1200.
                    if (newEx < rc)		// always pick the earlist!
                        rc = newEx;
                    c.moveToNext();
                }
                // The loop stops when a page comes back empty or null, so a table of 600 matching
                // rows takes queries at offsets 0, 250, 500 and 750.
                idx += 250;
                limit = "_id LIMIT " + idx + ", 250";
                c.close();
                c = contentResolver.query(contentsUri, PROJECTION, sel, null, limit);
            }
        } catch (SecurityException e) {
            // A SecurityException ends the scan early, and rc keeps whatever minimum was found
            // before it, which is Long.MAX_VALUE when nothing was read.
            CnCLogger.Log.w("Security exception in nextExpiry");
        } finally {
            if ((c != null) && !c.isClosed())
                c.close();
        }

        if (rc < Long.MAX_VALUE) {
            // add a couple of seconds of margin
            rc = rc + 2;
            if ((CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug)))
                CnCLogger.Log.d("Found next content expiry of " + Long.toString(rc));

        }

        Uri startWindowUri = AssetConverter.contentsUri(authority);
        // Includes windows that opened up to 10 seconds ago. With currentTime 1000, a window at
        // 995 still matches but one at 985 does not.
        final String sel2 = "errorType<>11 AND startWindow<>creationTime AND startWindow>" + (currentTime - 10);
        final String order = "startWindow ASC";
        boolean alarmSet = false;
        long nextStartWindow = Long.MAX_VALUE;
        boolean sendDeferredNotification = false;
        boolean sendQueueNotification = false;
        boolean sendDownloadedNotification = false;
        try {
            idx = 0;
            c = contentResolver.query(startWindowUri, PROJECTION, sel2, null, order + " LIMIT " + idx + ", 250");
            // Rows come in ascending startWindow order, so the first future window found is the
            // earliest, and the scan can stop there.
            while (c != null && c.getCount() > 0 && !alarmSet) {
                c.moveToFirst();
                while (!c.isAfterLast() && !alarmSet) {
                    // don't set alarm here, if the update is still in the future, we always
                    // set our own alarm appropriately below regardless
                    long thisWindow = c.getLong(c.getColumnIndex("startWindow"));
                    int mode = c.getInt(c.getColumnIndex("errorType"));

                    // Windows that have already opened choose the notification by errorType: 0
                    // means deferred, 10 means downloaded, and any other value means queue.
                    if (thisWindow <= currentTime) {
                        if (0 == mode) {
                            sendDeferredNotification = true;
                        } else {
                            if (10 == mode) {
                                sendDownloadedNotification = true;
                            } else {
                                sendQueueNotification = true;
                            }
                        }
                    }
                    // On the first future row nextStartWindow is still Long.MAX_VALUE, so that
                    // row's window is always the one taken.
                    if (thisWindow > currentTime && thisWindow < nextStartWindow) {
                        alarmSet = true;
                        nextStartWindow = thisWindow;
                    }
                    c.moveToNext();
                }
                if (alarmSet)
                    break;
                idx += 250;
                limit = order + " LIMIT " + idx + ", 250";
                c.close();
                c = contentResolver.query(startWindowUri, PROJECTION, sel2, null, limit);
            }
        } finally {
            if ((c != null) && !c.isClosed())
                c.close();
        }
        if (nextStartWindow < Long.MAX_VALUE) {
            // add a few seconds of margin
            nextStartWindow = nextStartWindow + 5;
            if ((CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug)))
                CnCLogger.Log.d("Found next start window of " + nextStartWindow + " will ret " + Long.toString(nextStartWindow) + "current time is: " + currentTime);
        }

        // broadcast the relevant notifications

        if ((CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug))) {
            CnCLogger.Log.d("will notify queue: " + sendQueueNotification + " downloaded: " + sendDownloadedNotification + " deferred: " + sendDeferredNotification);
        }
        boolean sendUpdate = false;
        if (sendQueueNotification || sendDeferredNotification || sendDownloadedNotification)
            sendUpdate = true;
        if (sendUpdate) {
            if (sendQueueNotification)
                contentResolver.notifyChange(wkLog.getQueue().getContentUri(), null);
            if (sendDeferredNotification)
                contentResolver.notifyChange(((ContentAssetStore) wkLog).getDeferredProvider().getContentUri(), null);
            if (sendDownloadedNotification)
                contentResolver.notifyChange(wkLog.getAssetProvider().getContentUri(), null);
        }

        // A delayed request is built when either candidate time is still in the future. When both
        // are in the past, control goes to the else branch.
        if ((((rc < Long.MAX_VALUE) && (rc > currentTime)) ||
                (nextStartWindow < Long.MAX_VALUE) && (nextStartWindow > currentTime))) {

            long selectedNextAlarm = rc;
            // The earlier of the two adjusted times wins, so with rc 1202 and nextStartWindow 1205
            // the alarm goes at 1202. If rc is past and the start window is future, rc still wins
            // and the delay is clamped to 1 below.
            if (nextStartWindow < rc) {
                selectedNextAlarm = nextStartWindow;
            }

            // The delay is measured from a fresh clock reading, not from currentTime.
            long nextTime = selectedNextAlarm - clock.getLength();
            // next time must be at least 1 second in the future
            if (nextTime <= 0) {
                nextTime = 1;
            }
            // If the next run would be less than 10 minutes after the last run,
            // push it out to 10 minutes after the last run
            long secNow = clock.getLength();
            long minimumNextRun = lastExpiryRunTime + EXPIRY_INTERVAL_SECS;

            // Example: the clock reads 800 and nextTime is 105, so the run would come at 905.
            // lastExpiryRunTime is 750, which makes minimumNextRun 1350. Since 905 is below 1350,
            // nextTime becomes 550.
            if (secNow + nextTime < minimumNextRun) {
                nextTime = minimumNextRun - secNow;
            }

            if ((CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug))) {
                CnCLogger.Log.d("Scheduling expiry work for " + selectedNextAlarm + " current time is: " + currentTime + " actual schedule time is: " + (currentTime + nextTime));
            }
            WorkManager workManager = WorkManager.getInstance();
            Constraints.Builder constraintsBuilder = new Constraints.Builder();
            constraintsBuilder.setRequiresBatteryNotLow(true);
            Constraints constraints = constraintsBuilder.build();

            // A new request is built for each call; it waits for the battery not to be low as well
            // as for the delay.
            OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(ExpiryWorker.class).setInitialDelay(nextTime, TimeUnit.SECONDS);
            requestBuilder.setConstraints(constraints);
            OneTimeWorkRequest nextRequest = requestBuilder.build();

            // REPLACE cancels any pending expiry_work in favour of this request, while APPEND
            // chains this request after the existing unique work.
            workManager.enqueueUniqueWork("expiry_work", scheduleOncePerDay ? ExistingWorkPolicy.REPLACE : ExistingWorkPolicy.APPEND, nextRequest);
        } else if (rc < Long.MAX_VALUE || nextStartWindow < Long.MAX_VALUE) {
            // An expiry time was found in the past: run expiry now, or at the next interval
            if ((CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug))) {
                CnCLogger.Log.d("scheduleNextExpiry found an expiry time in the past.");
            }
            // At least one time was found, but it has already passed, so the run happens now
            // unless the last run was too recent.
            long minimumNextRun = lastExpiryRunTime + EXPIRY_INTERVAL_SECS;
            long current = clock.getLength();
            if (current >= minimumNextRun) {
                if ((CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug)))
                    CnCLogger.Log.d("Running expiry now");
                // Runs without delay and replaces any pending expiry_work whatever the
                // scheduleOncePerDay value.
                enqueueExpiryWork();
            } else {
                if ((CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug)))
                    CnCLogger.Log.d("Insufficient time since last expiry, scheduling for near future");

                // Example: lastExpiryRunTime 750 and clock 900 give minimumNextRun 1350 and a
                // delay of 450 seconds.
                long nextTime = minimumNextRun - current;
                if ((CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug)))
                    CnCLogger.Log.d("Scheduling expiry work for " + minimumNextRun + " current time is: " + currentTime + " actual schedule time is: " + (currentTime + nextTime));
                WorkManager workManager = WorkManager.getInstance();
                Constraints.Builder constraintsBuilder = new Constraints.Builder();
                constraintsBuilder.setRequiresBatteryNotLow(true);
                Constraints constraints = constraintsBuilder.build();

                OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(ExpiryWorker.class).setInitialDelay(nextTime, TimeUnit.SECONDS);
                requestBuilder.setConstraints(constraints);
                OneTimeWorkRequest nextRequest = requestBuilder.build();

                workManager.enqueueUniqueWork("expiry_work", scheduleOncePerDay ? ExistingWorkPolicy.REPLACE : ExistingWorkPolicy.APPEND, nextRequest);
            }

        }
    }

    /**
     * Asks the expiry provider to run by updating the expiry URI with run_now set to true. Any
     * exception is caught and logged at debug level only, so callers get no sign of failure.
     */
    public static void requestRunNow(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            ContentValues cv = new ContentValues();
            cv.put("run_now", true);
            contentResolver.update(AssetConverter.expiryUri(context), cv, null, null);
        } catch (Exception e) {
            // NOTE: We do knowingly swallow this error and handle gracefully
            // The user can be unaware of this exception
            if ((CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug)))
                CnCLogger.Log.d("Exception is gracefully handled.  Logging for tracking purposes.", e);
        }
    }

    /**
     * Queues an immediate expiry run that only needs the battery not to be low. REPLACE drops any
     * delayed expiry_work still waiting.
     */
    public static void enqueueExpiryWork() {
        WorkManager workManager = WorkManager.getInstance();
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        constraintsBuilder.setRequiresBatteryNotLow(true);
        Constraints constraints = constraintsBuilder.build();
        OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(ExpiryWorker.class);
        requestBuilder.setConstraints(constraints);
        OneTimeWorkRequest nextRequest = requestBuilder.build();

        workManager.enqueueUniqueWork("expiry_work", ExistingWorkPolicy.REPLACE, nextRequest);
    }

    /**
     * Notifies observers of the expiry data by issuing an empty update on it.
     */
    public static void notifyExpiryChanged(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            ContentValues cv = new ContentValues();
            // The update carries empty ContentValues. As in requestRunNow, any exception is
            // swallowed and logged at debug level only.
            contentResolver.update(AssetConverter.expiryUri(context), cv, null, null);
        } catch (Exception e) {
            // NOTE: We do knowingly swallow this error and handle gracefully
            // The user can be unaware of this exception
            if ((CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug)))
                CnCLogger.Log.d("Exception is gracefully handled.  Logging for tracking purposes.", e);
        }
    }

    /**
     * All dependencies, including clock, contentManager and authority, are filled in by the
     * VirtuosoBaseWorker constructor.
     */
    public ExpiryWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        Result rc = null;;
        try {
            if(appContext == null)
                appContext = getApplicationContext();
            // If no context is available, the early return still runs the finally block.
            // scheduleNextExpiry then returns at once on the null context, and the clock is
            // paused.
            if (appContext == null){
                CnCLogger.Log.d("Returning retry as application context unavailable");
                return new Result.Retry();
            }

            // Paired with onPause in the finally block, so the clock is resumed only for the
            // length of this run.
            clock.onResume();

            contentResolver = appContext.getContentResolver();

            clock.next();
            if ((CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug)))
                CnCLogger.Log.d("Running expiry check");
            // go through the content list and see if there is anything expired.
            expireOldContent();
            // This value is only reached when expireOldContent throws nothing; any exception turns
            // the result into Failure.
            rc = new Result.Success();
        } catch (Exception e) {
            CnCLogger.Log.e("Error in expiry worker: " + e.getMessage(), e);
            rc = new Result.Failure();
        } finally {
            // The next run is always scheduled, even after a failure. Passing false selects APPEND
            // for the delayed request.
            scheduleNextExpiry(appContext, authority, contentManager, false);
            if(clock != null)
                clock.onPause();
        }
        return rc;
    }

/**
 * Identify any expired content and expire it
 */
    public final void expireOldContent() {
        Uri uri = AssetConverter.contentsUri(authority);
        Cursor c = null;
        try {
            int idx = 0;
            // now is read once, so every page uses the same endWindow cut-off.
            long now = clock.next().getLength();
            String limit = "_id LIMIT " + idx + ", 250";
            // Unlike the scheduler's query, this one matches a row by end window only once
            // endWindow is before now, but any row with a play-based or completion-based expiry is
            // checked on every run.
            String sel = "errorType<>11 AND (endWindow<" + now + " OR (eap>= 0 AND firstPlayTime> 0) OR (ead>= 0 AND completeTime> 0))";	// or we have expiry after first/end/last play date

            boolean expiredSomething = false;
            c = contentResolver.query(uri, PROJECTION, sel, null, limit);
            while (c != null && c.getCount() > 0) {
                // A freshly queried cursor sits before its first row, so moveToNext alone visits
                // every row of the page.
                while (c.moveToNext()) {
                    String cid = c.getString(c.getColumnIndex("uuid"));
                    long completeTime = c.getLong(c.getColumnIndex("completeTime"));
                    long firstPlayTime = c.getLong(c.getColumnIndex("firstPlayTime"));
                    long ead = c.getLong(c.getColumnIndex("ead"));
                    long eap = c.getLong(c.getColumnIndex("eap"));
                    long sw = c.getLong(c.getColumnIndex("startWindow"));
                    long ew = c.getLong(c.getColumnIndex("endWindow"));

                    PermissionChecker npc = new PermissionChecker();
                    int errorType = (int) c.getLong(c.getColumnIndex("errorType"));
                    double expectedDownloadSize = c.getDouble(c.getColumnIndex("expectedSize"));
                    double actualDownloadSize = c.getDouble(c.getColumnIndex("contentLength"));
                    // The size passed to checkPermission is whatever resolveDownloadSize returns
                    // for this row's errorType, expected size and stored contentLength.
                    actualDownloadSize = npc.resolveDownloadSize(errorType, expectedDownloadSize, actualDownloadSize);
                    String filePath = c.getString(c.getColumnIndex("filePath"));

                    // A new PermissionChecker is made for each row, and its result code decides
                    // whether the row is expired.
                    int fp = npc.checkPermission(ead, eap, sw, ew, completeTime,
                            firstPlayTime, actualDownloadSize, filePath);

                    // status 4 marks content that has expired
                    if (fp == 4) {
                        try {
                            if ((CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug)))
                                CnCLogger.Log.d("Found expired content(" + cid + ")");
                            // Expiry goes through ContentAssetStore.expireById using the local row
                            // id, so contentManager must be a ContentAssetStore. A failure for one
                            // row is logged and the loop moves on.
                            int localId = c.getInt(c.getColumnIndex("_id"));
                            ((ContentAssetStore) contentManager).expireById(localId);
                            expiredSomething = true;
                        } catch (Exception e) {
                            // log the error but carry on
                            CnCLogger.Log.e("Could not expire content(" + cid + "): " + e.getMessage());
                        }
                    }
                }

                // Paging advances the offset by 250 the same way the scheduler does, and stops on
                // an empty or null page.
                idx += 250;
                limit = "_id LIMIT " + idx + ", 250";
                c.close();
                c = contentResolver.query(uri, PROJECTION, sel, null, limit);
            }
            if (expiredSomething) {
                try {
                    // Written only when at least one row was expired in this run. An exception
                    // here is ignored.
                    eventStore.put("reset_integrity", "reset");
                } catch (Exception e) {
                    // not a big deal
                }
            }
        } finally {
            if (c != null)
                c.close();
            // Recorded in finally, so a run that throws still counts toward the
            // EXPIRY_INTERVAL_SECS spacing that scheduleNextExpiry enforces.
            lastExpiryRunTime = clock.getLength();
        }
    }

    /** The name the asset store tells the expiry worker about changes by. */
    public static void l(Context context) {
        // Delegates directly to notifyExpiryChanged.
        notifyExpiryChanged(context);
    }
}
