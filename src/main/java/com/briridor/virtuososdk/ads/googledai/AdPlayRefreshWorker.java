/*
 * Schedules and runs one-shot background jobs that bring an ad's refresh forward. scheduleRefresh
 * hands the ids to an AsyncTask, which checks WorkManager for unfinished work tagged "adreset"
 * plus the ad id and only enqueues a new delayed request when none exists. That request carries
 * the ad and asset ids, and when it runs, doWork writes a new refreshTime into the ad's row
 * through the ads content provider. It then asks AdRefreshWorker to reschedule.
 */
package com.briridor.virtuososdk.ads.googledai;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.briridor.virtuososdk.ads.AdRefreshWorker;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.vending.AssetConverter;
import app.download.api.PlaybackCursor;
import inject.ServiceComponent;
import com.google.common.util.concurrent.ListenableFuture;

public class AdPlayRefreshWorker extends Worker {

    public boolean enabled = CommonUtil.getManifestConfig().backgroundWorkEnabled;

    public AdPlayRefreshWorker(
            Context context,
            WorkerParameters parameters) {
        super(context, parameters);
    }

    /**
     * The int ids are widened to long so that all three values fit the task's Long varargs, and
     * doInBackground reads them back in the order adid, assetId, time.
     */
    public static void scheduleRefresh(int adid, int assetId, long time) {
        // Scheduling is done on a background task rather than the calling thread
        new RefreshScheduleTask().execute((long) adid, (long) assetId, time);
    }

    public static class RefreshScheduleTask extends AsyncTask<Long, Integer, Object> {

        @Override
        public Object doInBackground(Long[] args) {
            Long adid = args[0];
            Long assetId = args[1];
            Long t = args[2];
            boolean alreadyExists = false;
            WorkManager wm = WorkManager.getInstance();
            // Per-ad tag used for de-duplication, for example adid 42 gives "adreset42".
            String userTag = new StringBuilder("adreset").append(Integer.toString(adid.intValue())).toString();
            try {
                // get() blocks until WorkManager answers, which is acceptable here because this
                // runs off the calling thread.
                List<WorkInfo> infoz = wm.getWorkInfosByTag(userTag).get();
                if (infoz.size() > 0) {
                    for (WorkInfo info : infoz) {
                        if (!info.getState().isFinished()) {
                            alreadyExists = true;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("Exception while checking for existing ad play refresh work items", e);
                }
            }
            if (!alreadyExists) {
                // normalize the time value
                if (t <= 0) {
                    // A zero or negative delay is replaced by 1000 ms, so a request always waits
                    // at least one second.
                    t = 1000L;
                }
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d(new StringBuilder("Adding refresh task for asset ").append(assetId.intValue()).append(" and ad ").append(adid.intValue()).append(" with delay ")
                            .append(t).toString());
                }
                Constraints.Builder constraintsBuilder = new Constraints.Builder();
                constraintsBuilder.setRequiresBatteryNotLow(true);
                Constraints constraints = constraintsBuilder.build();
                HashMap<String, Object> map = new HashMap<>();
                // These keys must match the "adid" and "assetid" keys that doWork reads back.
                map.put("adid", adid.intValue());
                map.put("assetid", assetId.intValue());
                Data data = new Data(map);
                Data.toByteArrayInternal(data);
                OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(AdPlayRefreshWorker.class)
                        .setInitialDelay(t, TimeUnit.MILLISECONDS);
                builder.setConstraints(constraints);
                builder.setInputData(data);
                // Each request gets the shared "adreset" tag as well as the per-ad tag, and later
                // scheduling and isRefreshPending check the per-ad tag.
                builder.addTag("adreset");
                OneTimeWorkRequest req = builder.addTag(userTag).build();

                wm.enqueue(req);
            } else {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("adid already flagged for refresh");
                }
            }
            return null;
        }
    }

    /**
     * Synchronous form of the duplicate check in RefreshScheduleTask: it blocks the calling thread
     * on the WorkManager query and returns true only when some work with this ad's tag is not
     * finished. Any exception gives false.
     */
    public static boolean isRefreshPending(int adid) {
        boolean alreadyExists = false;
        String userTag = new StringBuilder("adreset").append(Integer.toString(adid)).toString();
        try {
            ListenableFuture<List<WorkInfo>> infoz = WorkManager.getInstance().getWorkInfosByTag(userTag);
            List<WorkInfo> infList = infoz.get();
            if (infList.size() > 0) {
                for (WorkInfo info : infList) {
                    if (!info.getState().isFinished()) {
                        alreadyExists = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("Exception while checking for existing ad play refresh work items", e);
            }
        }
        return alreadyExists;
    }

    @Override
    public ListenableWorker.Result doWork() {
        if (!enabled) {
            return new ListenableWorker.Result.Success();
        }

        // Failure is the default, so input without valid ids ends the job as Failure without
        // touching the database.
        ListenableWorker.Result result = new ListenableWorker.Result.Failure();

        // Now get the input data so we know which ad to refresh
        Data inputData = getInputData();
        int adid = inputData.getInt("adid", -1);
        int assetId = inputData.getInt("assetid", -1);
        // The getInt default of -1 fails this test, so both ids must be present and positive.
        if (adid > 0 && assetId > 0) {
            ContentValues values = new ContentValues();
            // Mark the ad for refresh by moving its refresh time to just after the current time
            PlaybackCursor cursor = (PlaybackCursor) ((ServiceComponent) CommonUtil.getDiComponent()).playbackCursor.get();
            // For example, a playback cursor position of 5000 gives a refreshTime of 6000.
            long t = cursor.getPosition() + 1000L;
            values.put("refreshTime", t);

            try {
                Context context = getApplicationContext();
                ContentResolver cr = context.getContentResolver();
                Uri contentUri = AssetConverter.getAdsContentUri(CommonUtil.getClientPackageName(context));
                // The row is addressed by appending adid to the ads content URI for the client
                // package, and only refreshTime is updated.
                int updated = cr.update(ContentUris.withAppendedId(contentUri, adid), values, null, null);
                // Only exactly one updated row counts as success; zero rows, or more than one,
                // leaves the result as Failure.
                if (updated == 1) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                        CnCLogger.Log.d("Updating ad refresh time for adid " + adid + " to now");
                    }
                    result = new ListenableWorker.Result.Success();
                    // let the ad refresh worker pick up the change
                    AdRefreshWorker.triggerReschedule(context);
                } else {
                    CnCLogger.Log.w("Update failed on updating refresh time, rows updated: " + updated);
                }

            } catch (Exception e) {
                CnCLogger.Log.w("Error while updating ad refresh time " + e.getMessage());
                result = new ListenableWorker.Result.Failure();
            }
        }
        return result;
    }
}
