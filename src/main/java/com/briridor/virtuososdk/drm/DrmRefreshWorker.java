/*
 * Schedules and runs WorkManager jobs that renew DRM licences for downloaded assets.
 * scheduleNextRefresh scans licence rows (fileType=7) in the segmented-file table and finds the
 * earliest time any of them falls due, given its last error type. It then enqueues a single
 * delayed job tagged TAG. requestManualRefresh instead enqueues an immediate job for one asset
 * uuid. doWork either refreshes that asset or gathers due assets through findExpiredFiles and
 * findFileByUuid and calls isComplete on each. updateAssetUuid and triggerRefresh do no scheduling
 * themselves; they only issue an update on the asset content URI.
 */
package com.briridor.virtuososdk.drm;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.manager.VirtuosoBaseWorker;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.backplane.settings.AssetTable;
import app.download.api.EngineSettings;
import inject.ServiceComponent;
import androidx.work.Constraints;

/**
 * Worker job for refreshing license files
 */
public class DrmRefreshWorker extends VirtuosoBaseWorker {
    public DrmRefreshWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /**
     * Writes the uuid into the uuid column of every row the asset content URI matches, because the
     * selection and its args are both null. Any exception is swallowed and logged only at debug
     * level, so the caller gets no sign of failure.
     */
    public static void updateAssetUuid(Context context, String uuid)
    {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("uuid", uuid);
        try {
            resolver.update(AssetTable.getContentURI(context), values, null, null);
        }catch (Exception e)
        {
            CnCLogger logger = CnCLogger.Log;
            if (logger.shouldLog(CommonUtil.CnCLogLevel.debug)) {
                logger.d("Exception is gracefully handled.  Logging for tracking purposes.", e);
            }
        }
    }

    /** Tells the refresh manager about the asset's new license rows (see updateAssetUuid). */
    public static void scheduleRefresh(Context context, String uuid)
    {
        updateAssetUuid(context, uuid);
    }

    /** Tells the refresh manager that licenses may be due (see triggerRefresh). */
    public static void scheduleRefresh(Context context)
    {
        triggerRefresh(context);
    }

    /** The licence renewal setting changed: look again at which licences are due. */
    public static void l(Context context)
    {
        triggerRefresh(context);
    }

    /**
     * Enqueues a one-off job with no delay that needs only a connected network. The "manual
     * refresh asset" tag is how doWork tells it apart from scheduled runs, and the uuid travels in
     * the input data. Returns without enqueuing while CommonUtil.appContext is null.
     */
    public static void requestManualRefresh(String assetUUID)
    {
        if (CommonUtil.appContext==null)
            return;

        WorkManager manager = WorkManager.getInstance();
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        Constraints constraints = constraintsBuilder.build();
        HashMap<String, Object> values = new HashMap<>();
        values.put("manual refresh asset uuid", assetUUID);
        Data data = new Data(values);
        Data.toByteArrayInternal(data);
        OneTimeWorkRequest.Builder refresh = new OneTimeWorkRequest.Builder(DrmRefreshWorker.class);
        refresh.setConstraints(constraints);
        refresh.setInputData(data);
        refresh.addTag("manual refresh asset");
        manager.enqueue(refresh.build());
    }

    /**
     * Notify the drm refresh manager that we have potentially new files to check
     * @param ctx app context
     */
    public static void triggerRefresh(Context ctx)
    {
        ContentResolver resolver = ctx.getContentResolver();
        try {
            // Only the update call matters, so it sends empty values. Only
            // IllegalArgumentException is caught, which the log ties to a missing provider; any
            // other exception reaches the caller.
            resolver.update(AssetTable.getContentURI(ctx), new ContentValues(), null, null);
        }catch(IllegalArgumentException e)
        {
            CnCLogger.Log.w("Drm Refresh reschedule failed to locate content provider", e);
        }
    }

    /**
     * Reschedule the task for the next license that is due for a refresh
     */
    public static void scheduleNextRefresh()
    {
        if (CommonUtil.appContext==null)
            return;

        // Returning here means no new job is enqueued. A job already queued under TAG stays in
        // place, because cancelling only happens further down.
        if (!CommonUtil.getSettings().engineSettings.isBackgroundEnabled()) {
            CnCLogger logger = CnCLogger.Log;
            if (logger.shouldLog(CommonUtil.CnCLogLevel.debug)) {
                logger.d("Automatic license renewal disabled.");
            }
            return;
        }

        // Find the next file to check for drm refresh and establish an execute window
        long refreshTime = Long.MAX_VALUE;
        ContentResolver resolver = CommonUtil.appContext.getContentResolver();
        EngineSettings engineSettings = CommonUtil.getSettings().engineSettings;
        String authority = CommonUtil.getSettings().authority;
        // Column order fixes the cursor indexes below: 0 is errorType, 1 is modifyTime.
        String[] projection = { "errorType", "modifyTime"};
        Cursor c = null;
        try {
            c = resolver.query(AssetTable.getSegmentedFileURI(authority),
                    projection,
                    "fileType=7",
                    null,
                    null);
            if (c != null) {
                boolean moveToFirst = c.moveToFirst();
                while (moveToFirst) {
                    int errorType = c.getInt(0);
                    long baseTime = c.getLong(1);

                    // retry window depends on the error type
                    long license;
                    // Each error type maps to a wait in seconds, added to the row's modifyTime.
                    // With isEnabled() every type waits 600. Otherwise type 5 waits 7200, type 10
                    // waits 172800, type 14 waits 14400 and any other type waits 3600. Example: a
                    // type 10 row with modifyTime 50000 and isEnabled() false is due at 222800.
                    switch (errorType){
                        case 5:
                            if (engineSettings.isEnabled()) {
                                license = 60 * 10;
                            } else {
                                license = 60 * 60 * 2;
                            }
                            break;
                        case 10:
                            if (engineSettings.isEnabled()) {
                                license = 60 * 10;
                            } else {
                                license = 60 * 60 * 24 * 2;
                            }
                            break;
                        case 14:
                            if (engineSettings.isEnabled()) {
                                license = 60 * 10;
                            } else {
                                license = 60 * 60 * 4;
                            }
                            break;
                        default:
                            if (engineSettings.isEnabled()) {
                                // rebase off last check add 10 minutes
                                license = 60 * 10;
                            } else {
                                license = 60 * 60;
                            }
                            break;
                    }
                    long newRefreshTime = baseTime + license;
                    // Keeps the earliest due time over all rows, so the single job targets the
                    // first licence to fall due.
                    if (newRefreshTime < refreshTime)
                        refreshTime = newRefreshTime;
                    moveToFirst = c.moveToNext();
                }
            }
        }
        finally {
            if (c!=null && !c.isClosed()) {
                c.close();
            }
        }

        // if we did not find a license to update, we should not schedule a job
        if (refreshTime == Long.MAX_VALUE)
        {
            CnCLogger logger = CnCLogger.Log;
            if (logger.shouldLog(CommonUtil.CnCLogLevel.debug)) {
                logger.d("Not rescheduling drm refresh because there are no assets with drm to refresh");
            }
            return;
        }

        // Get the current system time.
        long now = ((ServiceComponent) CommonUtil.getDiComponent()).clockProvider.get().getLength();
        // Example: refreshTime 222800 and now 222000 give a delay of 800. A due time already
        // passed gives zero or less, which becomes 60, so the job still runs a minute later rather
        // than being skipped.
        long delay = refreshTime - now;
        if (delay <=0L)
            delay = 60L;

        // Schedule the job.
        CnCLogger logger = CnCLogger.Log;
        if (logger.shouldLog(CommonUtil.CnCLogLevel.debug)) {
            logger.d("Rescheduling drm refresh task with delay " + delay);
        }

        WorkManager manager = WorkManager.getInstance();
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        // Scheduled renewals also wait for a battery that is not low; manual requests only need a
        // network.
        constraintsBuilder.setRequiresBatteryNotLow(true);
        Constraints constraints = constraintsBuilder.build();
        OneTimeWorkRequest.Builder refresh = new OneTimeWorkRequest.Builder(DrmRefreshWorker.class).setInitialDelay(delay, TimeUnit.SECONDS);
        refresh.setConstraints(constraints);
        refresh.addTag(DrmRefreshWorker.TAG);
        OneTimeWorkRequest request = refresh.build();
        // Cancelling every job tagged TAG before enqueuing leaves one scheduled refresh with the
        // newly computed delay. Manual jobs carry a different tag and are not cancelled.
        manager.cancelAllWorkByTag(DrmRefreshWorker.TAG);
        manager.enqueue(request);
    }

    @Override
    public ListenableWorker.Result doWork() {
        Context appContext = getApplicationContext();
        try {
            // Paired with onPause in the finally block, so the clock is paused on every exit path,
            // including exceptions.
            clock.onResume();
            if (getTags().contains("manual refresh asset"))
            {
                // A missing or non-String value leaves assetUUID null, and it is still passed to
                // findFileByUuid. The job reports Success whether or not an asset is found.
                Object o = getInputData().getKeyValueMap().get("manual refresh asset uuid");
                String assetUUID = null;
                if (o instanceof String)
                {
                    assetUUID = (String)o;
                }
                final IEngVSegmentedFile refresh = findFileByUuid(assetUUID);
                if (refresh != null) {
                    refresh.isComplete(appContext);
                }
                return new ListenableWorker.Result.Success();
            }

            // The automatic path checks backplaneFactory rather than the static engine settings
            // read by scheduleNextRefresh.
            if (backplaneFactory.isBackgroundEnabled()) {
                final ArrayList<IEngVSegmentedFile> files = findExpiredFiles();
                for (IEngVSegmentedFile file : files) {
                    CnCLogger logger = CnCLogger.Log;
                    if (logger.shouldLog(CommonUtil.CnCLogLevel.debug)) {
                        logger.d("Refreshing DRM license for assetid " + file.getSource());
                    }
                    file.isComplete(appContext);
                }
            } else {
                CnCLogger logger = CnCLogger.Log;
                if (logger.shouldLog(CommonUtil.CnCLogLevel.debug)) {
                    logger.d("Automatic license renewal disabled.");
                }
            }

            return new ListenableWorker.Result.Success();
        } catch (Exception e) {
            CnCLogger.Log.e("Error in worker for drm refresh: " + e.getMessage());
            return new ListenableWorker.Result.Failure();
        }
        finally {
            // The null check keeps an exception here from replacing the result returned above.
            if (clock!=null)
                clock.onPause();
        }
    }

    /**
     * Find the asset associated with a given UUID
     * @param uuid the uuid
     * @return asset
     */
    public final IEngVSegmentedFile findFileByUuid(String uuid)
    {
        IEngVSegmentedFile asset = null;

        Context appContext = getApplicationContext();
        ContentResolver resolver = appContext.getContentResolver();
        // get the authority for the package name.
        String authority = CommonUtil.getClientPackageName(appContext);
        Cursor c = null;
        try {
            c = resolver.query(AssetTable.getContentUUIDURI(authority),
                    AssetTable.assetColumns,
                    "uuid=?",
                    new String[] { uuid },
                    null);
            // Only the first matching row is used. The method returns null when the cursor is null
            // or empty.
            if (c != null && c.moveToFirst()) {
                asset = new VirtuosoSegmentedFile(c);
            }
        }
        finally {
            if (c!=null && !c.isClosed()) {
                c.close();
            }
        }
        return asset;
    }

    /**
     * Create a list of files that need to be checked for drm refresh
     * @return list of files to check
     */
    public final ArrayList<IEngVSegmentedFile> findExpiredFiles()
    {
        ContentResolver resolver = getApplicationContext().getContentResolver();
        ArrayList<IEngVSegmentedFile> files = new ArrayList<>();
        // Cursor indexes follow this order: 0 is parentUuid, 1 is errorType, 2 is modifyTime.
        String[] projection = {"parentUuid", "errorType", "modifyTime"};
        long now = clock.getLength();
        // Two cutoffs, each taken back from now. Example with isEnabled() false and now 100000:
        // baseCompleteTime is 100000 - 172800 = -72800, and baseMetaDataModeTime is 100000 - 3600
        // = 96400.
        long baseCompleteTime = now - (backplaneFactory.isEnabled()?60L*10:60L*60*24*2);
        long baseMetaDataModeTime = now - (backplaneFactory.isEnabled() ? 60L*10 : 60L*60);
        // A row passes when it is type 10 and completed at or before the first cutoff, or when it
        // has any error type other than 1 and was modified at or before the second cutoff. A type
        // 10 row can therefore also pass through the second clause.
        String selection = "fileType=7 AND ((errorType = 10 AND completeTime <=? ) OR (errorType <> 1 AND modifyTime <=? ))";
        String[] args = { Long.toString(baseCompleteTime), Long.toString(baseMetaDataModeTime) };
        HashSet<String> uniqueFileTracker = new HashSet<>();
        Cursor c = null;
        try {
            c = resolver.query(AssetTable.getSegmentedFileURI(authority),
                    projection,
                    selection,
                    args,
                    null);
            if (c !=null) {
                boolean moveToFirst = c.moveToFirst();
                while (moveToFirst) {
                    // error types 5 and 14 are filtered by the time of the last try
                    boolean processEntry = false;
                    int error = c.getInt(1);
                    long lastTryTime = c.getLong(2);
                    switch (error){
                        case 5:
                            long offset =  backplaneFactory.isEnabled()?60L*10:60L*60*2;
                            // Keeps the row only when modifyTime is at least offset before now. Example:
                            // now 20000, type 14, isEnabled() false. The offset is 14400, so the
                            // row is kept only if modifyTime <= 5600. The SQL already requires
                            // modifyTime <= 16400.
                            processEntry = lastTryTime <= now - offset;
                            break;
                        case 14:
                            offset =  backplaneFactory.isEnabled()?60L*10:60L*60*4;
                            // Same test as type 5, with a 14400-second offset when isEnabled() is
                            // false.
                            processEntry = lastTryTime <= now - offset;
                            break;
                        default:
                            // Every other type passes on the SQL filter alone.
                            processEntry = true;
                            break;
                    }

                    if (processEntry) {
                        final String id = c.getString(0);

                        // we don't want to process the same file twice.
                        if (!uniqueFileTracker.contains(id)) {
                            // Rows are grouped by parentUuid, so several licence rows can name the
                            // same asset. An id is recorded only after a successful lookup, so an
                            // id whose lookup returned null is looked up again if a later row
                            // names it.
                            final IEngVSegmentedFile file = findFileByUuid(id);

                            if (file!= null) {
                                files.add(file);
                                uniqueFileTracker.add(id);
                            }
                        }

                    }
                    moveToFirst = c.moveToNext();
                }
            }
        }
        finally {
            if (c!=null && !c.isClosed()) {
                c.close();
            }
        }
        return files;
    }

    /**
     * Used both to tag scheduled jobs and to cancel them before rescheduling.
     */
    public static final String TAG = "drmrefresh";
}
