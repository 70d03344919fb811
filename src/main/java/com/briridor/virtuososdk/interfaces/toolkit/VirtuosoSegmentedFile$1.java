/*
 * Records the outcome of one key fetch for a media segment owned by a VirtuosoSegmentedFile, then
 * counts down the latch it was given. A successful response increments the shared IntWrapper, so a
 * thread that created several of these callbacks with one latch can count the successes after
 * awaiting it. An error with errorResult 100 only sets the owner's keyFetchAborted flag.
 */
package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.Context;

import com.briridor.virtuososdk.drm.KeyFetcher;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.concurrent.CountDownLatch;

import app.download.api.MediaSegment;

/**
 * A KeyFetcher Callback that records the key fetch result on the segment
 * and releases the waiting latch.
 */
public class VirtuosoSegmentedFile$1 implements KeyFetcher.Callback {
    public final CountDownLatch latch;
    public final VirtuosoSegmentedFile.IntWrapper resultWrapper;
    public final MediaSegment helper;
    public final Context context;
    public final VirtuosoSegmentedFile owner;

    public VirtuosoSegmentedFile$1(VirtuosoSegmentedFile virtuosoSegmentedFile, MediaSegment mediaSegment, Context context,
                            VirtuosoSegmentedFile.IntWrapper intWrapper,
                            CountDownLatch countDownLatch) {
        this.owner = virtuosoSegmentedFile;
        this.helper = mediaSegment;
        this.context = context;
        this.resultWrapper = intWrapper;
        this.latch = countDownLatch;
    }

    public void onKeyResponse(String cacheId, byte[] data, Exception error, int errorResult) {
        if(error != null) {
            // An errorResult of 100 leaves the segment untouched and flags the owner. Any other
            // code is stored as the segment's retry value and its file is deleted.
            if(errorResult == 100) {
                owner.keyFetchAborted = true;
            } else {
                this.helper.setRetries(errorResult);
                this.helper.deleteFile(this.context, false);
            }
            CnCLogger logger = CnCLogger.Log;
            if(logger.shouldLog(CommonUtil.CnCLogLevel.ERROR)) {
                logger.e("onKeyResponse: ", error);
            }
        } else {
            CnCLogger logger = CnCLogger.Log;
            if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                // Only the key's size is logged, never its bytes.
                logger.d(new StringBuilder("onKeyResponse: ").append(data == null ? 0 : data.length).append(" key bytes for cacheid: ").append(cacheId).toString());
            }
            // Success also deletes the segment's file, but it sets the retry value to a fixed 10
            // rather than to the callback's code.
            this.helper.setRetries(10);
            this.helper.deleteFile(this.context, false);
            VirtuosoSegmentedFile.IntWrapper.increment(this.resultWrapper);
        }

        // Reached on the error path and the success path alike, so each response releases exactly
        // one latch count.
        this.latch.countDown();
    }

    public void onProvisioned() {
        CnCLogger logger = CnCLogger.Log;
        if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            logger.d("onProvisioned");
        }
    }
}
