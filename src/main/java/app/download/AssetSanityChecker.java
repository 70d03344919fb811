/*
 * Verifies that a downloaded asset is complete on disk and consistent with the content database,
 * and repairs single segments. Single-file types 1 and 9 compare the file length with the expected
 * content length. Segmented types 4 and 10 reconcile counts with the queue and segment tables in
 * checkCounts, and validateContentLengths checks each segment's status and size, adding verified
 * bytes to validatedBytes. recoverFragment keeps a segment whose file matches its recorded size
 * and otherwise hands it to deleteFragment, which removes the file and resets the segment; both
 * post the changed segment through DownloadManager.addSegmentedMessage. Database queries use the
 * context and URL held by callbacks.
 */
package app.download;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.briridor.virtuososdk.client.ISegment;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.internal.interfaces.IEngVFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.File;

import app.download.api.MediaSegment;
import app.hls.playlist.HttpUtil;
import app.vending.AssetConverter;

public class AssetSanityChecker {
    
    /**
     * Application context taken from CommonUtil at construction; used only to open the segment
     * summary in validateContentLengths.
     */
    public final Context context;
    
    public IEngVAsset asset;
    public int retries;
    public DownloadManager.DownloadState callbacks;
    public DownloadManager.DownloadThread updater;
    /**
     * Bytes confirmed on disk: the file path overwrites it with the file size, while the segmented
     * path adds each matching segment's size; only the constructor sets it to zero.
     */
    public double validatedBytes = 0;
    
    public AssetSanityChecker(IEngVAsset asset, DownloadManager.DownloadState callbacks,
                       DownloadManager.DownloadThread updater) {
        this.asset = asset;
        this.validatedBytes = 0;
        this.callbacks = callbacks;
        this.updater = updater;
        this.context = CommonUtil.appContext;
    }
    
    /**
     * Deletes the fragment's file at the path returned by getTitle, then resets the fragment to a
     * not-downloaded state and posts it to the manager. The reset and post run even when the path
     * is empty or the delete fails, so the record never keeps its old size. The asset must be
     * segmented, since it is cast to IEngVSegmentedFile.
     */
    public final void deleteFragment(MediaSegment f, DownloadManager manager) {
        String path = f.getTitle();
    
        if (TextUtils.isEmpty(path)) {
            CnCLogger.Log.e("Invalid File Path cannot delete file");
        } else {
            File file = new File(path);
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                CnCLogger.Log.i("Deleting fragment: " + path);
            }
            boolean deleteSuccess = file.delete();
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                CnCLogger.Log.i("Delete successful? " + (deleteSuccess ? "true" : "false"));
            }
        }
        // force some the db columns to the proper values.
        f.setSize(0);
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
            CnCLogger.Log.i("Set size of deleted fragment to 0");
        }
    
        // Retries 1 and required true mark the fragment as needing another download;
        // recoverFragment sets 10 and false for the opposite state.
        f.setRetries(1);
        f.setRequired(true);
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
            CnCLogger.Log.i("Set status back to AssetStatus.DOWNLOAD_PENDING");
        }
    
        f.setBitrate(0);
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
            CnCLogger.Log.i("Set  deleted fragment to 0");
        }
    
        manager.addSegmentedMessage(((IEngVSegmentedFile) asset), f, updater);
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
            CnCLogger.Log.i("Called update() on fragment");
        }
    }
    
    /**
     * Keeps a fragment whose file length equals current exactly, otherwise deletes it via
     * deleteFragment; returns true only in the kept case. For example, a 1048576-byte file with
     * current 1048576.0 is kept, while a 1048000-byte file is deleted. Because File.length() is 0
     * for a missing file, a missing file with current 0 also counts as kept.
     */
    public final boolean recoverFragment(DownloadManager manager, MediaSegment f, double total, double current) {
        String path = f.getTitle();
        if (TextUtils.isEmpty(path)) {
            // output an error and attempt to delete the file
            CnCLogger.Log.e("bad fragment: id = " + f.getId() +
                                                ", parent UUID =  " + f.getByteRange() + ", url = " + f.getUri() + ", contentLength = " +
                                                total + ", currentSize: " + current + "- INVALID FILE PATH");
            deleteFragment(f, manager);
        } else {
            File fragment = new File(path);
            
            if (fragment.length() == current) {
                // then the file looks good
                f.setRetries(10);
                f.setRequired(false);
                manager.addSegmentedMessage(((IEngVSegmentedFile) asset), f, updater);
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("Recovering fragment: id = " + f.getId() + ", parent UUID = " +
                                            f.getByteRange() + ", contentLength = " + total +
                                            ", currentSize: " + current);
                }
                return true;
            } else {
                deleteFragment(f, manager);
            }
        }
        
        return false;
    }
    
    /**
     * Returns true for single-file types 1 and 9 and false for any other non-segmented type. For
     * types 4 and 10 it first refreshes fragment counts from the queue row. If complete and total
     * still differ, it recounts completed segments from the segment table and accepts the gap only
     * when errors within the allowance make it up entirely. Database failures are only logged, and
     * the check goes on with the counts already held.
     */
    public boolean checkCounts(int numErrors) {
        if (this.asset.getType() != 4 &&
            this.asset.getType() != 10) {
            // only segmented assets have counts to check
            return this.asset.getType() == 1 || this.asset.getType() == 9;
        }
        
        IEngVSegmentedFile iseg = (IEngVSegmentedFile) asset;
    
        ContentResolver cr = callbacks.context.getContentResolver();
    
        Cursor c = null;
        try {
            c = cr
                    .query(ContentUris.withAppendedId(
                            CommonUtil.getSettings().settingsHolder.getQueue2().getContentUri(),
                            iseg.getId()), new String[]{
                            "hlsFragmentCount",
                            "hlsVideoFragmentCount"}, null, null, null);
            if (c != null && c.moveToFirst()) {
                // Update count from db
                int fragmentCount = c.getInt(0);
                int videoCount = c.getInt(1);
                // Only write back when the stored counts differ from those the asset already
                // holds.
                if (fragmentCount != iseg.getStreamCount() || videoCount != iseg.getDownloadedCount()) {
                    iseg.setSegmentRange(fragmentCount, videoCount);
                }
            }
        } catch (Exception e) {
            CnCLogger.Log.w("Failed to update count totals for asset in sanity checker");
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        
        final int total = iseg.getStreamCount();
        int completeCount = iseg.getSegmentCount();
        if (total != completeCount) {
            // verify counts with db, particularly for completed count
            try {
                // Counts this parent's segment rows matching the selection; that row count
                // replaces the completed count both locally and on the asset via removeSegment.
                c = cr.query(Uri.parse(AssetConverter.getSegmentsUrl(callbacks.url) + "/parent/" + asset.getIdString()), new String[]{"_id"},
                        "errorType=10 AND isRaw=0 AND fileType != 10 AND fastplay < 2", null, null);
                if (c != null) {
                    int completed = c.getCount();
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE)) {
                        CnCLogger.Log.v("setting completed to value from db. old =  " + completeCount + " dbcompleted = " + completed);
                    }
                    completeCount = completed;
                    iseg.removeSegment(completed);
                }
            } catch (Exception e) {
                CnCLogger.Log.w("Failed to update completed counts in sanity checker");
            } finally {
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            }

            if (total != completeCount) {
                int errors = iseg.getDownloadedSegments();

                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("checkCount total = " + total
                            + " completed = " + completeCount + " errored = " + errors
                            + "permitted errs = " + numErrors);
                }

                // For example, total 100, completed 97 and 3 errors passes with numErrors 5 but
                // fails with numErrors 2, and 2 errors would fail because one segment is
                // unaccounted for.
                if (numErrors < errors || completeCount + errors != total) {
                    return false;
                }
            }
        }
        
        return true;
    }
    
    /**
     * For types 1 and 9, success means the file length equals the truncated content length; for
     * types 4 and 10, every segment is checked; any other type returns true.
     */
    public boolean validateContentLengths(int maxErrors) {
        boolean success = true;
        
        if (this.asset.getType() == 1 ||
            this.asset.getType() == 9) {
            CnCLogger.Log.dev("validateContentLengths for file");
            IEngVFile iengvid = (IEngVFile) asset;
            String path = iengvid.getFileName2();
            File file = new File(path);
    
            long contentLength = (long) iengvid.getContentLength();
            long currentSize = file.length();
    
            long sz = currentSize;
            success = (currentSize == contentLength);
            // Set to the on-disk size even when it does not match, so a partial file still reports
            // its bytes.
            validatedBytes = sz;
        } else if (this.asset.getType() == 4
                   || this.asset.getType() == 10) {
            CnCLogger.Log.dev("validateContentLengths for segmented");
            IEngVSegmentedFile iengsegid = (IEngVSegmentedFile) asset;
            int errors = 0;
    
            VirtuosoSegmentedFile.SegmentQueryResult query = null;
            try {
                query = (VirtuosoSegmentedFile.SegmentQueryResult) iengsegid.getSegmentSummary(context);
    
                // The loop stops only on a null segment, never on failure, so every segment is
                // logged; success only moves from true to false.
                while (query.hasMore) {
                    ISegment f = query.next();
                    if (f == null) {
                        break;
                    }
                    MediaSegment fragment = (MediaSegment) f;
                    double contentLength = fragment.getDuration2();
                    double currentSize = fragment.getStartTime();
                    // getSizeBytes holds the segment status here; only 10 takes the non-error
                    // branch.
                    int status = fragment.getSizeBytes();
    
                    if (status != 10) {
                        errors++;
                        CnCLogger.Log.w(
                                "validateContentLengths for segmented failure - fragment not complete " +
                                        "errorCount:" + errors +
                                        " acceptable:" + maxErrors +
                                        " segment id = " + fragment.getId() + " status = " + AssetConverter
                                        .statusName(status) + " [ contentLength: " +
                                        contentLength + ", currentSize: " + currentSize + " ]" +
                                        " equal = " + HttpUtil.lengthsMatch(currentSize,
                                                                            contentLength));
                        // Incomplete non-init segments are tolerated until the error count passes
                        // maxErrors: with maxErrors 2, the third such segment fails the check, and
                        // an incomplete init segment fails it at once.
                        if (!fragment.isInitSegment() && errors <= maxErrors) {
                            continue;
                        }
                    } else {
                        if (!HttpUtil.lengthsMatch(currentSize, contentLength)) {
                            CnCLogger.Log.w(
                                    "Current size does not match content length: current size: " +
                                            currentSize + ", content length: " + contentLength);
                        } else {
                            // success
                            validatedBytes += currentSize;
                            continue;
                        }
                    }
                    
                    success = false;
                }
            } catch (Exception e) {
                // Any exception, including a failed cast, fails validation.
                CnCLogger.Log.w("Issue in sanity checking fragments: " + e.getMessage());
                success = false;
            } finally {
                if (query != null) {
                    query.close();
                }
            }
        }
        
        return success;
    }
}
