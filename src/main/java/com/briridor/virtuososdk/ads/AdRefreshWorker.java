/*
 * Refreshes cached advertisements for downloaded assets as WorkManager jobs and reschedules itself
 * from the stored ad records. Tags and input data set by the static schedule methods pick the
 * doWork branch: adupdate applies pending server-side ad segments to one asset, refreshallads
 * refreshes every active ad record, assetid refreshes one asset's first active record, and no
 * input refreshes only overdue records. refreshAds walks an ad cursor and either reloads a VAST ad
 * synchronously or downloads a new HLS playlist through RefreshDownloadTask, waiting on its latch.
 * Most runs end by queueing the next job at the earliest active refreshTime.
 */
package com.briridor.virtuososdk.ads;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.briridor.virtuososdk.client.ISegment;
import com.briridor.virtuososdk.client.ISegmentedAssetFromParserObserver;
import com.briridor.virtuososdk.client.ads.IServerDAICuePoint;
import com.briridor.virtuososdk.client.builders.HLSAssetBuilder;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoAsset;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoIdentifier;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVAdManager;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.manager.VirtuosoBaseWorker;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.vending.AssetConverter;
import ads.impression.AdvertDetails;
import ads.cache.VastAdLoader;
import ads.vast.xml.VmapParser;
import ads.cue.AdBreakPackage;
import ads.cue.CuePlacementProcessor;
import ads.cue.SegmentCollector;
import app.backplane.settings.AdColumns;
import app.backplane.settings.AssetTable;
import app.download.api.MediaSegment;
import app.download.api.PlaybackCursor;
import app.download.model.DownloadMarker;
import app.hls.playlist2.HlsPlaylistParser;
import app.hls.playlist2.PlaylistBuilderHelper;
import inject.ServiceComponent;

public class AdRefreshWorker extends VirtuosoBaseWorker {

    /**
     * Taken from the settings in the constructor; supplies the AdBreakPackage of server-side ad
     * data for an asset in the DAI paths.
     */
    public IEngVAdManager adManager;
    
    /**
     * Projection used by rescheduleRefresh, which reads only index 0, so refreshTime must stay
     * first.
     */
    public static final String[] refreshColumns = new String[] {
        "refreshTime",
        "modifyTime"
    };
    
    /**
     * Tag shared by the refresh requests; each scheduling path that uses it first cancels earlier
     * work with the tag, so only the newest refresh request stays queued.
     */
    private static final String UNIQUE_NAME = "adrefresh";
    /**
     * Input key whose presence, whatever its value, makes doWork refresh every active ad instead
     * of only the due ones.
     */
    private static final String ALL_ADS_DATA_FIELD = "refreshallads";
    
    /**
     * Asset ids already handled by the VAST path in this worker instance, so an asset with several
     * ad records is refreshed once per run.
     */
    public ArrayList<Integer> processedAssetIds = new ArrayList<Integer>();
    
    /**
     * Read once from the manifest config at construction; when false, doWork returns success at
     * once and does not reschedule.
     */
    public boolean adsEnabled;
    /** The worker's parameters: input data and tags (adupdate, refreshallads). */
    public final WorkerParameters workerParams;
        
    /**
     * Queues a one-time refresh of every active ad record, run only on an unmetered network.
     */
    public static void scheduleRefreshAll()
    {
        WorkManager workManager = WorkManager.getInstance();
        Constraints.Builder builder = new Constraints.Builder();
        builder.setRequiredNetworkType(NetworkType.UNMETERED);
        Constraints constraints = builder.build();
        Map<String,Object> dataMap = new HashMap<String,Object>();
        dataMap.put(ALL_ADS_DATA_FIELD, true);
        Data data = new Data(dataMap);
        Data.toByteArrayInternal(data);
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(AdRefreshWorker.class)
            .setConstraints(constraints)
            .addTag(UNIQUE_NAME)
            .setInputData(data)
            .build();
        // Cancelling before enqueueing replaces any pending or delayed refresh, including one
        // queued by rescheduleRefresh.
        workManager.cancelAllWorkByTag(UNIQUE_NAME);
        workManager.enqueue(work);
    }
    
    /**
     * Queues a refresh of one asset's ads on an unmetered network; because the request lacks the
     * adupdate tag, doWork routes its assetid key to refreshSingleAsset.
     */
    public static void scheduleAssetRefresh(int assetId)
    {
        WorkManager workManager = WorkManager.getInstance();
        Constraints.Builder builder = new Constraints.Builder();
        builder.setRequiredNetworkType(NetworkType.UNMETERED);
        Constraints constraints = builder.build();
        Map<String,Object> dataMap = new HashMap<String,Object>();
        dataMap.put("assetid", assetId);
        Data data = new Data(dataMap);
        Data.toByteArrayInternal(data);
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(AdRefreshWorker.class)
            .setConstraints(constraints)
            .addTag(UNIQUE_NAME)
            .setInputData(data)
            .build();
        workManager.cancelAllWorkByTag(UNIQUE_NAME);
        workManager.enqueue(work);
    }
    
    /**
     * Queues processing of already downloaded updated server-side ads for one asset, with no
     * network constraint. The adupdate tag sends doWork to processUpdatedAsset, and since this
     * request does not carry the refresh tag it neither cancels nor is cancelled by the other
     * schedule methods.
     */
    public static void scheduleAssetUpdate(int assetId)
    {
        WorkManager workManager = WorkManager.getInstance();
        Map<String,Object> dataMap = new HashMap<String,Object>();
        dataMap.put("assetid", assetId);
        Data data = new Data(dataMap);
        Data.toByteArrayInternal(data);
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(AdRefreshWorker.class)
            .addTag("adupdate")
            .setInputData(data)
            .build();
        workManager.enqueue(work);
    }
    
    /**
     * Asks the client's content provider to reschedule by sending an empty update to its
     * reschedule uri.
     */
    public static void triggerReschedule(Context context) {
        ContentResolver resolver = context.getContentResolver();
        try {
            resolver.update(AssetConverter.rescheduleUri(context), new ContentValues(), null, null);
        } catch (IllegalArgumentException e) {
            // the provider may be missing, so log and continue
            CnCLogger.Log.w("AdRefresh reschedule failed to locate content provider", e);
        }
    }
    
    /**
     * Schedules the next due-ads run at the earliest refreshTime among active ad records. The
     * request carries no input data, so doWork takes the refreshDueAds path, and it waits for an
     * unmetered network and charging.
     */
    public static void rescheduleRefresh(Context context) {
        
        long nextTime = 0;
        
        ContentResolver resolver = context.getContentResolver();
        String authority = CommonUtil.getClientPackageName(context);
        
        Cursor cursor = null;
        try {
            cursor = resolver.query(AssetConverter.adsUri(authority), 
                    refreshColumns, 
                    "inactive=0", 
                    null, 
                    "refreshTime ASC");
            // first determine the earliest refresh time of the active ads
            
            if (cursor != null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                nextTime = cursor.getLong(0);
            }
            
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        
        // nextTime stays 0 when there are no active rows, and a stored earliest refreshTime of 0
        // or less is likewise treated as nothing to schedule.
        if (nextTime > 0)
        {
            // Current time comes from the injected clock provider and is subtracted from
            // refreshTime directly, so both must be in the same units.
            long currentTime = ((PlaybackCursor) ((ServiceComponent) CommonUtil.getDiComponent()).clockProvider.get()).getPosition();
            
            long delay = nextTime - currentTime;
            // An overdue time still gets a short delay: nextTime 5,000 with current time 9,000
            // gives -4,000, replaced by 1,000 ms, while nextTime 15,000 gives 6,000 ms.
            if (delay <= 0)
                delay = 1000;
            
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            {
                CnCLogger.Log.d("Rescheduling refresh task with delay " + delay);
            }
            WorkManager workManager = WorkManager.getInstance();
            Constraints.Builder builder = new Constraints.Builder();
            builder.setRequiredNetworkType(NetworkType.UNMETERED);
            builder.setRequiresCharging(true);
            Constraints constraints = builder.build();
            OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(AdRefreshWorker.class)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .addTag(UNIQUE_NAME)
                .build();
            workManager.cancelAllWorkByTag(UNIQUE_NAME);
            workManager.enqueue(work);
        }
        else if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
        {
            CnCLogger.Log.d("Not rescheduling ad refresh because there are no ads to refresh");
        }
    }
    
    /**
     * Settings and manifest config are read through static CommonUtil accessors here, so they must
     * be initialised before WorkManager creates the worker.
     */
    public AdRefreshWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        this.workerParams = workerParams;
        adManager = CommonUtil.getSettings().adManager;
        adsEnabled = CommonUtil.getManifestConfig().adsEnabled;
    }

    /**
     * Chooses one task from the tags and input data, brackets it with clock.onResume and
     * clock.onPause, turns any exception into failure, and then reschedules from the earliest
     * active refreshTime.
     */
    @Override
    public Result doWork() {

        Result result;
        
        if (!adsEnabled)
            return Result.success();
        
        try {
            // The clock is resumed before any called method reads clock.getPosition as the current
            // time.
            clock.onResume();
            Data input = workerParams.getInputData();
            // The tag is checked first, so an adupdate request is never treated as a refresh even
            // though it also carries an assetid.
            if (workerParams.getTags().contains("adupdate")) {
                int assetId = input.getInt("assetid",-1);
                if (assetId >= 0) {
                    processUpdatedAsset(assetId);
                    result = Result.success();
                } else {
                    CnCLogger.Log.w("Missing assetId for server side ad post-download processing");
                    // a failed update request is not rescheduled
                    return Result.failure();
               }        
            } else {
                // refreshallads is checked before assetid, so input holding both keys refreshes
                // every active ad.
                Map<String, Object> map = input.getKeyValueMap();
                if (map.size() > 0) {
                    if (map.containsKey(ALL_ADS_DATA_FIELD))
                        refreshActiveAds();
                    else if (map.containsKey("assetid"))
                        refreshSingleAsset(input.getInt("assetid",-1));
                    else
                        CnCLogger.Log.w("Unrecognized input data in ad refresh");
                } else {
                    refreshDueAds();
                }
                result = Result.success();
            }
        } catch (Exception ex) {
            // An exception from any branch, such as the IllegalArgumentException for a missing
            // asset or ad url, ends as failure but still reaches the reschedule below.
            CnCLogger.Log.e("Error in worker for ad refresh: " + ex.getMessage(), ex);
            result = Result.failure();
        }
        finally
        {
            if (clock != null) {
                clock.onPause(); 
            }
        }
        // Runs after success and after a caught failure; only the two early returns above skip it.
        rescheduleRefresh(appContext);
        return result;
    }
    
    /**
     * Deletes stale inactive ad records, then refreshes active records whose refreshTime is
     * earlier than the clock position.
     */
    public final void refreshDueAds() 
    {
        ContentResolver resolver = appContext.getContentResolver();
        String authority = CommonUtil.getClientPackageName(appContext);
        long position = clock.getPosition();
        
        Cursor cursor = null;
        try {
            // delete inactive records older than two days
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            {
                CnCLogger.Log.d("Removing old inactive ads");
            }
            // 172,800,000 ms is 48 hours; with position 200,000,000, inactive rows modified before
            // 27,200,000 are removed.
            resolver.delete(AssetConverter.adsUri(authority), 
                    "inactive=1 AND modifyTime<?", 
                    new String[] {Long.toString(clock.getPosition() - 172800000L)});
            
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            {
                CnCLogger.Log.d("Running ad refresh");
            }
            // Only active records count as due here; refreshActiveAds ignores refreshTime.
            cursor = resolver.query(AssetConverter.adsUri(authority), 
                    AdColumns.columns, 
                    "refreshTime<? AND inactive=0",
                    new String[] {Long.toString(position)}, 
                    null);
                    
            
            if (cursor != null && cursor.getCount() > 0)
            {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                {
                    CnCLogger.Log.d("Refresh required on " + cursor.getCount() + " ads");
                }
                    
                // The cursor is closed in the finally below, after refreshAds has walked it.
                refreshAds(cursor, resolver, authority);
            } else if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) 
                CnCLogger.Log.d("No ads to refresh at limit time " + position);
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
    }
    
    /**
     * Applies downloaded updated server-side ad segments to an asset, or drops them when the
     * asset's status is in the removal group. Synchronized on the worker, so two calls on this
     * instance cannot interleave their segment changes. Throws when the asset row is missing,
     * which doWork reports as failure.
     */
    public final synchronized void processUpdatedAsset(int assetId)
    {
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            CnCLogger.Log.d("+processUpdatedAsset");

        ContentResolver resolver = appContext.getContentResolver();
        String authority = CommonUtil.getClientPackageName(appContext);
        IEngVSegmentedFile asset = (IEngVSegmentedFile)loadAsset(assetId,resolver,authority);
        if (asset == null)
            throw new IllegalArgumentException("Invalid asset for processing server side ads");
        // Status 10 and any unlisted value go on to the update, the first listed group drops the
        // pending ad segments through removeAdSegments, and the last group returns with nothing
        // changed.
        switch (asset.getStatus())
        {
        case 10:
            break;
        case 4:
        case 5:
        case 6:
        case 11:
        case 12:
        case 13:
        case 14:
        case 16:
        case 17:
            removeAdSegments(asset);
            return;
        case -1:
        case 1:
        case 2:
        case 15:
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d("-processUpdatedAsset: skipping: asset not download complete");
            return;
        default:
            break;
        }
        
        // now check for updating multi ads
        AdBreakPackage adData = (AdBreakPackage) adManager.getServerDaiPackage(asset);
        
        // Without pending multiAds there is nothing to swap, and the package is not saved.
        if (!adData.multiAds.isEmpty())
        {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d("+processUpdatedAsset: updating ads exist");
            
            // we have some updated multi-ads that require processing
            List<ISegment> updating = asset.querySegments(appContext, "containsAd=1", new String[] {});
            
            int nInactive = asset.countSegments(appContext, "containsAd=2", new String[] {});
            
            // A one-to-one swap needs equal counts of containsAd=1 and containsAd=2 rows;
            // otherwise the whole manifest is rebuilt in the else branch.
            if (updating.size() == nInactive)
            {
                // replace individual ads
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    CnCLogger.Log.d("+processUpdatedAsset: swapping individual ads");
                
                int diffCount = 0;
                int audioTrackCount = 0;
                
                List<ISegment> updated = asset.querySegments(appContext, "containsAd=2", new String[] {});
                // Rows pair by query order, so the i-th containsAd=2 row (held in oldSegment) is
                // copied into the i-th containsAd=1 row. Rows at status 10 are counted, and those
                // also of type 2 are counted separately.
                for (int i=0;i<nInactive;++i)
                {
                    MediaSegment oldSegment = (MediaSegment)updated.get(i);
                    MediaSegment newSegment = (MediaSegment)updating.get(i);
                    if (oldSegment.getStatus() == 10) {
                        ++diffCount;
                        if (oldSegment.getType() == 2)
                        {
                            ++audioTrackCount;
                        }
                    }
                    newSegment.copyFrom(appContext, oldSegment);
                }
                // Worked example: 60 total segments with 3 counted rows, one of them type 2, gives
                // removeSegment(57) and setSegmentCount(getSegmentDuration2() minus 1).
                int nSegments = asset.getSegmentTotal(appContext);
                asset.removeSegment(nSegments - diffCount);
                asset.setSegmentCount(asset.getSegmentDuration2() - audioTrackCount);
                
                // The containsAd=2 rows are deleted only after their data has been copied into the
                // containsAd=1 rows.
                asset.deleteSegments(appContext, "containsAd=2", new String[] {});
            } else {
                // replace the complete manifest
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    CnCLogger.Log.d("+processUpdatedAsset: swapping complete manifest");
                
                // Both counts are taken before the delete and update below, which change the
                // containsAd values these queries match.
                int nVideoDeleted = asset.countSegments(appContext, "containsAd=2 AND isRaw=0", null);
                int nAudioDeleted = asset.countSegments(appContext, 
                        "containsAd=2 AND fileType=2 AND isRaw=0", new String[] { });
                asset.removeSegment(nVideoDeleted);
                asset.setSegmentCount(nAudioDeleted);
                
                // Every row that is not containsAd=2 is deleted and the kept containsAd=2 rows are
                // then reset to 0, before cue placement runs on the rebuilt manifest.
                asset.deleteSegments(appContext, 
                        "containsAd!=2", 
                        new String[0]);
                
                // clear the ad marker on the remaining segments
                ContentValues values = new ContentValues();
                values.put("containsAd", 0);
                resolver.update(Uri.parse(AssetConverter.segmentsUri(authority) + asset.getIdString()), 
                        values, 
                        "containsAd=2", null);
                
                CuePlacementProcessor cueProcessor = new CuePlacementProcessor();
                cueProcessor.processManifest(adData, asset, appContext);
                
            }     
            
            // now update the old and new ad segments data
            adData.expiredAds.addAll(adData.breaks);
            adData.breaks.clear();
            adData.breaks.addAll(adData.multiAds);
            adData.multiAds.clear();
            adData.allowMulti = false;
            adData.save();
        }
                
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            CnCLogger.Log.d("-processUpdatedAsset");
    }

    /**
     * Reads one asset row by id and builds a VirtuosoSegmentedFile from it before the finally
     * closes the cursor; returns null and logs a warning when the row is absent.
     */
    public final IEngVAsset loadAsset(int assetId, ContentResolver resolver, String authority) 
    {
        IEngVAsset ar = null;
        Cursor assetCursor = null;
        try
        {
            assetCursor = resolver.query(ContentUris.withAppendedId(AssetConverter.assetUri(authority), 
                                         assetId), 
                            AssetTable.assetColumns,
                            null, 
                            null, 
                            null);
            
            if (assetCursor != null && assetCursor.moveToFirst())
            {
                ar = new VirtuosoSegmentedFile(assetCursor);
            } else {
                CnCLogger.Log.w("Could not find asset for refreshing related ads, skipping. Asset id: " + assetId);
            }
        }
        finally
        {
            if (assetCursor != null && !assetCursor.isClosed())
                assetCursor.close();
        }
        return ar;
    }
    
    /**
     * Walks the ad cursor from the first row and routes each record by its asset's playCount: 2
     * reloads the VAST ad, 1 refreshes the server-side ads and then ends the loop, and any other
     * value is skipped. One VastAdLoader is created lazily and reused for the whole run.
     * Exceptions from the server-side path propagate to the caller.
     */
    public final void refreshAds(Cursor cursor, ContentResolver resolver, String authority) 
    {
        VastAdLoader loader = null;
        
        boolean moreRows = cursor.moveToFirst();
        while (moreRows)
        {
            int assetId = cursor.getInt(cursor.getColumnIndex("assetid"));

            // skip assets already processed in this run; an asset may have several records
            if (processedAssetIds.contains(assetId)) {
                moreRows = cursor.moveToNext();
                continue;
            }

            IEngVAsset asset = loadAsset(assetId, resolver, authority);
            
            if (asset == null)
            {
                // jump ahead 6 hours in time if we don't have the asset
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
                    CnCLogger.Log.i("Skipping ad refresh - missing asset");

                // The ad record is rebuilt from the current row and saved with refreshTime plus
                // 21,600,000 ms, so a refreshTime of 1,000,000 becomes 22,600,000.
                AdvertDetails details = new AdvertDetails();
                details.readFromCursor(cursor);
                details.refreshTime += 21600000L;
                details.save();
                moreRows = cursor.moveToNext();
                continue;
            }
            VirtuosoAsset vasset = (VirtuosoAsset) asset;
            if (vasset.playCount == 2)
            {
                // this is VAST refresh
                if (loader == null)
                    loader = new VastAdLoader();
                refreshAdFromCursor(cursor,loader,asset,resolver,authority);
                // register asset is processed
                processedAssetIds.add(assetId);
                moreRows = cursor.moveToNext();
                continue;
            }
            else if (vasset.playCount == 1)
            {
                // Clearing moreRows ends the loop after this asset, so at most one server-side
                // asset is handled per call and any later rows are not visited.
                moreRows = false;
                
                // server DAI ad
                AdBreakPackage data = (AdBreakPackage)adManager.getServerDaiPackage(asset);
                // Pending updated ads are applied first through an adupdate job instead of
                // downloading a newer playlist on top of them.
                if (!data.multiAds.isEmpty()) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                        CnCLogger.Log.d("Not refreshing server ads as existing updated ads exist for asset " + vasset.assetId);
                    
                    scheduleAssetUpdate(((VirtuosoIdentifier)asset).numericId);
                    
                } else {
                    URL url = null;
                    try {
                        if (!TextUtils.isEmpty(data.adSource))
                            url = new URL(data.adSource);
                    } catch (MalformedURLException e) {
                        // treated as a missing url below
                    }
                    
                    // A missing or malformed adSource resets the asset's attempts, saves the
                    // asset, and aborts the whole refreshAds call with an exception.
                    if (url == null) {
                        vasset.setAttempts(0);
                        contentManager.updateAsset(asset);
                        throw new IllegalArgumentException("Asset missing url, cannot be refreshed");
                    }
                    IEngVSegmentedFile segmented = (IEngVSegmentedFile)asset;
                
                    CuePlacementProcessor cueHandler = new CuePlacementProcessor();
                    
                    HLSAssetBuilder builder = new HLSAssetBuilder();
                    builder.assetId = vasset.assetId;
                    builder.assetTitle = vasset.metadata;
                    builder.useAudioOnly = segmented.isSegmented();
                    builder.downloadPriority = (int) segmented.getSegmentDuration();
                    builder.requiresWifi = false;
                    HLSAssetBuilder.HLSAssetParams parameters = builder.build();
                    
                    HlsPlaylistParser.ParseState state = new HlsPlaylistParser.ParseState(parameters, segmented.getKeyUri());
                    // The task gets the parse state, the stored asset, the cue processor and the
                    // current package; dataManager downloads the playlist and also answers the
                    // task's codec, group and nested playlist calls.
                    RefreshDownloadTask task = new RefreshDownloadTask(state, segmented, cueHandler, data, dataManager);
                    dataManager.addPlaylist(task, url, 2, null, null);    
                        
                    boolean completed;
                    try {
                        // Blocks this worker thread for up to 120 seconds. The task releases the
                        // latch on a parse error as well as after the last playlist, so completed
                        // can be true after an error, and the break check below decides what
                        // happens.
                        completed = task.loadLatch.await(120,TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            CnCLogger.Log.d("Wait on ad refresh failed: " + e.getMessage());
                        completed = false;
                    }
                    
                    if (!completed) {
                        
                        CnCLogger.Log.w("Could not complete server ad refresh, retry later");
                        // On timeout or interrupt, the package expiry moves 21,600,000 ms (six
                        // hours) later and nothing else changes.
                        data.expiry += 21600000L;
                        data.save();
                        
                    } else {
                        
                        RefreshDownloadTask finalTask = task;
                        Context context = appContext;
                        // The parsed breaks are read from the parse state's fileHandler, not from
                        // the task.
                        AdBreakPackage result = state.fileHandler;
                                    
                        // Work is done when either the new or the existing package has breaks; if
                        // both are empty, nothing is stored.
                        if (result.breaks.size() > 0 || data.breaks.size() > 0) 
                        {
                            boolean durationsSame = true;
                            // Durations are compared pairwise only when validateDurations is set
                            // and both lists are the same size; otherwise durationsSame stays true
                            // and the ad segments are replaced in place.
                            if (finalTask.validateDurations)
                            {
                                List<ISegment> oldAds = segmented.querySegments(context, "containsAd=1", new String[0]);
                                List<MediaSegment> newAds = finalTask.newAds;
                                if (oldAds.size() == newAds.size())
                                {
                                    for (int i=0;i<oldAds.size();++i)
                                    {
                                        MediaSegment oldSegment = (MediaSegment) oldAds.get(i);
                                        MediaSegment newSegment = newAds.get(i);
                                        
                                        if (oldSegment.getDuration() != newSegment.getDuration())
                                        {
                                            durationsSame = false;
                                            break;
                                        }
                                    }
                                }
                            }
                            // The new package is saved with allowMulti set and its position set to
                            // the asset id before the segments change.
                            result.allowMulti = true;
                            result.position = segmented.getId();
                            result.save();
                        
                            // Mismatched durations reload every parsed playlist marker into the
                            // asset; matching ones mark each new ad segment active and pass it to
                            // verifySegments.
                            if (!durationsSame) {
                                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                    CnCLogger.Log.d("Recreating full asset on update as new ad segments do not match old ad segments");
                                
                                for (DownloadMarker d : finalTask.cueSegments) {
                                    segmented.loadSegments(context, d);
                                }
                            } else {
                                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                    CnCLogger.Log.d("Replacing ad segments in update");
                                List<MediaSegment> newAds = finalTask.newAds;
                                if (newAds.size() > 0)
                                {
                                    Iterator<MediaSegment> iterator = newAds.iterator();
                                    while (iterator.hasNext())
                                    {
                                        MediaSegment toStore = iterator.next();
                                        toStore.setActive(true);
                                        segmented.verifySegments(toStore, context);
                                    }
                                }
                            }
                            
                            // take over the expiry of the refreshed ads
                            data.expiry = result.expiry;
                            data.save();
                            
                            // The asset row is then reset and written back through the content
                            // resolver. A row count other than 1, or an exception, is only logged,
                            // and the asset is still stored below.
                            segmented.setTotalSize(0);
                            segmented.setDeleted(true);
                            segmented.setFlags(0);
                            try {
                                if (context.getContentResolver().update(
                                        ContentUris.withAppendedId(contentManager.getStore().getUri(), segmented.getId()), 
                                        segmented.toContentValues(), 
                                        null, 
                                        null) != 1)
                                {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
                                        CnCLogger.Log.i("Could not update file on ad refresh");
                                }
                            } catch (Exception e) {
                                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                    CnCLogger.Log.d("Failed to update file on ad refresh, " + e.getMessage());
                            }
                                
                            contentManager.getStore().store(segmented);
                            
                        } 
                    } 
                }
            }
            else 
            {
                CnCLogger.Log.w("Skipping ad refresh - associated with asset which is not marked for ads");
                moreRows = cursor.moveToNext();
            }
        }
    }
    
    /**
     * Reloads the VAST ad for the current cursor row. The caller must have positioned the cursor,
     * and both _id and url must be in its projection. Load failures reach the callback's
     * onLoadError, which only logs.
     */
    public final void refreshAdFromCursor(Cursor cursor, 
                                     VastAdLoader loader,
                                     IEngVAsset asset,
                                     ContentResolver resolver, 
                                     String authority) 
    {
        // A malformed url skips this ad and pushes its refresh time 6 hours ahead.
        try {
            int adId = cursor.getInt(cursor.getColumnIndex("_id"));
            String spec = cursor.getString(cursor.getColumnIndex("url"));
            URL url = new URL(spec);
            
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d("Refreshing ad for asset id: " + ((VirtuosoIdentifier)asset).numericId + 
                        " on url " + spec + " with ad id: " + adId);

            AdRefreshCallback callback = new AdRefreshCallback(adId);
            // VastParseTask is an inner class, so it is created on the shared loader instance.
            VastAdLoader.VastParseTask task = loader.new VastParseTask(CommonUtil.appContext,asset,callback);
            // the load runs synchronously on this worker thread
            try {
                task.onPostExecute(task.doInBackground(url));
            } catch (Exception e) {
                // Any exception from the load or its post-processing goes to onLoadError with code
                // 4 and is not rethrown, so the refresh loop carries on with the next row.
                callback.onLoadError(4,e.getMessage(),asset);
            }
        } 
        catch (MalformedURLException e)
        {
            // skip this ad for 6 hours
            AdvertDetails details = new AdvertDetails();
            details.readFromCursor(cursor);
            details.refreshTime += 21600000L;
            details.save();
        }
    }

    /**
     * Drops the containsAd=2 segments and moves their ads from multiAds to expiredAds, leaving
     * breaks untouched; nothing happens when multiAds is empty. Example: 5 such rows with 2 at
     * status 10, one of them type 2, on 40 total segments calls removeSegment(38) and
     * setSegmentCount(getSegmentDuration2() minus 1).
     */
    public final void removeAdSegments(IEngVSegmentedFile asset)
    {
        Context context = appContext;
        AdBreakPackage data = (AdBreakPackage) adManager.getServerDaiPackage(asset);
        
        if (!data.multiAds.isEmpty()) {
            List<ISegment> newAds = asset.querySegments(context, "containsAd=2", new String[] {});
            int diffCount = 0;
            int audioTrackCount = 0;
            for (int i=0, count=newAds.size(); i<count; i++)
            {
                MediaSegment newSegment = (MediaSegment)newAds.get(i);
                if (newSegment.getStatus() == 10) {
                    ++diffCount;
                    if (newSegment.getType() == 2) {
                        ++audioTrackCount;
                    }
                }
            }
            int nSegments = asset.getSegmentTotal(context);
            asset.removeSegment(nSegments - diffCount);
            asset.setSegmentCount(asset.getSegmentDuration2() - audioTrackCount);
            
            asset.deleteSegments(context, "containsAd=2", new String[] {});
            
            data.expiredAds.addAll(data.multiAds);
            data.multiAds.clear();
            data.save();
        }
    }
    
    /**
     * Refreshes every active ad record regardless of refreshTime by passing all inactive=0 rows to
     * refreshAds; the cursor is closed after the walk.
     */
    public final void refreshActiveAds() {
        
        Context context = appContext;
        ContentResolver resolver = context.getContentResolver();
        String authority = CommonUtil.getClientPackageName(context);
        
        VmapParser parser = new VmapParser();
        
        Cursor cursor = null;
        try {
            
            cursor = resolver.query(AssetConverter.adsUri(authority), 
                    AdColumns.columns, 
                    "inactive=0", 
                    null, 
                    null);
            
            if (cursor != null && cursor.getCount() > 0)
            {
                refreshAds(cursor, resolver, authority);
            }
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
    }
    
    /**
     * Refreshes one asset's ads through the VAST path directly; unlike refreshAds, it checks
     * neither playCount nor processedAssetIds. A -1 id is logged and ignored, and a missing asset
     * returns after loadAsset's warning.
     */
    public final void refreshSingleAsset(int assetId) {
        
        if (assetId == -1) {
            CnCLogger.Log.e("refreshSingleAsset called with no asset id");
            return;
        }
        
        Context context = appContext;
        ContentResolver resolver = context.getContentResolver();
        String authority = CommonUtil.getClientPackageName(context);
        
        VastAdLoader loader = new VastAdLoader();
        IEngVAsset asset = loadAsset(assetId, resolver, authority);
        if (asset == null)
            return;
        Cursor cursor = null;
        
        try {
            // only the first active ad record of the asset is refreshed
            cursor = resolver.query(AssetConverter.adsUri(authority), 
                    AdColumns.columns, 
                    "assetid=? AND inactive=0", 
                    new String[] {Integer.toString(assetId)}, 
                    null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                refreshAdFromCursor(cursor, loader, asset, resolver, authority);
            }
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
    }
    
    /**
     * Playlist parser used by refreshAds to download a fresh HLS manifest for a server-side ad
     * asset. Each parsed playlist adds its marker to cueSegments and its ad segments to newAds.
     * loadLatch is counted down on an error or when parseNext reports no more playlists, which
     * releases the waiting worker.
     */
    public static class RefreshDownloadTask extends HlsPlaylistParser {
        
        public final IEngVSegmentedFile file;
        public final CuePlacementProcessor cueHandler;
        public final AdBreakPackage adData;
        public final PlaylistBuilderHelper observer;
        public CountDownLatch loadLatch;
        public List<IServerDAICuePoint> cuePoints;
        public List<MediaSegment> newAds;
        public List<DownloadMarker> cueSegments;
        /**
         * Starts false; refreshAds compares old and new ad durations only when it is true.
         */
        public boolean validateDurations;
        
        public RefreshDownloadTask(ParseState state, IEngVSegmentedFile file, CuePlacementProcessor processor, AdBreakPackage data, PlaylistBuilderHelper parserObserver)
        {
            super(state);
            loadLatch = new CountDownLatch(1);
            this.file = file;
            observer = parserObserver;
            cueHandler = processor;
            adData = data;
            cuePoints = new ArrayList<IServerDAICuePoint>();
            newAds = new ArrayList<MediaSegment>();
            cueSegments = new ArrayList<>();
            validateDurations = false;
        }

        @Override
        public void onError(int status, String message) {
            loadLatch.countDown();
        }

        @Override
        public void onSuccess(DownloadMarker d) {
            
            cueSegments.add(d);
            
            // The segmented file is created on the first successful playlist and kept in the
            // shared parse state, so later playlists add to the same file.
            IEngVSegmentedFile rFile = state.segmentedFile;
            if(rFile==null) {
                IEngVSegmentedFile original = file;
            
                String assetId = original.getAssetId();
                String metadata = original.getMetadata();                       
                boolean encrypt = state.params.segmentsEncrypted;
                String type = original.getBaseUrl2();
                String version = original.getMediaType();
                    
                VirtuosoSegmentedFile asset = new VirtuosoSegmentedFile(6);
                    
                // An original asset without an asset id stops the parse with an exception.
                if (TextUtils.isEmpty(assetId))
                    throw new IllegalArgumentException("aAssetId must be provided");
                asset.assetId = assetId;
                asset.metadata = metadata;
                asset.downloadEncryptionKeys = encrypt;
                asset.baseUrl = type;
                asset.hlsVersion = version;
                asset.segmentState = new VirtuosoSegmentedFile.SegmentedFileState();
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    CnCLogger.Log.d("created new HLS asset with download encryption [" + asset.downloadEncryptionKeys
                            + "] type [" + asset.baseUrl
                            + "] version [" + asset.hlsVersion + "]");
                
                state.segmentedFile = asset;
                rFile = asset;
            }
            // This playlist's segments are parsed into the file and mapped against cuePoints; the
            // segments the SegmentCollector gathers are appended to newAds.
            List<ISegment> segments = rFile.parseSegments(d, state.params.priority, state.baseUrl);
            ArrayList adSegments = new ArrayList<>();
            cueHandler.mapSegmentsToCues(cuePoints, segments, new SegmentCollector(adSegments));
            if (adSegments.size() > 0)
            {
                newAds.addAll(adSegments);
            }
            // parseNext moves on to the next queued playlist; when it returns false, the whole set
            // has been parsed and the latch is released.
            boolean moreSegments = this.parseNext();
            if (!moreSegments)
            {
                // all playlists parsed
                loadLatch.countDown();
            }
        }

        @Override
        public void reportError(ISegmentedAssetFromParserObserver observer,
                IEngVSegmentedFile original, int status, String codeSet,
                boolean incrementAssetRetries, boolean failAsset) {
            // not reported during ad refresh
        }

        /**
         * Codec and group filters and nested playlist requests are delegated to the observer
         * passed in, which refreshAds supplies as its dataManager.
         */
        @Override
        public boolean isCodecAllowed(String codec) {
            return observer.isCodecSupported(codec);
        }

        @Override
        public boolean isGroupAllowed(String groupId, boolean active) {
            return observer.isGroupSupported(groupId, active);
        }

        @Override
        public void addPlaylist(ParseState state, URL url, int type, String groupId, Object drmParser) {
            observer.addPlaylist(this, url, type, groupId, drmParser);
        }
    }
}
