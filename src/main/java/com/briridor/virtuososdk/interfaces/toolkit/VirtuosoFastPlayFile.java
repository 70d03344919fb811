/*
 * Tracks the fast-play part of a segmented download. It counts fast-play segments into its own
 * fileState counters, hands out pending fast-play segments one at a time from batches read through
 * the content resolver, and bumps the completed video count when segments are released. The
 * constructor runs initFileState once, and getNextSegment runs it again when a batch holds more
 * pending segments than were counted. Several inherited accessors are redirected to local fields:
 * setErrorCode, getCreatedTime and getProgress2 share sentCount, and setFlags and getErrorCode
 * share totalSegments. The size and progress setters do nothing, and the type is fixed at 10.
 */
package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.briridor.virtuososdk.client.IAssetPermission;
import com.briridor.virtuososdk.client.ISegment;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.vending.AssetConverter;
import app.download.api.MediaSegment;
import app.sdk.engine.download.api.SegmentQuery;
import app.sdk.engine.service.segment.DownloadableSegment;

public class VirtuosoFastPlayFile extends VirtuosoSegmentedFile {

    /**
     * Cursor of the most recent batch query. It stays open until the next refill in getNextSegment
     * or until clearSegmentCache closes it.
     */
    public Cursor segmentCursor = null;
    /**
     * Batch of segments not yet handed out, taken from the front. It is null until
     * ensureSegmentCache allocates it and again after clearSegmentCache.
     */
    public List<MediaSegment> pendingSegments = null;

    /**
     * Written by setFlags and read by getErrorCode; a value of 10 makes getDownloadRatio return
     * activeSize unchanged.
     */
    public int totalSegments = 0;
    /**
     * getDownloadRatio divides this by the completed video fragment count to get a size per
     * fragment.
     */
    public CommonUtil.AtomicDouble activeSize = new CommonUtil.AtomicDouble(0.0);
    public boolean fastPlayActive;
    /**
     * Counters rebuilt by initFileState; they are separate from the inherited segmentState that
     * toContentValues and getDownloadRatio read.
     */
    public SegmentedFileState fileState;
    /**
     * Written by setErrorCode and returned by both getCreatedTime and getProgress2.
     */
    public int sentCount = 0;


    public VirtuosoFastPlayFile(Context context, Cursor cursor) {
        super(cursor);
        initFileState(context);
        // Copies the local fastPlayActive and totalSegments values into the inherited deleted and
        // flags fields.
        deleted = fastPlayActive;
        flags = totalSegments;
    }

    @Override
    public int getCompletedFragmentCount() {
        return fileState.completedFragmentCount.get();
    }


    @Override
    public void setErrorCode(int errorCode) {
        sentCount = errorCode;
    }

    @Override
    public void resetAttemptCount() {
        fileState.attemptCount.set(0);
    }

    /**
     * Replaces fileState before counting, so a recount never adds to old totals. Every non-raw
     * fast-play segment counts as one fragment and one video fragment, and also as completed when
     * not pending. Four segments with one raw and one pending give fragmentCount 3 and completed
     * 2. Errors are logged, and the finally block closes the query even then.
     */
    public final void initFileState(Context context) {
        fileState = new SegmentedFileState();
        SegmentQueryResult qr = null;
        try {
            qr = (SegmentQueryResult) querySegments(context, "fastplay!=0", null);
            while (qr.hasMore) {
                ISegment segment = qr.nextSegment();
                if (segment == null)
                    break;
                VirtuosoFileSegment vs = (VirtuosoFileSegment) segment;
                if (vs.raw) {
                    continue;
                }
                fileState.fragmentCount++;
                fileState.videoFragmentCount++;
                if (!vs.pending) {
                    fileState.completedFragmentCount.incrementAndGet();
                    fileState.completedVideoFragmentCount.incrementAndGet();
                }
            }
        } catch (Exception e) {
            CnCLogger.Log.w("Issue fetching segments on FP file state initialisation: " + e.getMessage());
        } finally {
            // close the query
            if (qr != null)
                qr.close();
        }
    }


    /**
     * expectedSize is the estimate from getDownloadRatio. activePercentOfDownloads holds the raw
     * long bits of the progress double, so readers must convert it back with
     * Double.longBitsToDouble.
     */
    @Override
    public ContentValues toContentValues() {

        ContentValues cv = new ContentValues();
        cv.put("currentSize", getProgress());
        cv.put("expectedSize", getDownloadRatio());
        cv.put("contentLength", Double.valueOf(contentLength));
        cv.put("filePath", getFilePath());
        cv.put("hlsFragmentCompletedCount", segmentState.completedFragmentCount.get());
        cv.put("hlsVideoFragmentCompletedCount", segmentState.completedVideoFragmentCount.get());
        cv.put("hlsFragmentCount", segmentState.fragmentCount);
        cv.put("hlsVideoFragmentCount", segmentState.videoFragmentCount);
        cv.put("httpStatusCode", httpStatusCode);
        cv.put("protected", protectedContent);
        cv.put("unsupportedProtection", unsupportedProtection);
        cv.put("protectionUuid", protectionUuid);
        cv.put("hasAllLicenses", hasAllLicenses);
        cv.put("activePercentOfDownloads", Double.doubleToRawLongBits(getDownloadProgress()));
        cv.put("fastplay", fastPlay);
        cv.put("fastPlayReady", fastPlayReady);

        return cv;
    }

    @Override
    public void setCompletedFragmentCount(int count) {
        fileState.completedFragmentCount.set(count);
    }

    @Override
    public int getAttemptCount() {
        return fileState.attemptCount.get();
    }


    @Override
    public double getDownloadProgress() {
        // When getDownloadRatio returns 0.0 (no completed video fragments), this double division
        // gives Infinity, or NaN if progress is also zero.
        return getProgress() / getDownloadRatio();
    }

    @Override
    public IAssetPermission getPermissions() {
        return new PermanentPermission();
    }

    @Override
    public List<ISegment> getSegments(Context context) {
        // Same filter as getSegmentQuery. initFileState instead queries fastplay!=0 alone and
        // skips raw segments in code.
        return loadSegments(context, "isRaw=0 AND fastplay!=0", null);
    }

    @Override
    public long getCreatedTime() {
        return sentCount;
    }

    @Override
    public MediaSegment getNextSegment(Context context, Set<Integer> loadedSegments) {
        MediaSegment vseg = null;
        // The database is only queried when the batch is missing or used up; otherwise the
        // remaining items are served directly.
        if (pendingSegments == null || pendingSegments.isEmpty()) {
            if (segmentCursor != null) {
                if (!segmentCursor.isClosed())
                    segmentCursor.close();
                segmentCursor = null;
            }
            if (context == null)
                throw new IllegalArgumentException("Invalid Context");
            ContentResolver cr = context.getContentResolver();

            if (pendingSegments == null)
                ensureSegmentCache();

            // cache should be empty
            if (pendingSegments.size() > 0) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("ERROR ERROR ERROR FastPlay Cache should be empty!!!!!!!!!! ");
                }
                pendingSegments.clear();
            }

            // first run or cache empty
            VirtuosoFileSegment segment;
            try {
                // load up to BATCH_SIZE pending fast play segments
                String sortOrder = "errorType ASC, _id ASC LIMIT 0, " + BATCH_SIZE;
                String uri = AssetConverter.getContentUri(authority) + "/parent/" + fileId;
                segmentCursor = cr.query(Uri.parse(uri), null,
                        "isRaw=0 AND fastplay!=0 AND errorType<>10 AND pending=1", null, sortOrder);
                // now convert to downloadable segments
                if (segmentCursor != null && segmentCursor.moveToFirst()) {
                    do {
                        segment = new DownloadableSegment(segmentCursor, this);
                        // skip segments that are already queued
                        if (loadedSegments.contains(segment.id)) {
                            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE)) {
                                CnCLogger.Log.v("segment : " + segment.id + " for [" + fileId + "] already loaded!! discarding...");
                            }
                        } else
                            pendingSegments.add(segment);
                    } while (segmentCursor.moveToNext());
                }
            } catch (Exception e) {
                // A failed query is only logged; any segments added before the failure are still
                // served.
                CnCLogger.Log.e("problem refreshCursor for [" + fileId + "]", e);
            }

            // more pending segments than the file state counted: recount
            if (!pendingSegments.isEmpty() && pendingSegments.size() > fileState.fragmentCount) {
                initFileState(context);
            }
        }

        // take the oldest from the list
        if (!pendingSegments.isEmpty()) {
            // Removing index 0 keeps the query's sort order. The method returns null when nothing
            // is pending.
            vseg = pendingSegments.remove(0);
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE) && CnCLogger.Log.isLevel(CommonUtil.CnCLogLevel.VERBOSE))
                CnCLogger.Log.v("Fastplay sending segment with ID [" + vseg.getId() + "]");
        }
        return vseg;
    }

    @Override
    public int countCompletedFragments(ContentResolver cr) {
        // The resolver is only checked for null; the count comes from the in-memory fileState, not
        // from a query.
        if (cr == null) {
            throw new IllegalArgumentException("Invalid cr");
        }
        return fileState.completedFragmentCount.get();
    }

    @Override
    public void setCompletedVideoFragmentCount(int count) {
        fileState.completedVideoFragmentCount.set(count);
    }

    @Override
    public void clearSegmentCache() {
        // Setting the list to null makes the next getNextSegment allocate a fresh list and query
        // again.
        if (segmentCursor != null) {
            if (!segmentCursor.isClosed())
                segmentCursor.close();
            segmentCursor = null;
        }
        if (pendingSegments != null) {
            pendingSegments.clear();
            pendingSegments = null;
        }
    }

    @Override
    public int getProgress2() {

        return sentCount;
    }

    @Override
    public int getCompletedVideoFragmentCount() {
        return fileState.completedVideoFragmentCount.get();
    }

    @Override
    public double getDownloadRatio() {
        // Otherwise the full size is estimated from the completed fragments. For example,
        // activeSize 300.0 over 3 completed video fragments gives 100 per fragment; with
        // segmentState.videoFragmentCount 10 the result is 1000. Zero completed fragments returns
        // 0.0 rather than dividing.
        if (10 == totalSegments)
            return activeSize.get();
        int completeSegs = fileState.completedVideoFragmentCount.get();
        if (completeSegs == 0)
            return 0.0d;
        double totSize = activeSize.get();
        double calcPerFrag = totSize / completeSegs;
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            CnCLogger.Log.d("cur(" + totSize + ") comp(" + completeSegs + ") exp(" + calcPerFrag * segmentState.videoFragmentCount + ")");
        }
        return calcPerFrag * segmentState.videoFragmentCount;
    }

    @Override
    public void setDeleted(boolean deleted) {
        // Pairs with the constructor, which copies fastPlayActive into the inherited deleted
        // field.
        fastPlayActive = deleted;
    }

    @Override
    public void setFlags(int flags) {
        totalSegments = flags;
    }

    @Override
    public int getFragmentCount() {
        return fileState.fragmentCount;
    }

    @Override
    public int incrementAttemptCount() {
        return fileState.attemptCount.incrementAndGet();
    }

    @Override
    public SegmentQuery getSegmentQuery(Context context) {
        return querySegments(context, "isRaw=0 AND fastplay!=0", null);
    }

    @Override
    public void ensureSegmentCache() {
        if (pendingSegments == null)
            pendingSegments = new ArrayList<>(BATCH_SIZE);
    }

    @Override
    public boolean releaseSegment(final Context context, MediaSegment segment) {
        // Only live segments change the counts, and type 2 segments add one completed video
        // fragment. A segment with a key is unhidden and is not passed to the superclass; one
        // without a key goes through super.releaseSegment. In every case the result is whether
        // deleteFile succeeded.
        if (segment.isLive()) {
            if (segment.hasKey()) {
                segment.setHidden(false);
                if (segment.getType() == 2) {
                    fileState.completedVideoFragmentCount.getAndIncrement();
                }
            } else {
                if (segment.getType() == 2)
                    fileState.completedVideoFragmentCount.getAndIncrement();
                super.releaseSegment(context, segment);
            }
        }
        return segment.deleteFile(context, false);
    }

    /**
     * Size and progress are not stored here; getProgress and getDownloadRatio work from their own
     * sources instead.
     */
    @Override
    public void setTotalSize(long totalSize) {
        // do nothing
    }

    @Override
    public void setProgress(int value) {
        // do nothing
    }

    @SuppressWarnings("SameReturnValue")
    @Override
    public int getType()
    {
        // Fixed type; setType ignores any change.
        return 10;
    }

    @SuppressWarnings("EmptyMethod")
    @Override
    public void setType(int type)
    {
        // we should not be changing type
    }

    @SuppressWarnings("SameReturnValue")
    @Override
    public int getRetryCount2()
    {
        return 0;
    }

    @Override
    public int getErrorCode() {
        return totalSegments;
    }

    @Override
    public String getLocalPath2() {
        return null;
    }

    /**
     * getPermissions returns a new PermanentPermission on every call, so a value passed here never
     * takes effect.
     */
    @Override
    public void setPermission(IAssetPermission permission) {//do nothing
    }

    /**
     * Permission returned for fast play files.
     */
    public static class PermanentPermission implements IAssetPermission {

        /**
         * For fast play files this always returns false
         */
        @Override
        public boolean isAllowed() {
            return false;
        }

        /**
         * For fast play files this always returns 1.
         */
        @Override
        public int getRetryAfter() {
            return 1;
        }

        /**
         * For fast play files this will always return true.
         */
        @Override
        public boolean isExpired() {
            return true;
        }

        /**
         * For fast play files this will return 0
         */
        @Override
        public int getPermission() {
            return 0;
        }

        /**
         * For fast play files this will always return a 200 OK
         */
        @Override
        public int getResponseCode() {
            return HttpURLConnection.HTTP_OK;
        }

        /**
         * For fast play files this will always return "Permitted"
         */
        @Override
        public String getMessage() {
            return "Permitted";
        }
    }
}
