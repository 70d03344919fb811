package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import com.briridor.virtuososdk.client.IManifestParserObserver;
import com.briridor.virtuososdk.client.ISegment;
import com.briridor.virtuososdk.client.drm.ILicenseManager;
import com.briridor.virtuososdk.client.drm.LicenseManager;
import com.briridor.virtuososdk.client.drm.UUIDS;
import com.briridor.virtuososdk.client.drm.UnsupportedDrmException;
import com.briridor.virtuososdk.client.drm.VirtuosoDrmInitData;
import com.briridor.virtuososdk.drm.DrmRefreshWorker;
import com.briridor.virtuososdk.drm.KeyFetcher;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import vsdk.database.contract.AssetSegment;
import app.hls.playlist2.PopulateTask;
import vsdk.internal.engine.storage.segment.VirtuosoSegment;

public class VirtuosoSegmentedFile extends VirtuosoAsset implements IEngVSegmentedFile {

    public long bitrate = 0L;
    
    /*
     * Contains segment information
     */
    public static class FragDescriptor {
        public String url;
        public String encData;
        public long duration;
        public int flags = 0;
        public boolean encrypted;
        public int fileType;
        public String fileSubtype;
        public String encMethod;
        /**
         * -1 marks that no start offset has been set.
         */
        public long startOffset = -1L;
        public boolean isRaw = false;
        public int errorCount = 0;
        public String rawTag;
        public String rawData;
        public int rawId;
        public String rawAttribs;
        public int rawParent;
        public int fastplay = 0;
    }
    
    /*
     * Adds the given fragments to the segment store in batches.
     * @param aFragments list of fragments to add
     * @param reportBackplane adds the counts to the segment state and notifies about the change
     * @param callback supplies the parser observer that may rewrite segment URLs
     * @return number of segments added to data store
     */
    public final int addSegmentDescriptors(List<FragDescriptor> aFragments, boolean reportBackplane, SegmentCallback callback) {
        if(aFragments == null){
            throw new IllegalArgumentException("aFragments cannot be null");
        }
        Context context = CommonUtil.getSettings().context;
        if(context == null){
            throw new IllegalArgumentException("Invalid Context");
        }
        
        int totalAdded = 0;
        int fragmentsAdded = 0;
        int videoSegmentsAdded = 0;
        ContentResolver cr = context.getContentResolver();

        // segments may only be added while the asset is in one of the accepted states
        boolean canAdd = false;
        Cursor assetCursor = null;
        try {
            assetCursor = cr.query(Uri.parse(AssetSegment.assetsUri(authority) + "/cid/" + assetUuid),
                    new String[] {"_id", "errorType"}, null, null, null);
            if (assetCursor != null && assetCursor.moveToFirst()) {
                int status = (int) assetCursor.getLong(assetCursor.getColumnIndex("errorType"));
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug)) {
                    CnCLogger.Log.d("Current asset status is: " + status);
                }
                // Any other status, an empty cursor, a null cursor or a failed query leaves canAdd
                // false, and nothing is inserted.
                switch (status) {
                    case -3:
                    case -2:
                    case -1:
                    case 0:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 19:
                        canAdd = true;
                        break;
                    default:
                        break;
                }
            } else if (assetCursor == null) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.error)) {
                    CnCLogger.Log.e("Error in verifyCanAdd: returned cursor was null");
                }
            } else {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.error)) {
                    CnCLogger.Log.e("Error in verifyCanAdd: returned cursor was empty.");
                }
            }
        } catch (Exception e) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.error)) {
                CnCLogger.Log.e("error verifying HLS file instance", e);
            }
        } finally {
            if (assetCursor != null && !assetCursor.isClosed()) {
                assetCursor.close();
            }
        }

        if (canAdd) {
            // we are bulk inserting frags at this point. We should cap how many we put in at once.
            int len = aFragments.size();
            int batchCount = 250;
            int toAdd = Math.min(batchCount, len);
            // A non-null callback must be a PopulateTask.ProgressListener, or this cast throws
            // outside the insert's try block.
            boolean useFilter = callback != null && ((PopulateTask.ProgressListener) callback).owner.parserObserver != null;
            FDWrapper wrapper = new FDWrapper();
            wrapper.assetUuid = assetUuid;

            ContentProviderClient client = null;
            try {
                client = cr.acquireContentProviderClient(authority);
                int position = 0;
                while (position < len) {
                    // toAdd is the exclusive end index, so 600 fragments go in as [0,250),
                    // [250,500) and [500,600).
                    List<FragDescriptor> frags = aFragments.subList(position, toAdd);
                    ContentValues[] sMediaVal = new ContentValues[frags.size()];
                    int batchFragments = 0;
                    int batchVideoFragments = 0;
                    for (int i = 0; i < frags.size(); ++i) {
                        FragDescriptor f = frags.get(i);
                        if (!f.isRaw && useFilter) { // Resolve URL for non-original segments
                            // One wrapper is reused for every fragment, so the observer must not
                            // keep the wrapper past this call.
                            wrapper.descriptor = f;
                            PopulateTask owner = ((PopulateTask.ProgressListener) callback).owner;
                            IManifestParserObserver observer = owner.parserObserver;
                            String url = null;
                            if (observer != null) {
                                url = observer.resolveSegmentUrl(owner.segmentedFile, wrapper);
                            }
                            // An empty result, or one equal to the current URL, keeps the original
                            // URL; otherwise the caller's descriptor is changed in place.
                            if (!TextUtils.isEmpty(url) && ( ! url.equals(f.url) )) {
                                // have a url rewrite
                                f.url = url;

                            }
                        }

                        // The values are built after the URL rewrite, so the stored row holds the
                        // resolved URL.
                        sMediaVal[i] = buildSegmentValues(f, context);
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.verbose)) {
                            CnCLogger.Log.v("AssetUuid"+assetUuid.toString()+" addSegmentDescriptors: Adding Segment Values: " + sMediaVal[i].toString());
                        }
                        // Raw entries count toward totalAdded but not toward the fragment counts
                        // in segmentState.
                        if (!frags.get(i).isRaw) {
                            batchFragments++;
                            // file type 2 is video
                            if (frags.get(i).fileType == 2) {
                                batchVideoFragments++;
                            }
                        }
                    }

                    //insert segments into the client database
                    int numInserted = client.bulkInsert(AssetSegment.segmentsUri(authority), sMediaVal);
                    // The position moves on by the rows actually inserted, so a short insert never
                    // skips fragments silently; the loop stops instead.
                    position += numInserted;
                    totalAdded += numInserted;
                    fragmentsAdded += batchFragments;
                    videoSegmentsAdded += batchVideoFragments;
                    if (numInserted != sMediaVal.length) {
                        if ( CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.info)) {
                           CnCLogger.Log.i("Could not add fragments for asset");
                        }
                        // stop adding further batches
                        position = len;
                    }

                    // The next batch ends at most batchCount past the new position, capped at the
                    // list size.
                    toAdd = Math.min(position + batchCount, len);
                }

            } catch (Exception e) {
                if ( CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.error)) {
                    CnCLogger.Log.e("failure bulk insert on fragment list", e);
                }
            } finally {
                if (client != null) {
                    client.release();
                }
            }
        } else {
            if ( CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug)) {
                CnCLogger.Log.d("Failed to pass verifyCanAdd() check!");
            }
        }
        // This still runs when nothing was added, and then adds zero and notifies anyway.
        if (reportBackplane) {
            segmentState.fragmentCount += fragmentsAdded;
            segmentState.videoFragmentCount += videoSegmentsAdded;
            if( CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug)){
                CnCLogger.Log.d("AssetUuid"+assetUuid.toString()+ " addSegmentDescriptors: Added total frags " + fragmentsAdded + " of which video are " + videoSegmentsAdded);
            }
            notifySegmentsUpdated();
        }
        // Returns 0 when the asset is not in an accepted state or the insert failed before the
        // first batch.
        return totalAdded;
    }

    @Override
    public int countSegments(Context context, String selection, String[] selectionArgs) {
        
        if(context == null){
            throw new IllegalArgumentException("Invalid Context");
        }
        int result = 0;
        ContentResolver cr = context.getContentResolver();
        Cursor frags = null;
        try {
            Uri uri = Uri.parse(AssetSegment.segmentsUri(authority) + "/parent/" + assetUuid);
            frags = cr.query(uri, null, selection, selectionArgs, null);
            // A null cursor throws here and is caught, so any failure returns 0 rather than
            // throwing.
            result = frags.getCount();
        } catch (Exception e) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.error)) {
                CnCLogger.Log.e("problem retrieving fragments for [" + assetUuid + "]", e);
            }
        } finally{
            if (frags != null && !frags.isClosed()) {
                frags.close();
            }
        }
        return result;
    }

    /*
     * Resets the license segments of this asset and fetches their licenses again.
     * @return true if every license segment holds a license
     */
    @Override
    public boolean fetchLicenses(final Context context) {
        // All license segments are reset to status 1 first, so each one below is fetched again,
        // even if it already held a license.
        hasAllLicenses = false;
        try {
            for (ISegment segment : querySegmentsByType(context, "7", null)) {
                VirtuosoSegment licenseSegment = (VirtuosoSegment) segment;
                licenseSegment.setDownloadStatus(1);
                licenseSegment.persist(context, false);
            }
        } catch (Exception e) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.warning)) {
                CnCLogger.Log.w("Could not refresh DRM licenses - failed on reseting state for asset " + assetId);
            }
        }
        boolean licensed;
        // Unprotected content always reports false, and no fetch is attempted.
        if (!protectedContent) {
            licensed = false;
        } else if (hasAllLicenses) {
            licensed = true;
        } else {
            boolean anyLicensed = false;
            boolean anyFailed = false;
            try {
                ArrayList<ISegment> segments = (ArrayList<ISegment>) querySegmentsByType(context, "7", null);
                int size = segments.size();
                final IntWrapper licensedCount = new IntWrapper();
                ILicenseManager manager = LicenseManager.getLicenseManagerFor(context, this);
                // Without the lowest license flag bit set, every segment is skipped and none can
                // become licensed.
                boolean schemeSupported = (manager.getLicenseFlags() & 1) > 0;
                for (ISegment item : segments) {
                    final VirtuosoSegment segment = (VirtuosoSegment) item;
                    // status 10 marks a segment whose license is already stored
                    if (segment.getDownloadStatus() == 10) {
                        licensedCount.count++;
                        continue;
                    }
                    // Segments skipped here count as neither licensed nor failed, but they still
                    // keep hasAllLicenses false.
                    if (segment.getDownloadStatus() != 1) {
                        continue;
                    }
                    String scheme = segment.getDrmSchemeUuid();
                    if (TextUtils.isEmpty(scheme)) {
                        continue;
                    }
                    UUID schemeUuid = UUIDS.DRM_SCHEME;
                    if (!scheme.equalsIgnoreCase(schemeUuid.toString()) || !schemeSupported) {
                        continue;
                    }

                    // Each segment is fetched one at a time. Every path must count the latch down
                    // exactly once, or await blocks forever.
                    final CountDownLatch latch = new CountDownLatch(1);
                    KeyFetcher fetcher = null;
                    try {
                        Context appContext = CommonUtil.appContext;
                        // marks the segment licensed once its keys are stored
                        KeyFetcher.Observer observer = new KeyFetcher.Observer() {
                            @Override
                            public void onKeysFetched() {
                                segment.setDownloadStatus(10);
                                segment.persist(context, false);
                                IntWrapper.increment(licensedCount);
                                latch.countDown();
                            }

                            @Override
                            public void onKeyFetchFailed() {
                                latch.countDown();
                            }
                        };
                        fetcher = new KeyFetcher(appContext, schemeUuid, manager, observer, null);
                        String path = segment.getUri();
                        if (TextUtils.isEmpty(path)) {
                            throw new Exception("Unable to retrieve license without path");
                        }
                        // An http(s) path is fetched as a URL. Any other path is first looked up
                        // as a stored key, and only if none exists is it decoded as base64 init
                        // data.
                        if (path.startsWith("http://") || path.startsWith("https://")) {
                            fetcher.fetchKeysForSegment(segment);
                        } else if (manager.loadKey(CommonUtil.appContext, path) == null) {
                            // the path holds the base64 encoded init data
                            byte[] initData = Base64.decode(path, Base64.NO_WRAP);
                            List<VirtuosoDrmInitData.SchemeInitData> schemes = Collections.singletonList(
                                    new VirtuosoDrmInitData.SchemeInitData(schemeUuid, "video/mp4", initData));
                            fetcher.fetchKeys(new VirtuosoDrmInitData(schemes));
                        } else {
                            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug)) {
                                CnCLogger.Log.d("key already set for cacheid: " + path);
                            }
                            segment.setDownloadStatus(10);
                            segment.persist(context, false);
                            licensedCount.count++;
                            latch.countDown();
                        }
                    } catch (UnsupportedDrmException e) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.error)) {
                            CnCLogger.Log.e("fetchLicenses : ", e);
                        }
                        // Any failure to start the fetch, not only an unsupported scheme, sets
                        // unsupportedDrm.
                        unsupportedDrm = true;
                        latch.countDown();
                    } catch (Exception e) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.error)) {
                            CnCLogger.Log.e("fetchLicenses : ", e);
                        }
                        unsupportedDrm = true;
                        latch.countDown();
                    }

                    try {
                        // If the wait is interrupted, the fetcher is still released, and the
                        // segment's status decides whether it counts as licensed.
                        latch.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        if (fetcher != null) {
                            fetcher.release();
                        }
                    }

                    // The status is set to 10 only by the success paths, so anything else counts
                    // as a failure.
                    if (segment.getDownloadStatus() == 10) {
                        anyLicensed = true;
                    } else {
                        anyFailed = true;
                    }
                }
                // With no license segments, 0 == 0, so hasAllLicenses becomes true.
                hasAllLicenses = licensedCount.count == size;
            } catch (Exception e) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.error)) {
                    CnCLogger.Log.e("Problem checking Licenses.", e);
                }
            }
            // Both notifications can fire when some segments succeed and others fail.
            if (anyLicensed) {
                notifyLicenseStatus(context, true);
            }
            if (anyFailed) {
                notifyLicenseStatus(context, false);
            }
            // A refresh is scheduled whether or not any fetch succeeded.
            DrmRefreshWorker.scheduleRefresh(CommonUtil.appContext);
            licensed = hasAllLicenses;
        }
        if (!licensed) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.warning)) {
                CnCLogger.Log.w("Could not fetch new licenses ");
            }
        }
        // Once licensed, an asset at status 19 is set back to 1 and the queue is told, so it is
        // picked up again.
        if (licensed && getDownloadStatus() == 19) {
            setDownloadStatus(1);
            CommonUtil.getSettings().assetManager.update(this, false);
            CommonUtil.getSettings().assetManager.getQueue().assetChanged(this.id);
        }
        return licensed;
    }

    @Override
    public List<ISegment> getPlayableSegments(Context context) {
        
        // Raw entries and fastplay value 2 are left out of the playable list.
        return querySegments(context, "isRaw=0 AND fastplay!=2", null);
    }
    
    @Override
    public long getTotalBytes() {
        // This returns the bitrate field as stored.
        return bitrate;
    }
    
    
    /*
     * Mutable counter shared with the license fetch callbacks.
     */
    public static final class IntWrapper {
        public int count = 0;

        public static int increment(IntWrapper wrapper) {
            // Returns the count from before the increment.
            return wrapper.count++;
        }
    }
    
    /**
     * -1 marks that no duration has been set.
     */
    public long durationSeconds = -1L;

    /*
     * Download state of the segments of this asset.
     */
    public static final class SegmentedFileState {
        public int fragmentCount = 0;          // number of fragments (video and audio)
        public int videoFragmentCount = 0;     // number of video only fragments
        public AtomicInteger completeFragments = new AtomicInteger(0);
        public AtomicInteger completeVideoFragments = new AtomicInteger(0);
        public AtomicInteger activeSegments = new AtomicInteger(0);
        public CommonUtil.AtomicDouble progress = new CommonUtil.AtomicDouble();
        public CommonUtil.AtomicDouble averageProgress = new CommonUtil.AtomicDouble();
    }
    public SegmentedFileState segmentState;
    public boolean protectedContent;
    public boolean unsupportedDrm;
    public boolean hasAllLicenses;

    /*
     * Exposes a fragment descriptor as a segment, so that its URL can be rewritten.
     */
    public static class FDWrapper implements ISegment {
        /**
         * Only getUri, getAssetId and isInitSegment read real data; the rest return fixed values.
         */
        @Override
        public int getId() {
            return 0;
        }

        @Override
        public boolean isInitSegment() {
            // This reports the descriptor's encrypted flag.
            return descriptor.encrypted;
        }

        @Override
        public Bundle getExtras() {
            return null;
        }

        @Override
        public int getDownloadStatus() {
            return 1;
        }

        @Override
        public double getStartTime() {
            return 0.0;
        }

        @Override
        public double getEndTime() {
            return 0.0;
        }

        @Override
        public double getDuration() {
            return 0.0;
        }

        @Override
        public String getUri() {
            return descriptor.url;
        }

        @Override
        public String getKeyUrl() {
            return null;
        }

        @Override
        public String getAssetId() {
            return assetUuid;
        }

        @Override
        public int getSegmentIndex() {
            return 0;
        }

        @Override
        public boolean isDiscontinuous() {
            return false;
        }

        /**
         * This must be set before any getter that reads it is called.
         */
        public FragDescriptor descriptor;
        public String assetUuid;
    }
    
    public SegmentSizeStats segmentSizeStats = new SegmentSizeStats();
    
}
