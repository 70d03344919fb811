package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import com.briridor.virtuososdk.client.ISegment;
import com.briridor.virtuososdk.drm.DrmRefreshWorker;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import app.vending.AssetConverter;
import app.hls.playlist2.PlaylistEntry;
import app.download.api.EmptyMarkerTwo;
import app.download.api.MediaSegment;
import lib.engine.core.model.segment.SegmentSource;
import app.download.model.DownloadMarker;

@SuppressWarnings({"squid:MethodCyclomaticComplexity", "squid:S134", "squid:CommentedOutCodeLine", "squid:S1166", "squid:S1066", "squid:S1226"})
public class VirtuosoSegmentedFile extends VirtuosoAsset implements IEngVSegmentedFile {


    public static final int SEGMENT_CACHE_SIZE = 10;

    private static final int MAX_BULK_INSERT = 250;  // upper bound on rows passed to one bulk insert

    /**
     * Keep track of file progress
     */
    public static final class SegmentedFileState {
        public int fragmentCount = 0;
        public int videoFragmentCount = 0;
        public AtomicInteger completeFragments = new AtomicInteger(0);
        public AtomicInteger completeVideoFragments = new AtomicInteger(0);
        public AtomicInteger activeSegments = new AtomicInteger(0);
        public CommonUtil.AtomicDouble progress = new CommonUtil.AtomicDouble();
        public CommonUtil.AtomicDouble averageProgress = new CommonUtil.AtomicDouble();
    }

    /** Segment state maintained internally */
    public SegmentedFileState segmentState;

    public String assetName = "";
    public boolean protectedContent;
    public boolean unsupportedDrm;          // when set, checkLicenses always reports false
    public boolean hasAllLicenses;          // Do we have all licenses or not.
    public String hlsCodecs;
    public byte cachedBytes[] = null;
    public long bitrate = 0L;
    public long audioBitrate = 0L;
    public long targetDuration = 0L;
    public List<MediaSegment> pendingSegments = null;
    public SegmentSizeStats segmentSizeStats = new SegmentSizeStats();
    public HashMap<String, ExistingSegmentState> existingSegments = null;
    public SegmentSource segmentSource;


    @Override
    public void loadSegments(Context context, DownloadMarker marker) {
        // The marker must be a PlaylistEntry, or this cast throws ClassCastException before
        // anything is read or written.
        PlaylistEntry mf = (PlaylistEntry) marker;
        targetDuration = mf.getTargetDuration();
        String baseString = "";
        if (mf.url != null) {
            baseString = mf.url.toString();
            // Keeps everything before the last slash, so relative fragment paths are resolved
            // against the playlist's directory. With no URL the base stays empty.
            baseString = baseString.substring(0, baseString.lastIndexOf("/"));
        }

        assetName = mf.getName();

        ArrayList<FragDescriptor> frags = (ArrayList<FragDescriptor>) parseFragments(mf, baseString, -1);

        ContentResolver resolver = context.getContentResolver();

        // Cache the state of the segments the provider already holds for this asset, keyed by URL.
        if (existingSegments == null) {
            String[] projection = new String[]
                    {
                            "assetUrl",
                            "expectedSize",
                            "currentSize",
                            "filePath",
                            "errorType",
                            "httpStatusCode",
                            "contentLength",
                            "mimeType"
                    };
            Cursor c = null;
            try {
                // The cache is filled at most once per instance. Any failure while reading sets it
                // back to null, so the next call queries the provider again.
                existingSegments = new HashMap<>();

                c = resolver.query(Uri.parse(AssetConverter.getParentSegmentsUri(authority) + assetUuid), projection, "isRaw=0",
                        null, null);

                if (c != null & c.moveToFirst()) {
                    int cUrl = c.getColumnIndex("assetUrl");
                    int cExpected = c.getColumnIndex("expectedSize");
                    int cCurrent = c.getColumnIndex("currentSize");
                    int cFilePath = c.getColumnIndex("filePath");
                    int cErrorType = c.getColumnIndex("errorType");
                    int cHttpStatusCode = c.getColumnIndex("httpStatusCode");
                    int cContentLength = c.getColumnIndex("contentLength");
                    int cMimeType = c.getColumnIndex("mimeType");

                    do {
                        ExistingSegmentState state = new ExistingSegmentState();

                        state.expectedSize = c.getDouble(cExpected);
                        state.currentSize = c.getDouble(cCurrent);
                        state.filePath = c.getString(cFilePath);
                        state.errorType = c.getInt(cErrorType);
                        state.httpStatusCode = c.getInt(cHttpStatusCode);
                        state.contentLength = c.getDouble(cContentLength);
                        state.mimeType = c.getString(cMimeType);
                        String url = c.getString(cUrl);

                        existingSegments.put(url, state);
                    } while(c.moveToNext());
                }

            } catch (Exception ex) {
                existingSegments = null;
            } finally {
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            }


        }
        ContentValues[] segValues;
        int frCount = 0;
        int videoFrCount = 0;
        int completeFrCount = 0;
        int completeVideoFrCount = 0;
        boolean fpFound = false;

        HashMap<String, ExistingSegmentState> knownSegments = existingSegments;
        // When the cache could not be built, every fragment is treated as new and none counts as
        // complete.
        if (knownSegments == null) {
            knownSegments = new HashMap<>();
        }

        // Rows go to the provider in batches of at most MAX_BULK_INSERT. For example, 600
        // fragments are sent as 0-250, 250-500 and 500-600.
        final int maxValues = MAX_BULK_INSERT;

        int startIndex = 0;
        int endIndex = Math.min(maxValues, frags.size());

        ContentProviderClient provider = null;

        try {
            provider = resolver.acquireContentProviderClient(authority);

            while (startIndex < frags.size()) {

                List<FragDescriptor> frSublist = frags.subList(startIndex, endIndex);

                segValues = new ContentValues[frSublist.size()];
                int batchFrCount = 0;
                int batchVideoFrCount = 0;
                int batchCompleteFrCount = 0;
                int batchCompleteVideoFrCount = 0;
                for (int i = 0; i < frSublist.size(); i++) {

                    ExistingSegmentState existingState = null;

                    FragDescriptor fr = frSublist.get(i);
                    // Raw entries are never matched against stored state, so they never count as
                    // complete.
                    if (!fr.isRaw) {
                        existingState = knownSegments.get(fr.url);
                    }

                    segValues[i] = buildExistingSegmentValues(fr,  existingState, context);


                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug)) {
                    	CnCLogger.Log.d("AssetUuid" + assetUuid.toString() + " addSegmentDescriptors: Adding Segment Values: " + segValues[i].toString());
					}

                    if (!(frSublist.get(i).isRaw)) {
                        batchFrCount++;
                        // A fragment counts as complete whenever the provider already holds a row
                        // for its URL, whatever sizes or error type that row records.
                        if (existingState != null) {
                            batchCompleteFrCount++;
                        }
                        // file type 2: video fragment
                        if (frSublist.get(i).fileType == 2) {
                            batchVideoFrCount++;
                            if (existingState != null) {
                                batchCompleteVideoFrCount++;
                            }
                        }
                    }

                    // file type 7: fastplay fragment
                    if (fr.fileType == 7)
                    {
                        fpFound = true;
                    }


                }
                // Advances by the number of rows the provider reports as inserted, so the next
                // batch starts right after the last inserted row.
                startIndex += provider.bulkInsert(AssetConverter.getSegmentsUri(authority), segValues);

                // a batch only counts once it has been inserted
                frCount += batchFrCount;
                videoFrCount += batchVideoFrCount;
                completeFrCount += batchCompleteFrCount;
                completeVideoFrCount += batchCompleteVideoFrCount;

                endIndex = Math.min(startIndex + maxValues, frags.size());
            }
        } catch (Exception ex) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.error)) {
                CnCLogger.Log.e("failure bulk insert on fragment list", ex);
            }
        } finally {
            if (provider != null) {
                provider.release();
            }
        }

        // Runs even when an insert failed, adding only what was counted for inserted batches. The
        // counts are added to the existing totals, not assigned.
        segmentState.fragmentCount += frCount;
        segmentState.videoFragmentCount += videoFrCount;
        segmentState.completeFragments.addAndGet(completeFrCount);
        segmentState.completeVideoFragments.addAndGet(completeVideoFrCount);
        
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug)) {
        	CnCLogger.Log.d("AssetUuid" + assetUuid.toString() + " addUpdateSegmentDescriptors: " + "Added total frags " + frCount + " of which video are " + videoFrCount);		
		}

        notifySegmentsUpdated();

        // Runs only after the change notification, and only when a fragment of file type 7 was
        // seen.
        if (fpFound) {
        	DrmRefreshWorker.updateAssetUuid(CommonUtil.appContext, assetUuid);
        }
    }
    
    /** Notifies interested parties that this file (and therefore its segments) have been updated. */
    public final void notifySegmentsUpdated() {
        CommonUtil.getSettings().fileEvents.onFileChanged(this);
    }

    /**
     * @return the hlsCodecs
     */
    @Override
    public String getKeyUri() {
        return hlsCodecs;
    }

    /*
     * Refills the pending segment cache with segments that still require downloading,
     * sorted by error type, segment index and id. Segments whose ids are in the given set
     * are skipped; when every returned segment was skipped the query limit is widened,
     * up to eight times.
     */
    public final void refreshCursor(Context cntxt, Set<Integer> set) {

        if (cntxt == null) {
            throw new IllegalArgumentException("Invalid Context");
        }
        ContentResolver cr = cntxt.getContentResolver();

        if (pendingSegments.size() > 0) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug)) {
                CnCLogger.Log.d("ERROR ERROR ERROR Download Cache should be empty!!!!!!!!!! ");
            }
        }

        VirtuosoFileSegment jbs;
        Cursor c = null;
        // Each retry widens the limit by SEGMENT_CACHE_SIZE: depth 1 reads 10 rows and depth 8
        // reads 80, after which no further retry is made.
        int depth = 1;
        int maxdepth = 8;

        try {
            boolean finished = false;
            do {
                pendingSegments.clear();

                // The LIMIT is appended to the sort order string because the provider query has no
                // separate limit argument.
                String limitEnd = " LIMIT 0, " + (SEGMENT_CACHE_SIZE * depth);

                String clause = "errorType ASC, segIndx ASC, _id ASC" + limitEnd;

                //TODO should the sorting  criteria be on errors or on index?
                c = cr.query(Uri.parse(AssetConverter.getSegmentsUri(authority) + "/parent/" + assetUuid),
                        null,
                        "isRaw=0 AND fastplay!=2 AND errorType<>10 AND pending=1",
                        null, clause);

                if (c != null && c.moveToFirst()) {
                    int idPos = c.getColumnIndex("_id");
                    int rejectCount = 0;

                    do {
                        int nextid = c.getInt(idPos);
                        if (set.contains(nextid)) {
                            ++rejectCount;
                            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.verbose)) {
                                CnCLogger.Log.v("segment : " + nextid + " for [" + assetUuid + "] already loaded!! discarding...");
                            }
                            // Inside a do-while, continue still evaluates the loop condition, so
                            // the cursor advances past the rejected row.
                            continue;
                        }
                        jbs = new VirtuosoFileSegment(c, this);
                        pendingSegments.add(jbs);

                    } while (c.moveToNext() && pendingSegments.size() < SEGMENT_CACHE_SIZE);

                    // Widens only when every returned row was rejected. One accepted row ends the
                    // search, even if the list is short.
                    if (rejectCount == c.getCount() && depth < maxdepth) {
                        // all the segments found were already in the downloader
                        ++depth;
                        c.close();
                    } else {
                        finished = true;
                    }

                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug)) {
                        CnCLogger.Log.d("Reject count / returned on download cursor: " + rejectCount + " / " + pendingSegments.size());
                    }
                } else {
                    finished = true;
                }

            } while (!finished);

        } catch (Exception ex) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.error)) {
                CnCLogger.Log.e("problem refreshCursor for [" + assetUuid + "]", ex);
            }
        } finally {
        	if (c != null && !c.isClosed()) {
                c.close();
            }
        }
    }

    @Override
    public ISegment findSegment(Context context, String where, String[] clause) {
        ContentResolver cr = context.getContentResolver();
        Cursor c = null;
        VirtuosoFileSegment jbs = null;

        try {
            c = cr.query(Uri.parse(AssetConverter.getSegmentsUri(authority) + "/parent/" + assetUuid),
                    null,
                    where, clause,
                    "_id ASC LIMIT 1");

            // Returns null when nothing matches or the query fails. The LIMIT 1 rides on the sort
            // order, so only the lowest _id is used.
            if (c != null && c.getCount() > 0)
            {
                c.moveToFirst();
                jbs = new VirtuosoFileSegment(c, this);
            }
        } catch (Exception ex) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.error)) {
                CnCLogger.Log.e("problem retrieving fragments for [" + assetUuid + "]", ex);
            }
        } finally {
        	if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return jbs;
    }

    /**
     * Checks whether the licenses of all DRM segments are in place.
     * @param context Valid application {@link Context}
     * @return true if all licenses are present or the asset is not protected, false otherwise.
     */
    @Override
    public boolean checkLicenses(Context context) {
        if (unsupportedDrm) {
            return false;
        }
        // Once hasAllLicenses is true it is returned without querying again. If the check throws,
        // the previous value is returned.
        if (protectedContent && !hasAllLicenses) {
            try {
                List<ISegment> drm = querySegmentsByType(context,"7", null);
                int count = 0;
                int drmCount = drm.size();
                for (ISegment i: drm) {
                    // Every segment of type 7 must have errorType 10. An empty list counts as all
                    // present (0 == 0).
                    if (((MediaSegment) i).getErrorType()==10) {
                        ++count;
                    }
                }
                hasAllLicenses = (count==drmCount);
            } catch (Exception ex) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.error)) {
                    CnCLogger.Log.e("Problem checking Licenses.", ex);
                }
            }
        } else {
            return true;
        }
        
        return hasAllLicenses;
    }

    @Override
    public void updateSegmentRange(int video, int audio) {
        bitrate = video;
        audioBitrate = audio;
    }

    @Override
    public void finishSegments() {
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug)) {
        	CnCLogger.Log.d(" INITIALIZING SEGMENT PROVIDER");
		}
        if (pendingSegments == null) {
            pendingSegments = new ArrayList<>(SEGMENT_CACHE_SIZE);
        }
        // The reset runs only for an active, paused, completed asset with status 8, and only when
        // CommonUtil.appContext is set.
        if (active && isPaused && isCompleted && status == 8) {
            Context context = CommonUtil.appContext;
            if (context != null)
            {
                ContentResolver resolver = context.getContentResolver();
                Cursor c = null;
                try {
                    Uri dashSegSelector = Uri.parse(AssetConverter.getSegmentsUri(authority) + "/parent/" + assetUuid);
                    c = resolver.query(dashSegSelector, new String[]{"_id"}, "isRaw=0 AND fastplay=0 AND errorType=10 AND pending=0", null, null);
                    if (c != null && c.getCount() == 0) {
                        // no standard segment is marked done yet, so put the fastplay segments back to pending
                        ContentValues cvPending = new ContentValues();
                        cvPending.put("pending", 1);
                        // Resetting the error type and the sizes to -1 makes the fastplay segments
                        // look new to the download query in refreshCursor, which selects pending=1
                        // and skips errorType 10.
                        cvPending.put("errorType", 1);
                        cvPending.put("expectedSize", -1);
                        cvPending.put("contentLength", -1);
                        resolver.update(dashSegSelector, cvPending, "isRaw=0 AND fastplay!=0", null);

                        // The completion counters and progress are zeroed to match segments that
                        // are pending again. fragmentCount is left unchanged because no rows were
                        // removed.
                        segmentState.completeVideoFragments.set(0);
                        segmentState.completeFragments.set(0);
                        segmentState.averageProgress.set(0);
                        segmentState.progress.set(0);
                        // Re-marks the asset as downloadable after its fastplay segments were put
                        // back to pending.
                        CommonUtil.getSettings().fileEvents.getAssetManager().setDownloadable(this, true);
                    }
                } catch (Exception e) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.warn)) {
                        CnCLogger.Log.w("Issue with checking segments on fastplay DASH asset prior to download" + e.getMessage());
                    }
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }

            }
        }
    }

    @Override
    public int getFragmentCount() {
        return segmentState.fragmentCount;
    }

    @Override
    public EmptyMarkerTwo getSegmentSummary(Context context) {
        return getSegmentMeta(context, "isRaw=0 AND fastplay!=2", null);
    }

    @Override
    public void deleteSegments(Context context, String selection, String[] selections) {

        if (context == null) {
            throw new IllegalArgumentException("Invalid Context");
        }

        ContentResolver cr = context.getContentResolver();
        try {
            int count = cr.delete(Uri.parse(AssetConverter.getSegmentsUri(authority) + "/parent/" + assetUuid),
                    selection, selections);

            if (count > 0)
            {
                // Totals are recounted from the provider rather than decremented, so they stay
                // exact whatever the selection matched. The complete counters are not touched
                // here.
                segmentState.fragmentCount = countSegments(context,"isRaw=0",null);
                segmentState.videoFragmentCount = countSegments(context,"isRaw=0 AND fileType=2",null);
            }

            // Listeners are notified even when nothing was deleted.
            notifySegmentsUpdated();

        } catch (Exception ex) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.error)) {
                CnCLogger.Log.e("failed removing segments", ex);
            }
        }
    }

    public static final class ExistingSegmentState
    {
        public String mimeType;
        public double currentSize;
        public double expectedSize;
        public String filePath;
        public int errorType;
        public int httpStatusCode;
        public double contentLength;
    }

    public static class FragDescriptor{
        public String url;
        public int fileType;
        public String fileSubtype;
        public String encMethod;
        public String encData;
        public String rawData;
        public String rawTag;
        public boolean isRaw = false;
        public int fastplay = 0;
        public int rawParent;
        public int rawId;
        public int errorCount = 0;
        public String rawAttribs;
        public long startOffset = -1;
        public long duration;

        public boolean encrypted;
        public int flags = 0;
    }

    @Override
    public String toString() {
        return "VirtuosoSegmentedFile:["
                + " asset: " + assetId
                + ", curr_size: " + currentSize.longValue()
                + ", expected_size: " + ((long)expectedSize)
                + ", frags: [ total: " + segmentState.fragmentCount + ", complete: " + segmentState.completeFragments.get() + "]"
                + ", videofrags: [ total: " + segmentState.videoFragmentCount + ", complete: " + segmentState.completeVideoFragments.get() + "]"
                + "]"
                ;
    }

}
