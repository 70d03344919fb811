package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.briridor.virtuososdk.client.AncillaryFile;
import com.briridor.virtuososdk.client.ISegment;
import com.briridor.virtuososdk.drm.DrmRefreshWorker;
import com.briridor.virtuososdk.exceptions.AssetCreationFailedException;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import okio.RealBufferedSink;
import okio.Sink;
import app.download.api.EmptyMarker;
import app.download.api.EmptyMarkerTwo;
import app.download.api.EngineSettings;
import app.download.api.MediaSegment;
import app.download.api.SettingsRegistry;
import vsdk.internal.engine.api.download.manifest.ParsedManifest;
import app.asset.parsing.PermissionChecker;
import app.hls.playlist2.PlaylistEntry;
import app.hls.playlist2.VariantStream;
import vsdk.internal.engine.stats.size.SizeMapEntry;
import app.hls.playlist.HttpUtil;
import app.vending.AssetConverter;
import okio.Okio;

public class VirtuosoSegmentedFile extends VirtuosoAsset implements IEngVSegmentedFile
{


    /**
     * supporting segment data in memory class
     */
    public static class FragDescriptor
    {
        public String rawTag;
        public String rawData;
        public String url;
        public long duration;
        public boolean encrypted;
        public String encData;
        public String encMethod;
        public boolean isRaw = false;
        public int fileType;
        public String fileSubtype;
        public String rawAttribs;
        public int rawParent;
        public int rawId;
        public int fastplay = 0;
        public int fastplayBitRate = 0;
        /**
         * -1 means no size. buildSegmentValues writes this value only for fastplay fragments where
         * it is positive.
         */
        public long expectedSize = -1;
        public int segmentIndex = 0;
    }

    /**
     * State of an existing segment.
     * The fields map directly to db fields
     */
    public static final class ExistingSegmentState
    {
        /**
         * Expected size of the segment
         */
        public double expectedSize;

        /**
         * The size of the currently downloaded content
         */
        public double currentSize;

        /**
         * Local filepath
         */
        public String filePath;

        /**
         * Error Type
         */
        public int errorType;

        /**
         * HTTP status code
         */
        public int httpStatusCode;

        /**
         * The HTTP content length
         */
        public double contentLength;

        /**
         * The mime type of the asset
         */
        public String mimeType;
    }

    public String baseUrl;
    public List<MediaSegment> pendingSegments = null;
    public boolean unsupportedDrm;
    public boolean protectedContent;
    public boolean hasAllLicenses;
    public String protectionUuid;

    public String hlsVersion;
    public long targetDuration = 0;
    /**
     * The default of -1 is returned unchanged by getDuration. width and height likewise start at
     * -1.
     */
    public long durationSeconds = -1;
    public int width= -1;
    public int height = -1;

    public SegmentSizeStats segmentSizeStats = new SegmentSizeStats();
    public SegmentedFileState segmentState;

    public String playlistType;

    /**
     * This is atomic so progress can be read and written from different threads.
     */
    public CommonUtil.AtomicDouble progressValue = new CommonUtil.AtomicDouble(0.0);

    public byte[] cachedBytes = null;

    /*****************************
     * Utility methods
     ****************************/
    /**
     * extract max and min entries from list in one pass.
     * @param sizeMap entries to inspect
     * @return list holding the max entry followed by the min entry
     */
    public final List<SizeMapEntry> selectMaxAndMin (List<SizeMapEntry> sizeMap)
    {
        // Strict comparisons keep the first of several equal entries. An empty list yields two
        // null entries, max first and then min.
        List<SizeMapEntry> rval = new LinkedList<>();
        SizeMapEntry maxVal = null;
        SizeMapEntry minVal = null;

        for (SizeMapEntry entry : sizeMap)
        {
            if (maxVal == null || entry.value > maxVal.value)
            {
                maxVal = entry;
            }
            if (minVal == null || entry.value < minVal.value)
            {
                minVal = entry;
            }
        }
        rval.add(maxVal);
        rval.add(minVal);
        return rval;
    }

    /**
     * size estimate updating. determine if a refresh of the segment size statistics is required
     * and update the expected size of the asset
     */
    @Override
    public void updateSizeInfo()
    {
        double size;

        SegmentSizeStats segmentSizeStats = this.segmentSizeStats;
        if (segmentSizeStats.refreshInterval < 0) {
            segmentSizeStats.refreshInterval = CommonUtil.getSettings().config.getSizeRefreshInterval();
        }
        if (segmentSizeStats.estimate <= 0.0) {
            //use expected size as a starting point
            segmentSizeStats.estimate = expectedSize;
        }
        // Both ratios feed only the refresh decision below.
        double fastPlaySizePercentage = currentSize.get() / expectedSize;
        double segmentProgressPercentage = (double) getCompletedSegmentCount() / getTotalSegmentCount();

        // how long since the last calculation
        boolean refresh = true;
        long startTime = segmentSizeStats.startTime;
        if (startTime != 0) {
            long waitMs = segmentSizeStats.refreshInterval <= 0 ? 10000 : segmentSizeStats.refreshInterval;
            // The estimate is stale once refreshInterval ms have passed since the last accepted
            // calculation, or 10000 ms when the interval is 0 or less. A startTime of 0 means no
            // estimate has been accepted yet, so the first call always recalculates.
            boolean timeout = startTime < System.currentTimeMillis() - waitMs;
            // sampleCount only advances when both ratio checks before it hold, so that branch
            // forces a refresh on the eleventh such call. A current size above the expected size
            // forces one at once.
            refresh = timeout
                    || (fastPlaySizePercentage > 0.95 && segmentProgressPercentage < 0.6 && ++segmentSizeStats.sampleCount > 10)
                    || fastPlaySizePercentage > 1.0;
        }

        boolean smooth = true;
        if (refresh) {
            // This does not block, so a concurrent caller never waits. Every path below that
            // acquired the lock must release it, including any new early return.
            if (!segmentSizeStats.lock.tryAcquire()) {
                // a calculation is already running, keep the current value
                smooth = false;
            } else {
                segmentSizeStats.sampleCount = 0;

                Context context = CommonUtil.appContext;
                ContentResolver contentResolver = context.getContentResolver();
                Cursor cursor = null;

                try {
                    Uri p_uri = Uri.parse(AssetConverter.segmentCountsUri(CommonUtil.getClientPackageName(context)) + assetUuid);
                    cursor = contentResolver.query(p_uri, null, null, null, null);

                    if (cursor != null && cursor.moveToFirst()) {
                        //process summary data
                        if (segmentSizeStats.sizeDataByType == null) {
                            segmentSizeStats.sizeDataByType = new HashMap<>();
                        }
                        do {
                            int type = cursor.getInt(0);
                            SegmentSizeStats.SizeData data = segmentSizeStats.sizeDataByType.get(type);

                            if (data == null) {
                                data = segmentSizeStats.new SizeData(type, cursor.getInt(1));
                            } else {
                                //clear old items but set total count
                                data.totalCount = 0;
                                data.completedCount = 0;
                                data.pendingCount = 0;
                                data.averageSize = 0.0;
                                data.currentSize = 0.0;
                                data.extendedAverageSize = 0.0;
                                data.totalCount = cursor.getInt(1);
                            }
                            segmentSizeStats.sizeDataByType.put(type, data);

                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.ERROR)) {
                        CnCLogger.Log.e("problem refreshCursor for [" + assetUuid + "]", e);
                    }
                } finally {
                    if (cursor != null && !cursor.isClosed()){
                        cursor.close();
                    }
                }

                if (segmentSizeStats.sizeDataByType == null) {
                    // nothing to calculate from, keep the current value
                    segmentSizeStats.lock.release();
                    smooth = false;
                } else {
                    cursor = null;
                    try {
                        //process average data
                        Uri p_uri = Uri.parse(AssetConverter.segmentAveragesUri(CommonUtil.getClientPackageName(context)) + assetUuid);
                        cursor = contentResolver.query(p_uri, null, null, null, null);

                        if (cursor != null && cursor.moveToFirst()) {
                            do {
                                int type = cursor.getInt(0);
                                int state = cursor.getInt(1);

                                SegmentSizeStats.SizeData data = segmentSizeStats.sizeDataByType.get(type);
                                // Rows with state 10 supply the completed count, average and
                                // current size. Rows with state 2 supply the pending count and
                                // extended average. Columns are read by position, so the query's
                                // column order must stay fixed.
                                if (state == 10) {
                                    data.completedCount = cursor.getInt(2);
                                    data.averageSize = cursor.getDouble(3);
                                    data.currentSize = cursor.getDouble(5);
                                } else if (state == 2) {
                                    data.extendedAverageSize = cursor.getDouble(4);
                                    data.pendingCount = cursor.getInt(2);
                                }
                                segmentSizeStats.sizeDataByType.put(type, data);

                            } while (cursor.moveToNext());
                        }
                    } catch (Exception e) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.ERROR)) {
                            CnCLogger.Log.e("problem refreshCursor for [" + assetUuid + "]", e);
                        }
                    } finally {
                        if (cursor != null && !cursor.isClosed()){
                            cursor.close();
                        }
                    }

                    HashMap<Integer, SegmentSizeStats.SizeData> sizeDataByType = segmentSizeStats.sizeDataByType;
                    if (sizeDataByType != null && !sizeDataByType.isEmpty()) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                            CnCLogger.Log.dev("starting size calc ++++++++++++++++++++++++++++++++ ");
                        }

                        boolean lowSize = false;
                        double newSize = 0.0;
                        for (SegmentSizeStats.SizeData data : segmentSizeStats.sizeDataByType.values()) {
                            double val = data.currentSize;

                            //estimate the segments without size information
                            int unknowns = ((data.totalCount - data.completedCount) - data.pendingCount);
                            if (unknowns > 0) {
                                if (unknowns == 1) {
                                    val += data.extendedAverageSize;
                                } else if (data.averageSize > 0.0) {
                                    val += (unknowns * data.averageSize);
                                } else if (data.extendedAverageSize > 0.0) {
                                    val += (unknowns * data.extendedAverageSize);
                                }
                            }

                            //remaining pending segments
                            if (data.pendingCount > 0 && data.extendedAverageSize > 0.0) {
                                val += (data.pendingCount * data.extendedAverageSize);
                            }
                            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                CnCLogger.Log.d(" calculated size: " + Math.max(val, 0.0) + " for filetype: " + data.formatType);
                            }
                            data.proportion = Math.max(val, 0.0);

                            // A type at 1.0 or less has no usable size yet, so the total is marked
                            // incomplete.
                            if (data.proportion <= 1.0) {
                                lowSize = true;
                            }
                            newSize += data.proportion;
                        }

                        // a type without size only counts when the estimate can be trusted
                        if (lowSize) {
                            // Before the first accepted estimate, an incomplete total is used only
                            // if trustEstimate accepts it. After that it is dropped only when it
                            // is untrusted and smaller than the current estimate, so missing types
                            // cannot shrink an untrusted estimate.
                            if (!segmentSizeStats.estimateReady) {
                                segmentSizeStats.estimateReady = segmentSizeStats.trustEstimate(this);
                                if (!segmentSizeStats.estimateReady) {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                        CnCLogger.Log.dev("not using estimate, missing type(s)");
                                    }
                                    newSize = 0.0;
                                }
                            } else if (!segmentSizeStats.trustEstimate(this) && newSize < segmentSizeStats.estimate) {
                                newSize = 0.0;
                            }
                        }

                        // Only a positive result is committed. Otherwise startTime keeps its old
                        // value, so the next call tries again.
                        if (newSize > 0.0) {
                            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                CnCLogger.Log.dev("size result " + newSize);
                            }
                            segmentSizeStats.estimate = newSize;
                            segmentSizeStats.startTime = System.currentTimeMillis();
                            segmentSizeStats.estimateReady = true;
                        }

                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                            CnCLogger.Log.dev("ending size calc ----------------------------------- ");
                        }
                    }
                    segmentSizeStats.lock.release();
                }
            }
        }

        if (smooth) {
            //smooth rapid changes in calculation out
            double previous = expectedSize;
            // Example: a previous value of 100.0 and an estimate of 200.0 give a ratio of 2.0, so
            // the estimate becomes 150.0. Ratios from 0.6 to 1.5 pass unchanged. The halved value
            // is stored, so a large jump is reached over several calls.
            double ratio = segmentSizeStats.estimate / previous;
            if (ratio > 1.5 || ratio < 0.6) {
                // remove half of the difference
                segmentSizeStats.estimate = segmentSizeStats.estimate - ((segmentSizeStats.estimate - previous) / 2.0);
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.dev("smoothing new estimated size due to change in size from previous estimate with ratio: " + ratio);
                }
            }
            size = segmentSizeStats.estimate;
        } else {
            size = expectedSize;
        }

        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            CnCLogger.Log.d("update expected size setting cur: " + expectedSize + " to new: " + size);
        }
        // The expected size never drops below what is already downloaded. With 90.0 computed and
        // 100.0 downloaded, it becomes 102.0.
        expectedSize = size < currentSize.get() ? currentSize.get() * 1.02 : size;
    }

    /****************************************
     * begin segmented file adapter overrides
     ****************************************/

    @Override
    public void setManifestPath(String path)
    {
        baseUrl = path;
    }

    @Override
    public void initialize(EngineSettings settings, SettingsRegistry registry, Context context)
    {
        baseUrl = HttpUtil.buildBaseUrl(this, settings, registry, context);
    }

    @Override
    public String getBaseUrl2()
    {
        return playlistType;
    }

    @Override
    public List<AncillaryFile> getAncillaryFiles(Context context)
    {
        ArrayList<AncillaryFile> resp = new ArrayList<AncillaryFile>();
        // Type 9 rows are the ancillary files. Each must be a VirtuosoFileSegment or the cast
        // below throws, and rawTag is split on commas.
        List<ISegment> res = querySegmentsByType(context, "9", null);
        for(ISegment i:res)
        {
            try
            {
                URL url = new URL(i.getUri());
                resp.add(new AncillaryFile(url, ((VirtuosoFileSegment)i).rawData, ((VirtuosoFileSegment)i).rawTag.split(","), i.getKeyUrl()));
            }
            catch (MalformedURLException e)
            {
                // A malformed URL skips that file and does not fail the call.
                e.printStackTrace();
            }
        }
        // Callers get null rather than an empty list when nothing qualifies.
        if (resp.size()<=0)
            return null;
        return resp;
    }

    @Override
    public void replaceUrl(String url, String mediaType)
    {
        // The url is stored in playlistType, which getBaseUrl2 returns, and the media type is
        // stored in hlsVersion.
        this.playlistType = url;
        this.hlsVersion = mediaType;
    }

    public final ContentValues buildAssetValues (String uri)
    {
        // Defaults for a fresh row: pending, no completion time, nothing downloaded and
        // expectedSize -1.
        ContentValues values = new ContentValues();
        values.put("assetUrl",uri);
        values.put("completeTime",-1);
        values.put("currentSize",0);
        values.put("expectedSize",-1);
        values.put("errorType",1);
        values.put("pending",1);
        values.put("parentUuid", assetUuid);
        return values;
    }

    @Override
    public List<AncillaryFile> getAncillaryFilesWithTag(Context context, String tag)
    {
        ArrayList<AncillaryFile> resp = new ArrayList<AncillaryFile>();
        // The tag is bound as an argument and matches as a substring, so a % or _ inside it still
        // acts as a LIKE wildcard.
        List<ISegment> res = querySegments(context, "fileType=9 AND rawTag LIKE ?", new String[]{"%" + tag + "%"});
        for(ISegment i:res)
        {
            try
            {
                URL url = new URL(i.getUri());
                resp.add(new AncillaryFile(url, ((VirtuosoFileSegment)i).rawData, ((VirtuosoFileSegment)i).rawTag.split(","), i.getKeyUrl()));
            }
            catch (MalformedURLException e)
            {
                e.printStackTrace();
            }
        }
        if (resp.size()<=0)
            return null;
        return resp;
    }

    @Override
    public String getProtectionUuid()
    {
        return protectionUuid;
    }

    @Override
    public long getDuration()
    {
        return durationSeconds;
    }

    @Override
    public int getHeight()
    {
        return height;
    }

    @Override
    public int getWidth()
    {
        return width;
    }

    @Override
    public int nextSequenceNumber()
    {
        // The increment is atomic, so concurrent callers get distinct numbers. segmentState must
        // be set before this method or getSegmentCount is called.
        return segmentState.sequenceCounter.incrementAndGet();
    }

    @Override
    public EmptyMarker getPlaybackInfo(Context context, String selection, String[] selectionArgs)
    {
        if (context == null)
        {
            throw new IllegalArgumentException("Invalid Context");
        }
        return new PlaybackInfoQueryResult(this, context, authority, selection, selectionArgs);
    }

    /**
     * This builds the row for a new segment on top of the buildAssetValues defaults. Raw entries
     * are stored as not pending. expectedSize keeps the default of -1 unless the fragment is
     * fastplay with a positive size.
     */
    public final ContentValues buildSegmentValues (FragDescriptor fd, Context context)
    {
        ContentValues cv = buildAssetValues(fd.url);
        cv.put("duration", fd.duration);
        cv.put("enc_fragment", fd.encrypted ? 1 : 0);
        cv.put("enc_data", fd.encData);
        cv.put("enc_method", fd.encMethod);
        cv.put("isRaw", fd.isRaw ? 1 : 0);
        cv.put("rawTag", fd.rawTag);
        cv.put("rawData", fd.rawData);
        cv.put("fileType", fd.fileType);
        cv.put("fileSubtype", fd.fileSubtype);
        cv.put("rawAttribs", fd.rawAttribs);

        // variants (file type 7) carry their error type in the raw parent field
        if(fd.fileType != 7)
            cv.put("rawParent", fd.rawParent);
        else cv.put("rawParent", -1);

        cv.put("rawId", fd.rawId);
        cv.put("containsAd", 0);

        if (fd.isRaw)
        {
            cv.put("pending", 0);
        }

        if (fd.fileType == 7)
        {
            cv.put("errorType", fd.rawParent);
        }

        cv.put("fastplay", fd.fastplay);
        cv.put("fpBitRate", fd.fastplayBitRate);

        if (fd.fastplay !=0 && fd.expectedSize > 0)
        {
            cv.put("expectedSize", fd.expectedSize);
        }

        cv.put("segIndx", fd.segmentIndex);
        return cv;
    }

    /**
     * These are the same columns for a segment that already has a row, with three differences:
     * containsAd is 2, rawParent is kept even for type 7, and segIndx is not written. A null
     * existingSegmentState leaves the size, path and error defaults from buildAssetValues.
     */
    public final ContentValues buildExistingSegmentValues (FragDescriptor fd, ExistingSegmentState existingSegmentState, Context context)
    {
        ContentValues cv = buildAssetValues(fd.url);
        cv.put("duration", fd.duration);
        cv.put("enc_fragment", fd.encrypted ? 1 : 0);
        cv.put("enc_data", fd.encData);
        cv.put("enc_method", fd.encMethod);
        cv.put("isRaw", fd.isRaw ? 1 : 0);
        cv.put("rawTag", fd.rawTag);
        cv.put("rawData", fd.rawData);
        cv.put("fileType", fd.fileType);
        cv.put("fileSubtype", fd.fileSubtype);
        cv.put("rawAttribs", fd.rawAttribs);
        cv.put("rawParent", fd.rawParent);
        cv.put("rawId", fd.rawId);
        cv.put("containsAd", 2);
        cv.put("fastplay", fd.fastplay);
        cv.put("fpBitRate", fd.fastplayBitRate);

        if (fd.isRaw)
        {
            cv.put("pending", 0);
        }

        int fileType = fd.fileType;
        if (existingSegmentState != null)
        {
            cv.put("expectedSize", existingSegmentState.expectedSize);
            cv.put("currentSize", existingSegmentState.currentSize);
            cv.put("filePath", existingSegmentState.filePath);
            cv.put("errorType", existingSegmentState.errorType);
            cv.put("httpStatusCode", existingSegmentState.httpStatusCode);
            cv.put("contentLength", existingSegmentState.contentLength);
            cv.put("mimeType", existingSegmentState.mimeType);
        }
        return cv;
    }

    @Override
    public String getHlsVersion()
    {
        return hlsVersion;
    }

    @Override
    public void populateFastPlay(ParsedManifest manifest, int variantIndex, boolean update, IEngVSegmentedFile.Listener listener) throws AssetCreationFailedException
    {
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
        {
            CnCLogger.Log.d("AssetUuid: " + assetUuid.toString() + " populate HLS fastplay");
        }
        PlaylistEntry playlistEntry = (PlaylistEntry) manifest;
        URL playlistUrl = playlistEntry.url;
        String parentUrl;
        if (playlistUrl != null)
        {
            String urlString = playlistUrl.toString();
            parentUrl = urlString.substring(0, urlString.lastIndexOf("/"));
            String content = playlistEntry.getContent();
            if (!TextUtils.isEmpty(content))
            {
                // store the playlist locally under a flattened name
                String fileName = ("fp" + playlistEntry.url.getPath()).replaceAll("/", "_");
                File file = new File(getLocalBaseDir() + fileName);
                try
                {
                    if (!file.exists())
                    {
                        file.createNewFile();
                    }
                    Sink sink = Okio.sink(file, false);
                    RealBufferedSink bufferedSink = new RealBufferedSink(sink);
                    bufferedSink.writeUtf8(content);
                    bufferedSink.flush();
                    bufferedSink.close();
                    registerFastPlayManifest(playlistEntry, fileName);
                }
                catch (IOException e)
                {
                    // A failed write is only logged. The fragments are still parsed and stored
                    // below.
                    e.printStackTrace();
                }
            }
        }
        else
        {
            parentUrl = "";
        }

        List<FragDescriptor> list = parseFragments(playlistEntry, parentUrl, variantIndex);
        Object streamInfo = playlistEntry.streamInfo;
        int bitRate = streamInfo instanceof VariantStream ? ((VariantStream) streamInfo).bandwidth : 0;
        // Fragments replacing existing fastplay rows are marked 1, and newly added ones are marked
        // 2.
        int fastplay = update ? 1 : 2;
        boolean hasVariant = false;
        for (FragDescriptor descriptor : list)
        {
            descriptor.fastplay = fastplay;
            descriptor.fastplayBitRate = bitRate;
            if (descriptor.fileType == 7)
            {
                hasVariant = true;
            }
        }
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
        {
            CnCLogger.Log.d("AssetUuid" + assetUuid.toString() + " FastPlay: ");
        }
        if (update)
        {
            // Every descriptor must be stored. A partial count fails the whole call with
            // AssetCreationFailedException.
            if (updateFragments(list) != list.size())
            {
                throw new AssetCreationFailedException(assetUuid, "Could not update fastplay assets on asset");
            }
        }
        else if (addFragments(list, false, listener) != list.size())
        {
            throw new AssetCreationFailedException(assetUuid, "Could not add fastplay fragments to asset");
        }
        // A DRM refresh is scheduled for the asset only when the playlist contains a type 7 entry.
        if (hasVariant)
        {
            DrmRefreshWorker.scheduleRefresh(CommonUtil.appContext, assetUuid);
        }
    }

    @Override
    public int getSegmentCount()
    {
        return segmentState.segmentCount;
    }

    public List<ISegment> getVariantSegments(Context context)
    {
        return querySegmentsByType(context, "7", null);
    }

    @Override
    public double getExpectedSize()
    {
        // A download with status 10 reports the downloaded size as it is. Otherwise the same 2%
        // margin as in updateSizeInfo applies once the download has outgrown the estimate.
        if (10 == downloadStatus)
        {
            return currentSize.get();
        }
        if (expectedSize < currentSize.get())
        {
            return currentSize.get() * 1.02;
        }
        return expectedSize;
    }

    public List<ISegment> querySegmentsByType(Context context, String type, String subtype)
    {
        if (TextUtils.isEmpty(type) && TextUtils.isEmpty(null))
        {
            throw new IllegalArgumentException("Invalid types");
        }
        return querySegments(context, buildTypeSelection(type, null), buildTypeSelectionArgs(type, null));
    }

    @Override
    public EmptyMarkerTwo getSegmentQuery(Context context, String type, String subtype)
    {
        if (context == null)
        {
            throw new IllegalArgumentException("Invalid Context");
        }
        return new SegmentQueryResult(this, context, authority, buildTypeSelection(type, subtype), buildTypeSelectionArgs(type, subtype));
    }

    @Override
    public URL getPlaybackUrl() throws MalformedURLException
    {
        // Playback is refused with null unless the permission check returns 1.
        if (new PermissionChecker().check(assetUuid) != 1)
        {
            return null;
        }
        String serviceBase = CommonUtil.httpServiceBase;
        if (serviceBase == null)
        {
            VirtuosoContentBox.startHttpService();
        }
        // serviceBase is not read again after the start request, so a null base still ends this
        // call with null.
        if (serviceBase == null)
        {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.WARN))
            {
                CnCLogger.Log.w("http service base is null");
            }
            return null;
        }
        int type = getSegmentedFileType();
        // Types other than 6, 7 and 8 give an empty string, which the URL constructor rejects with
        // MalformedURLException.
        String s = type == 6 ? CommonUtil.buildPlaybackUrl(serviceBase, baseUrl, authority, assetUuid, 6)
                : type == 7 ? CommonUtil.buildPlaybackUrl(serviceBase, baseUrl, authority, assetUuid, 7)
                : type == 8 ? CommonUtil.buildPlaybackUrl(serviceBase, baseUrl, authority, assetUuid, 8) : "";
        return new URL(s);
    }
}
