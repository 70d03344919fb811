/*
 * Runs as a background job that sends stored ad impressions through an AdImpressionSender and
 * deletes each one once it is delivered. The job result tells WorkManager what to do next: Retry
 * when any send fails, Success when every send succeeds or nothing was attempted, and Failure when
 * an exception escapes.
 */
package com.briridor.virtuososdk.ads;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import ads.impression.AdImpression;
import ads.impression.AdImpressionSender;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.ArrayList;

public class AdImpressionWorker extends Worker {

    /**
     * Read from the manifest config when the worker is constructed; when false, doWork reports
     * Success without sending anything.
     */
    public boolean enabled = CommonUtil.getManifestConfig().backgroundWorkEnabled;

    public AdImpressionWorker(
            Context context,
            WorkerParameters parameters) {
        super(context, parameters);
    }

    @Override
    public ListenableWorker.Result doWork() {
        if (enabled) {
            // Retry is the default, and it is replaced only by Success when every send works or by
            // Failure on an exception.
            ListenableWorker.Result result = new ListenableWorker.Result.Retry();
            try {
                Context context = CommonUtil.appContext;
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("Running worker for ad impressions");
                }
                AdImpressionSender sender = new AdImpressionSender(context);
                boolean isDone = true;
                ArrayList<AdImpression> impressions = (ArrayList<AdImpression>) AdImpression.loadAll();
                // When there are no stored impressions, or the sender reports no connection, no
                // send is attempted and isDone stays true, so the run ends in Success.
                if(impressions.size() > 0 && sender.connected) {
                    for(AdImpression impression : impressions) {
                        if(sender.sendImpression(impression)) {
                            // delivered, so the stored impression is removed
                            impression.delete();
                        }
                        else {
                            // keep the impression for another attempt
                            impression.markForRetry();
                            isDone = false;
                        }
                    }
                }
                if(isDone) {
                    result = new ListenableWorker.Result.Success();
                }
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("Completed worker for ad impressions");
                }
            }
            catch (Exception e) {
                CnCLogger.Log.e("Error in worker for ad impressions: " + e.getMessage());
                // Failure rather than Retry, so an exception stops WorkManager from running this
                // job again.
                result = new ListenableWorker.Result.Failure();
            }
            return result;
        }
        return new ListenableWorker.Result.Success();
    }
}
