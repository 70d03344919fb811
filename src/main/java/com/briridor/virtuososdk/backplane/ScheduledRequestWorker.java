/*
 * Runs scheduled server requests and the periodic sync as a WorkManager worker, and offers static
 * helpers that schedule them. Some helpers enqueue WorkManager requests directly, while others
 * only write flags or intervals through a ContentResolver to provider URIs. When WorkManager runs
 * the worker, doWork picks one branch by the first matching tag, in the order END_PERMISSION,
 * REMOVED, VIEWED, RUN_SYNC. A settings cursor is resumed before that branch and paused in the
 * finally block, and the network observer is stopped around each request. The result is always
 * Success or Retry, never Failure.
 */
package com.briridor.virtuososdk.backplane;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import sdk.data.provider.ProviderUris;
import inject.ServiceComponent;
import backplane.BackplaneClient;
import backplane.DownloadsRemovedRequest;
import backplane.LogAssetsViewedRequest;
import backplane.PermissionEndRequest;
import app.download.api.DownloadObserver;
import app.download.api.PlaybackCursor;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;

/**
 * Worker that runs the scheduled backplane request or sync matching its tags.
 */
public class ScheduledRequestWorker extends Worker {

    /**
     * WorkManager's default factory creates workers by reflection through this (Context,
     * WorkerParameters) constructor, so its signature must stay as it is.
     */
    public ScheduledRequestWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /**
     * Cancel's any existing scheduled sync
     * @param context current application context
     */
    public static void cancelSyncSchedule(Context context) {
        // Cancels every request carrying the RUN_SYNC tag, whether it is the periodic one from
        // scheduleSyncWork or a one-time one from scheduleWithBackoff called with that tag.
        WorkManager workManager = WorkManager.getInstance(context);
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) CnCLogger.Log.d("Cancelling sync schedule with workmanager");
        workManager.cancelAllWorkByTag("RUN_SYNC");
    }

    /**
     * Requests the lock on the queued sync requests
     */
    public static boolean requestSyncLock(Context context, String argsHash) {
        // Returns true as soon as the update call does not throw. The count of updated rows is
        // ignored, so true means the lock write was delivered, not that the provider granted the
        // lock.
        try {
            ContentResolver cr = context.getContentResolver();
            ContentValues vals = new ContentValues();
            vals.put("lock", true);
            vals.put("hash", argsHash);
            cr.update(ProviderUris.getSyncLockUri(context), vals, null, null);
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d("Requesting sync lock");
            return true;
        } catch (Exception e) {
            CnCLogger.Log.w("Could not get sync lock: "+e);
        }
        return false;
    }

    /**
     * Release the sync lock from the queued sync requests
     */
    public static boolean releaseSyncLock(Context context, String argsHash) {
        // Writes lock=false with the hash to the same URI requestSyncLock uses. Any exception is
        // logged and turned into false.
        try {
            ContentResolver cr = context.getContentResolver();
            ContentValues vals = new ContentValues();
            vals.put("lock", false);
            vals.put("hash", argsHash);
            cr.update(ProviderUris.getSyncLockUri(context), vals, null, null);
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d("Requesting sync lock");
            return true;
        } catch (Exception e) {
            CnCLogger.Log.w("Could not get sync lock: "+e);
        }
        return false;
    }

    /**
     * Indicate that a download end permission request should be run now
     * @param context current application context
     */
    public static void runDownloadEndPermissionNow(Context context) {
        // Differs from scheduleDownloadEndPermission only by the run_now flag. Exceptions are
        // logged and swallowed, so callers get no signal of failure.
        try {
            ContentResolver cr = context.getContentResolver();
            ContentValues vals = new ContentValues();
            vals.put("run_now", true);
            cr.update(ProviderUris.getEndPermissionUri(context), vals, null, null);
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d("Scheduling download end permission request");
        } catch (Exception e) {
            CnCLogger.Log.w("Could not run now download end permission request" + e);
        }
    }

    /**
     * Indicate that a downloads removed request should be run now
     * @param context current application context
     */
    public static void runDownloadRemovedNow(Context context) {
        // Same pattern as runDownloadEndPermissionNow, but against the downloads-removed URI.
        try {
            ContentResolver cr = context.getContentResolver();
            ContentValues vals = new ContentValues();
            vals.put("run_now", true);
            cr.update(ProviderUris.getDownloadRemovedUri(context), vals, null, null);
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d("Scheduling download removed request");
        } catch (Exception e) {
            CnCLogger.Log.w("Could not schedule download removed request" + e);
        }
    }
    /**
     * Schedules a one-time request with linear backoff, replacing any existing work with the same tag.
     * @param context Current Context
     * @param tag sync tag to use for queueing
     */
    public static void scheduleWithBackoff(Context context, String tag) {
        // The tag becomes both the unique work name and the tag that doWork tests. A tag other
        // than END_PERMISSION, REMOVED, VIEWED or RUN_SYNC matches no branch, so such work ends in
        // Retry on every run.
        WorkManager workManager = WorkManager.getInstance(context);
        Constraints.Builder builder = new Constraints.Builder();
        builder.setRequiredNetworkType(NetworkType.CONNECTED);
        Constraints constraints = builder.build();

        OneTimeWorkRequest.Builder request = new OneTimeWorkRequest.Builder(ScheduledRequestWorker.class);
        request.setConstraints(constraints);
        // Linear backoff of 5 minutes, kept within the allowed delay range
        request.setBackoffCriteria(BackoffPolicy.LINEAR, 5L, TimeUnit.MINUTES);
        request.addTag(tag);

        // REPLACE cancels any pending or running work with the same name before enqueueing, so at
        // most one request per tag exists.
        workManager.enqueueUniqueWork(tag, ExistingWorkPolicy.REPLACE, request.build());
    }

    /**
     * Schedule recurrent sync worker. With a delay of 0 any unfinished scheduled sync is kept,
     * otherwise the delay becomes 12 hours.
     *
     * @param context Current Context
     * @param delaySecs the number of seconds before scheduling sync, or 0 to keep an unfinished scheduled sync.
     */
    public static void scheduleSyncWork(Context context, long delaySecs) {
        // A nonzero delay skips the existing-work check and is used as given. For example, 600
        // runs the first sync after about ten minutes and then every twelve hours.
        WorkManager workManager = WorkManager.getInstance(context);
        if (delaySecs == 0) {
            try {
                // Check to see if it is already scheduled and if so just leave and don't reschedule
                List<WorkInfo> check = workManager.getWorkInfosByTag("RUN_SYNC").get();
                if (check.size() > 0) {
                    for (WorkInfo info : check) {
                        if (!info.getState().isFinished()) {
                            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) CnCLogger.Log.d("Future work already scheduled for sync, not rescheduling");
                            return;
                        }
                    }
                }
            } catch (Exception e ) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) CnCLogger.Log.d("Issue checking existing worker for sync scheduling");
            }

            // 43200 seconds is twelve hours, the same as the repeat interval below. This applies
            // only when no unfinished RUN_SYNC work was found.
            delaySecs = 43200L;
        }

        Constraints.Builder builder = new Constraints.Builder();
        builder.setRequiredNetworkType(NetworkType.CONNECTED);

        Constraints constraints = builder.build();

        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) CnCLogger.Log.d("Scheduling sync worker with initial delay: "+delaySecs+" seconds");
        PeriodicWorkRequest.Builder request = new PeriodicWorkRequest.Builder(ScheduledRequestWorker.class, 12L, TimeUnit.HOURS)
                .setInitialDelay(delaySecs, TimeUnit.SECONDS);
        request.setConstraints(constraints);
        request.addTag("RUN_SYNC");

        // REPLACE discards any existing RUN_SYNC periodic work, so each nonzero call restarts the
        // cycle from the new initial delay.
        workManager.enqueueUniquePeriodicWork("RUN_SYNC", ExistingPeriodicWorkPolicy.REPLACE, request.build());
    }

    /**
     * Schedules the download end permission request
     * @param context current application context
     */
    public static void scheduleDownloadEndPermission(Context context) {
        try {
            ContentResolver cr = context.getContentResolver();
            ContentValues vals = new ContentValues();
            // The update carries empty ContentValues; only the URI tells the provider which
            // request this is.
            cr.update(ProviderUris.getEndPermissionUri(context), vals, null, null);
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d("Scheduling download end permission request");
        } catch (Exception e) {
            CnCLogger.Log.w("Could not schedule download end permission request" + e);
        }
    }

    /**
     * Schedules the removed downloads request
     * @param context current application context
     */
    public static void scheduleDownloadRemoved(Context context) {
        try {
            ContentResolver cr = context.getContentResolver();
            ContentValues vals = new ContentValues();
            // Same as scheduleDownloadEndPermission, but for the downloads-removed URI, also with
            // empty values.
            cr.update(ProviderUris.getDownloadRemovedUri(context), vals, null, null);
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d("Scheduling download removed request");
        } catch (Exception e) {
            CnCLogger.Log.w("Could not schedule download removed request" + e);
        }
    }

    /**
     * Requests a backplane sync now
     * @param context current application context
     * @param force stored as the force flag of the sync request
     * @param remind stored as the remind flag of the sync request
     * @return true if the request was stored
     */
    public static boolean requestBackplaneSyncNow(Context context, boolean force, boolean remind) {
        try {
            ContentResolver cr = context.getContentResolver();
            ContentValues vals = new ContentValues();
            // -1 is the sync_interval value written for an immediate sync.
            // scheduleBackplaneSyncReminder never writes it, because it clamps negative values.
            vals.put("sync_interval", -1);
            vals.put("force", force);
            vals.put("remind", remind);
            cr.update(ProviderUris.getBackplaneSyncUri(context), vals, null, null);
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d("Requesting backplane sync now");
            return true;
        } catch (Exception e) {
            CnCLogger.Log.w("Could not run backplane sync now: "+e);
        }
        return false;
    }

    /**
     * Schedules a reminder for the provided interval; a negative interval becomes 1
     * @param context current application context
     */
    public static boolean scheduleBackplaneSyncReminder(Context context, long interval) {
        try {
            ContentResolver cr = context.getContentResolver();
            ContentValues vals = new ContentValues();
            // A negative interval is clamped to 1, so -5 is stored as 1, while 0 passes through
            // unchanged.
            if (interval < 0) interval = 1;
            vals.put("sync_interval", interval);
            cr.update(ProviderUris.getBackplaneSyncUri(context), vals, null, null);
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d("Scheduling backplane sync with interval " + interval);
            return true;
        } catch (Exception e) {
            CnCLogger.Log.w("Could not schedule backplane sync reminder " + e);
        }
        return false;
    }

    @Override
    public ListenableWorker.Result doWork() {

        // The injected provider is read outside the try block, so an exception here escapes doWork
        // instead of producing Retry.
        PlaybackCursor injectedSettings = ((ServiceComponent) CommonUtil.getDiComponent()).settingsProvider.get();
        PlaybackCursor settings = null;
        ListenableWorker.Result result;
        BackplaneClient request = null;
        try {
            boolean didWork = false;
            JSONObject response = null;
            Context ctx = getApplicationContext();
            CommonUtil.initReleaseInfo(ctx.getApplicationContext());
            // settings is assigned only after initReleaseInfo succeeds, so the finally block calls
            // onPause only when onResume was reached.
            settings = injectedSettings;
            settings.onResume();
            final DownloadObserver networkObserver = CommonUtil.getSettings().networkObserver;

            // Only the first matching tag runs, so work tagged both REMOVED and VIEWED performs
            // only the removed-downloads request.
            if (getTags().contains("END_PERMISSION")) {
                // String literals are interned, so every worker entering this branch in the
                // process locks the same object. This serializes concurrent runs of the same
                // request kind.
                synchronized ("END_PERMISSION") {
                    try {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            CnCLogger.Log.d("Running scheduled download end permission request");
                        // The observer is stopped for the duration of the request and restarted in
                        // finally, even when performRequest throws.
                        networkObserver.onStop();
                        request = new PermissionEndRequest();
                        response = request.performRequest(ctx, new Bundle());
                        didWork = true;
                    } finally {
                        networkObserver.onStart();
                    }
                }
            } else if (getTags().contains("REMOVED")) {
                // Same structure as the END_PERMISSION branch, using a DownloadsRemovedRequest
                // under the REMOVED literal lock.
                synchronized ("REMOVED") {
                    try {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            CnCLogger.Log.d("Running scheduled download removed request");
                        networkObserver.onStop();
                        request = new DownloadsRemovedRequest();
                        response = request.performRequest(ctx, new Bundle());
                        didWork = true;
                    } finally {
                        networkObserver.onStart();
                    }
                }
            } else if (getTags().contains("VIEWED")) {
                // Same structure again, using a LogAssetsViewedRequest under the VIEWED literal
                // lock.
                synchronized ("VIEWED") {
                    try {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            CnCLogger.Log.d("Running scheduled asset viewed request");
                        networkObserver.onStop();
                        request = new LogAssetsViewedRequest();
                        response = request.performRequest(ctx, new Bundle());
                        didWork = true;
                    } finally {
                        networkObserver.onStart();
                    }
                }
            } else if (getTags().contains("RUN_SYNC")) {
                synchronized ("RUN_SYNC") {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                        CnCLogger.Log.d("Running sync" + System.currentTimeMillis());
                    // RUN_SYNC has no request object, so didWork stays true and the outcome is
                    // ListenableWorker.Result.Success unless onNetworkChange throws.
                    networkObserver.onNetworkChange(false, true);
                    didWork = true;
                }
            }
            // didWork is false here only when no tag matched; the RUN_SYNC branch leaves request
            // null and so skips the check below.
            if (didWork) {
                if (request != null) {
                    if (getTags().contains("END_PERMISSION")) {
                        // For END_PERMISSION, Success is reported when the request was cancelled
                        // or isRetryableFailure() returns true; otherwise the result is Retry.
                        didWork = request.isCancelled() || ((PermissionEndRequest) request).isRetryableFailure();
                    } else {
                        // For REMOVED and VIEWED, a cancelled request or a response accepted by
                        // isSuccessful gives Success. Any other response gives Retry.
                        didWork = request.isCancelled() || BackplaneClient.isSuccessful(response);
                    }
                }
                result = didWork ? new ListenableWorker.Result.Success() : new ListenableWorker.Result.Retry();
            } else {
                result = new ListenableWorker.Result.Retry();
            }
        } catch (Exception e) {
            CnCLogger.Log.e("Error in scheduled request worker: "+e.getMessage(), e);
            result = new ListenableWorker.Result.Retry();
        } finally {
            // Pauses the cursor that was resumed above, whatever the outcome of the branch.
            if (settings != null) {
                settings.onPause();
            }
        }
        return result;
    }

    /**
     * Delegates entirely to scheduleDownloadEndPermission, so only the end-permission entry is
     * written; nothing is enqueued with WorkManager here.
     */
    public static void scheduleNow(Context context) {
        scheduleDownloadEndPermission(context);
    }
}
