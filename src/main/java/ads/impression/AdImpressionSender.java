/*
 * Delivers stored ad impressions by sending an HTTP GET to each impression's url. Delivered
 * impressions are deleted and the rest are saved for another attempt. SendTask handles one
 * impression: it checks the sender's connected flag, calls sendImpression, and then deletes or
 * saves the impression. When offline it also asks enqueueImpressionsWorker to schedule a
 * WorkManager job. sendImpression first resolves a missing url from the tracking or advert details
 * provider, may schedule an ad refresh on the way, and turns the response into a retry decision.
 * The connected flag is shared state: it is set at construction and re-read after a request fails
 * with an IOException.
 */
package ads.impression;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.briridor.virtuososdk.ads.AdImpressionWorker;
import com.briridor.virtuososdk.ads.googledai.AdPlayRefreshWorker;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import app.download.api.executor.BaseThreadPoolExecutor;
import app.download.api.executor.NamedThreadFactory;
import app.vending.AssetConverter;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.Constraints;
import com.google.common.util.concurrent.ListenableFuture;

public class AdImpressionSender {

    public final OkHttpClient httpClient;
    public ExecutorService executor;
    public ConnectivityManager connectivityManager;
    /**
     * Network state read by SendTask.run. It is written only in the constructor and after an
     * IOException in sendImpression.
     */
    public boolean connected;

    public static class SendTask implements Runnable {
        public final AdImpression impression;
        public AdImpressionSender sender;

        public SendTask(AdImpressionSender manager, AdImpression impression) {
            this.sender = manager;
            this.impression = impression;
        }

        /**
         * A true result from sendImpression covers delivered, 4xx-rejected and url-less
         * impressions, and all of these are deleted. A false result saves the impression, which
         * also stores any url looked up during the attempt.
         */
        @Override
        public void run() {
            // try and send the impression.
            // if it succeeds then remove it from the db. otherwise update it
            if(sender.connected) {
                if(sender.sendImpression(impression)) {
                    impression.delete();
                } else {
                    impression.save();
                }
            } else {
                // not connected: store it and make sure a worker will send it later
                impression.save();
                // Only this offline path schedules the worker; a failed online send only saves the
                // row.
                sender.enqueueImpressionsWorker();
            }
            // break reference to sender
            this.sender = null;
        }
    }

    public AdImpressionSender(Context context) {
        // allow only one concurrent ad impression request at any one time

        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the sender starts disconnected, so each SendTask stores its
        // impression and schedules the worker instead of sending.
        connected = networkInfo != null && networkInfo.isConnected();

        httpClient = new OkHttpClient();
        ThreadPoolExecutor threadPoolExecutor = new BaseThreadPoolExecutor(1,1, new NamedThreadFactory("adsender", 4));
        executor = threadPoolExecutor;
        // With this handler a rejected task is only logged, so submitting does not throw
        // RejectedExecutionException and the task never runs.
        threadPoolExecutor.setRejectedExecutionHandler(new RejectedTaskLogger());
    }

    public void enqueueImpressionsWorker() {
        try{
            // The impressions are loaded only to check that at least one is stored; nothing is
            // scheduled when the table is empty.
            final List<AdImpression> impressions = AdImpression.loadAll();
            if(impressions.isEmpty() == false) {
                    // check if a worker is already enqueued
                    // get all workers with matching tag and check their state
                    final ListenableFuture<List<WorkInfo>> listListenableFuture = WorkManager.getInstance().getWorkInfosByTag("ad_impression_worker");
                    // get blocks the calling thread until WorkManager answers. Its exceptions
                    // reach the catch below and skip scheduling.
                    final List<WorkInfo> workSpecs = listListenableFuture.get();
                    boolean enqueued = false;
                    if(workSpecs != null && workSpecs.size() > 0) {
                        for(WorkInfo workSpec : workSpecs) {
                            if(workSpec != null)  {
                                // Any tagged work that is not finished (enqueued, running or
                                // blocked) counts as pending, so no second request is added while
                                // one exists.
                                if(workSpec.getState().isFinished() == false) {
                                    enqueued = true;
                                    break;
                                }
                            }
                        }
                    }
                    if(!enqueued) {
                        Constraints.Builder constraintsBuilder = new Constraints.Builder();
                        // The worker runs only when a network connection is available and the
                        // battery is not low.
                        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
                        constraintsBuilder.setRequiresBatteryNotLow(true);
                        Constraints constraints = constraintsBuilder.build();
                        OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(AdImpressionWorker.class);
                        requestBuilder.setConstraints(constraints);
                        requestBuilder.addTag("ad_impression_worker");
                        final WorkRequest workRequest = requestBuilder.build();
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                            CnCLogger.Log.d("Creating new impressions worker: " + workRequest.getId().toString());
                        }
                        WorkManager.getInstance().enqueue(workRequest);
                    }
            }
        } catch (Exception ex) {
            CnCLogger.Log.w("Caught exception while queueing impressions worker", ex);
        }
    }

    /**
     * Send an ad impression via the http client. If delivery fails then return false so
     * the caller can reload the impression into the db for another try
     * @return true when no further delivery attempt is needed, false otherwise
     */
    public final boolean sendImpression(AdImpression impression) {
        boolean success = false;
        // the url has not been loaded yet, so look it up from the stored details
        String url = impression.url;
        if(url == null) {
            Uri uri = null;
            Cursor c = null;
            String[] proj;
            Cursor c2 = null;
            // Types 1 and 2 read the url from the ad tracking row whose id is impressionId. Type 3
            // reads the error column of the advert details row as its url. Type 4 logs and then
            // falls through into default, so, like any other type, it keeps uri null and skips the
            // lookup.
            switch(impression.type){
                case 1:
                case 2:
                    uri = ContentUris.withAppendedId(
                            AssetConverter.adTrackingUri(
                                    impression.authority), impression.impressionId);
                    // Column order matters: getString(1) and getString(2) below read the second
                    // and third projected columns, so reordering this array changes what becomes
                    // the url and the ad id.
                    proj = new String[]{"_id", "url", "adid"};
                    break;
                case 3:
                    uri = ContentUris.withAppendedId(
                            AssetConverter.advertDetailsUri(
                                    impression.authority), impression.impressionId);
                    proj = new String[]{"_id", "error", "adid"};
                    break;
                case 4:
                    CnCLogger.Log.e("Server impression missing url");
                default:
                    // nothing to load
                    proj = null;
            }
            if(uri != null) {
                try {
                    c = impression.resolver.query(uri, proj, null, null, null);
                    if(c != null && c.moveToFirst()) {
                        // The looked-up url is stored on the impression, so a later save keeps it
                        // and the next attempt skips this lookup.
                        impression.url = c.getString(1);
                        String adId = c.getString(2);
                         // if we have an adid then we should attempt to schedule a refresh
                        if((impression.type == 1 || impression.type == 2)
                        && adId != null) {
                            // load refresh details for the adid
                            Uri adDetailsUri = AssetConverter.advertDetailsUri(impression.authority);
                            String adSel = "adid=?";
                            String[] adSelArgs = new String[]{adId};
                            String[] adProj = {"_id", "assetid"};
                            try{
                                // Only the first advert details row with this adid is used. Its
                                // _id identifies the refresh and its assetid selects the playback
                                // row.
                                c2 = impression.resolver.query(adDetailsUri, adProj, adSel, adSelArgs, null);
                                if(c2 != null && c2.moveToFirst()) {
                                    // we have the asset id so get the duration
                                    int id = c2.getInt(0);
                                    int assetId = c2.getInt(1);
                                    // A refresh already pending for this id is not scheduled
                                    // again.
                                    if(AdPlayRefreshWorker.isRefreshPending(id)== false) {
                                        final Uri playbackUri = ContentUris.withAppendedId(AssetConverter.playbackProviderUri(impression.authority), assetId);
                                        Cursor c3 = null;
                                        try{
                                            c3 = impression.resolver.query(playbackUri, new String[]{"durationSeconds"},null, null, null);
                                            if(c3 != null && c3.moveToFirst()) {
                                                // The stored duration is scaled by 1.5, truncated,
                                                // then multiplied by 1000. For example, 30 gives
                                                // 45.0, then 45, then 45000, and 7 gives 10.5, then
                                                // 10, then 10000.
                                                long millis = c3.getLong(0);
                                                double seconds = (double)millis;
                                                seconds *=1.5;
                                                millis = (long)seconds;
                                                millis *= 1000;
                                                AdPlayRefreshWorker.scheduleRefresh(id, assetId, millis);
                                            }
                                        }finally{
                                            if(c3 != null && !c3.isClosed()) {
                                                c3.close();
                                            }
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                // scheduling a refresh is optional, the impression is still sent
                            }finally{
                                if(c2 != null && !c2.isClosed()) {
                                    c2.close();
                                }
                            }
                        }
                    }
                }catch (Exception ex) {
                    // A failure reading the url returns false, so the caller saves the impression
                    // for another try.
                    CnCLogger.Log.w("Caught exception loading url", ex);
                    return false;
                } finally {
                    if(c != null && !c.isClosed() ) {
                        c.close();
                    }
                }
            }
        }
        // With no url there is nothing to send, so returning true makes the caller delete the
        // impression instead of keeping it.
        if(TextUtils.isEmpty(impression.url)) {
            CnCLogger.Log.e("Failed to deliver ad impression, missing details, type: " + impression.type + ", id: " + impression.impressionId);
            return true;
        }
        Request request = new Request.Builder()
                .url(impression.url)
                .build();
        Response response;
        boolean noRetries = false;
        try{
            // The call runs synchronously and blocks the current thread until a response arrives
            // or an IOException is thrown.
            response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
            success = response.isSuccessful();
            // The body is never read; only the status matters, and a successful response is closed
            // when it has a body.
            if(success && response.body() != null){
                response.close();
            }
            if(!success){
                // Retry under the scenarios:
                // 1. don't retry if a 4xx response code
                // 2. retry if any other response failure case

                int responseCode =  response.code();
                if (response.body() != null){
                    response.close();
                }

                // Client errors are final. A 404 sets noRetries, so true is returned and the
                // impression is deleted, while a 500 returns false and the impression is saved for
                // another try.
                if (responseCode >= 400 && responseCode < 500) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                        CnCLogger.Log.i("Ad impression failed with code: " + responseCode + " - not retrying");
                    }
                    noRetries = true;
                } else if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("Ad impression failed with code : " + responseCode + " , " + impression.url);
                }
            }
        }catch(IOException e){
            try {
                // An IOException leaves success false, so the impression is kept. Re-reading the
                // network state means later SendTasks on this sender save and schedule the worker
                // instead of sending if the device went offline.
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                connected = networkInfo != null && networkInfo.isConnected();
                if(connected) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                        CnCLogger.Log.d("Ad impression failed with IO Exception " + e.getMessage());
                }
            } catch (Exception ex) {
                CnCLogger.Log.w("Error checking connectivity");
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException from the call is logged and also returns false.
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d("Ad impression failed with illegal state " + e.getMessage());
        }
        // Turns the 4xx decision into the true result that tells the caller to stop retrying.
        if(noRetries) { success = true; }
        return success;
    }
}
