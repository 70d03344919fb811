/*
 * Decides whether to run a backplane sync when onNetworkChange is called, and runs the sync
 * through SyncRequest under a shared lock. It records the outcome in the settings store under
 * "lsync", "lattempt" and "lsyncfail", and schedules reminder syncs through ScheduledRequestWorker
 * with random jitter. The same lock is also taken and dropped by the observer callbacks. onStop
 * and onStart do this on the calling thread. onProgress and onError post tasks to a dedicated
 * handler thread that holds the lock for a hash, and they wait on a latch until the task reports.
 * While any other thread holds the lock, onNetworkChange blocks at lock().
 */
package app.backplane.sync;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.briridor.virtuososdk.backplane.ScheduledRequestWorker;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoEvent;
import com.briridor.virtuososdk.internal.interfaces.IEngVEvent;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.manager.ExpiryWorker;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.CommonUtil.CnCLogLevel;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import app.download.api.DownloadObserver;
import app.download.api.EventSource;
import app.download.api.PlaybackCursor;
import app.download.api.SettingsRegistry;
import app.hls.playlist.HttpUtil;
import app.service.EngineEventFactory;
import backplane.BackplaneClient;
import backplane.SyncRequest;

/**
 * Performs backplane syncs when forced or as timed reminders, and manages the
 * sync lock that can also be held externally for a given hash.
 */
public class BackplaneSyncManager implements DownloadObserver {

    public IInternalBackplaneSettings settings;
    public SettingsRegistry store;
    public EventSource dispatcher;
    public String syncKey;
    public PlaybackCursor clock;
    public Context context;
    public Random random;
    /**
     * Shared between sync runs and every observer callback; onNetworkChange holds it for the whole
     * decision and request, so a holder on another thread delays the sync.
     */
    public CnCReentrantLock lock;
    /**
     * Hash that the handler thread currently holds the lock for, or null; after construction it is
     * read and written only on the handler thread, inside synchronized(lockHandler).
     */
    public String lockHash;
    public HandlerThread lockThread;
    public Handler lockHandler;

    public BackplaneSyncManager(Context context, String syncKey, IInternalBackplaneSettings settings, SettingsRegistry store, EventSource dispatcher, PlaybackCursor clock){
        this.context = context;
        this.syncKey = syncKey;
        this.settings = settings;
        this.store = store;
        this.dispatcher = dispatcher;
        this.clock = clock;
        this.lock = new CnCReentrantLock();
        this.random = new Random();
        this.lockHash = null;
        // This single thread runs every onProgress and onError task and the timed releases, so
        // those lock operations are serialized and the held lock is owned by this thread.
        this.lockThread = new HandlerThread("SyncLockThread");
        try{
            this.lockThread.start();
        } catch (IllegalStateException e) {
            CnCLogger.Log.a("Failed to start message handler thread on sync manager. Sync lock will not operate.");
        }
        this.lockHandler = new Handler(lockThread.getLooper());
    }

   /**
    * Check whether we need to attempt a new sync
    * according to the Backplane protocol
    */
    @Override
    public void onNetworkChange(boolean force, boolean retrySyncEvent) {
        // Held until the finally below, so concurrent calls and external lock holders take turns
        // with the sync.
        lock.lock();
        final String tag = "Backplane Disabled - no need to sync.";
        try {
            IInternalBackplaneSettings settings = this.settings;
            // Each of these two checks returns early and cancels any pending reminder schedule, so
            // no retry stays queued.
            if (settings.isRegistered()) {
                if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d(tag);
                }
                ScheduledRequestWorker.cancelSyncSchedule(context);
                return;
            }

            if (settings.getRetryCount() <= 0) {
                if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                    final String tag1 = "Not syncing as not registered";
                    CnCLogger.Log.d(tag1);
                }

                ScheduledRequestWorker.cancelSyncSchedule(context);
                return;
            }

            // Read once; the same value is compared with both stored times and is later saved as
            // the attempt time.
            long now = clock.getPosition();

            String lastSyncString = store.get("lsync");
            String lastAttemptString = store.get("lattempt");

            // A missing or unparsable stored value stays 0, so the elapsed time computed below
            // equals now.
            long lastSync = 0;

            if (lastSyncString != null) {
                try {
                    lastSync = Long.parseLong(lastSyncString);
                } catch (NumberFormatException e) {
                    if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                        final String tag4 = "Issue reading last sync time for reminder";
                        CnCLogger.Log.d(tag4);
                    }
                }
            }

            long lastAttempt = 0;
            if (lastAttemptString != null) {
                try {
                    lastAttempt = Long.parseLong(lastAttemptString);
                } catch (NumberFormatException e) {
                    if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                        final String tag4 = "Issue reading last sync attempt time for reminder";
                        CnCLogger.Log.d(tag4);
                    }
                }
            }

            // A reminder is dropped when the last sync is within the max sync interval (6 hours)
            if (retrySyncEvent && !force) {
                long durationSinceLastSync = now - lastSync;
                if (durationSinceLastSync < 21600000L) {
                    CnCLogger.Log.d("Reminder sync cancelled below max sync interval");
                    // Clearing the flag also skips the reschedule below, so a dropped reminder is
                    // not queued again.
                    retrySyncEvent = false;
                }
            }

            if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG) && retrySyncEvent) {
                CnCLogger.Log.d("Running backplane sync on max interval rule");
            }

            // Reminders are throttled to one attempt per 15 minutes
            long lastSyncAttInterval = now - lastAttempt;
            boolean hitMinReminderLimit = lastSyncAttInterval < 900000L;

            // Example: force false, reminder true and a last attempt 20 minutes ago give
            // hitMinReminderLimit false, so the sync runs. With force and reminder both false
            // there is no sync. With both true, the reminder throttle still applies.
            boolean doSync = (force && !retrySyncEvent) || (retrySyncEvent && !hitMinReminderLimit);

            // A throttled reminder is scheduled again for later
            if (!doSync && retrySyncEvent && hitMinReminderLimit) {
                // Reschedules after the remaining throttle time plus 30 s. For example, an attempt 10
                // minutes ago leaves 300000 ms, so 330 s plus the random jitter.
                long delay = 900000L - lastSyncAttInterval;
                backplaneSyncAtDelayApprox((delay / 1000) + 30);
            }

            if (!doSync) {
                if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                    final String tag2 = "No sync: force: " + force + " reminder: " + retrySyncEvent + " minLimit: " + hitMinReminderLimit;
                    CnCLogger.Log.d(tag2);
                }
                return;
            }

            // Tags socket traffic from this thread for Android's per-tag network statistics before
            // the request runs.
            TrafficStats.setThreadStatsTag(-301989888);
            SyncRequest request = new SyncRequest(dispatcher);
            Bundle params = new Bundle();
            // Runs synchronously on the caller's thread while the lock is held.
            JSONObject result = request.performRequest(this.context, params);

            if (BackplaneClient.isSuccessful(result)) {
                CnCLogger.Log.d("Sync completed successfully");
                // The success time is read again after the request instead of reusing now, and the
                // failure marker is cleared.
                this.store.put("lsync", Long.toString(clock.getPosition()));
                this.store.put("lsyncfail", null);
                request.applySettings(result);
            } else{

                // The event is built here but only dispatched when a cause_type is set below.
                IEngVEvent event = EngineEventFactory.createEvent("general_error");
                ((VirtuosoEvent) event).custom = true;

                final String tag7 = "Backplane sync failed: " + BackplaneClient.getResponseString(result);
                CnCLogger.Log.w(tag7);

                String cause_type = null;
                int cause_code;
                JSONObject responseHeader;
                // A missing result or header is recorded as 598, which the branch below treats as
                // no connection.
                if (result != null && (responseHeader = result.optJSONObject("response_header")) != null) {
                    cause_code = responseHeader.optInt("status_code", 200);
                } else {
                    cause_code = 598;
                }

                // Retry delay in seconds; by default back off for 12 hours
                long retryInterval = 43200;

                // A 200 status with an unsuccessful result is classified by the body's error code.
                // Only the untrusted-clock case reschedules, after 900 s. Every other code sets
                // -1, so no reminder is queued.
                if (cause_code == 200) {

                    int errorCode = BackplaneClient.getResponseCode(result);
                    // The local clock time was not trusted, retry in 15 minutes
                    if (errorCode == -10001) {

                        retryInterval = 900;
                        cause_type = "untrusted_clock";

                    } else {
                        // This case leaves cause_type null, so no error event is sent.
                        if (errorCode == -10000) {
                            final String tag6 = "Sync failed on an unknown cause. Error code: " + errorCode;
                            CnCLogger.Log.w(tag6);
                        } else if (errorCode == -1) {
                            final String tag6 = "Sync failed on a server internal error.";
                            CnCLogger.Log.w(tag6);
                            cause_type = "internal_error";
                        } else {
                            cause_type = "uncategorized_issue_" + errorCode;
                        }
                        retryInterval = -1;
                    }


                } else {

                    // Sets the "lsyncfail" marker that a later success clears; no reminder is
                    // scheduled.
                    if (cause_code == 598) {
                        // Could not connect at all

                        if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                            final String tag5 = "Sync could not connect";
                            CnCLogger.Log.d(tag5);
                        }

                        store.put("lsyncfail", "Fail");
                        cause_type = "comms_fail";
                        retryInterval = -1;
                    } else {

                        // Both branches keep the 12-hour retry. For example, status 503 gives
                        // "server_response_503", while 500 itself or 404 gives "comms_fail_500" or
                        // "comms_fail_404".
                        if (cause_code > 500) {
                            final String tag8 = "Sync failed on server error - backing off for future attempt";
                            CnCLogger.Log.w(tag8);
                            cause_type = "server_response_" + cause_code;
                        } else {
                            final String tag8 = "Sync failed on an error other than network connectivity or server 500. Error code: " + cause_code;
                            CnCLogger.Log.w(tag8);
                            cause_type = "comms_fail_" + cause_code;
                        }

                    }

                }

                if (cause_type != null) {
                    //Dispatch failure event
                    HashMap<String, String> extraData = new HashMap<>();
                    extraData.put("general_error_cause_category", "SYNC");
                    extraData.put("general_error_cause_code", "" + cause_code);
                    extraData.put("general_error_cause_description", "Sync failed with reason" + cause_type);
                    ((VirtuosoEvent) event).setExtraData(extraData);
                    VirtuosoEvent virtuosoEvent = (VirtuosoEvent) event;
                    // Fill in the connection type if the event has none yet
                    if (virtuosoEvent.bearer == null) {
                        // With a context and a connection, HttpUtil picks cellular or wifi;
                        // otherwise the bearer stays none.
                        virtuosoEvent.bearer = "none";
                        Context appContext = CommonUtil.appContext;
                        if (appContext != null && HttpUtil.isConnected(appContext)) {
                            virtuosoEvent.bearer = HttpUtil.isCellular(appContext) ? "cellular" : "wifi";
                        }
                    }
                    dispatcher.getEventUri(event);
                }

                // Only 43200 and 900 reach here as non-negative values; the jitter then adds up to
                // 179 s.
                if (retryInterval >= 0) {
                    backplaneSyncAtDelayApprox(retryInterval);
                }
            }

            // Saved after both success and failure, so the 15-minute throttle counts from the
            // start of this attempt.
            this.store.put("lattempt", Long.toString(now));
            // Called after every sync attempt, whatever its outcome.
            ExpiryWorker.notifyExpiryChanged(this.context);

        } finally {
            lock.unlock();
        }
    }

    /**
     * Pairs with onStop: it drops a hold taken on the same thread, and a call from a thread that
     * holds nothing does nothing.
     */
    @Override
    public void onStart() {
        // Release the sync lock if this thread holds it
        try{
            if(lock.isHeldByCurrentThread()){
                lock.unlock();
            }
        } catch (Exception e) {
            final String tag = "Issue with releasing sync lock";
            CnCLogger.Log.e(tag+e.getMessage());
        }
    }

    /**
     * Blocks until the lock is free, then holds it on the caller's thread, which stalls
     * onNetworkChange until onStart runs on that same thread.
     */
    @Override
    public void onStop() {
        // Acquire the sync lock
        lock.lock();
    }

    /**
     * Posts the release to the handler thread, because only the thread that took the lock in
     * LockAcquireTask can unlock it. The lock is released only when the hash matches the one
     * recorded when it was taken. A different hash is logged, and the hold lasts until the
     * 30-second auto-release. The caller waits up to 5 s.
     */
    @Override
    public void onError(String hash) {
        CountDownLatch latch = new CountDownLatch(1);
        lockHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (lockHandler) {
                    try {
                        if(lock.isHeldByCurrentThread()) {
                            if (hash != null && hash.equals(lockHash)) {
                                lockHash = null;
                                lock.unlock();
                            } else {
                                final String tag = "External Sync Lock Released on different hash to lock!";
                                CnCLogger.Log.e(tag);
                            }
                        }
                    } catch (Exception e) {
                        final String tag = "Issue with releasing sync lock";
                        CnCLogger.Log.e(tag+e.getMessage());
                    } finally {
                        try {
                            // Counted down on every path, so once the task runs the caller does
                            // not wait for the full timeout.
                            latch.countDown();
                        } catch (IllegalMonitorStateException e) {

                        }
                    }
                }
            }
        });
        //wait on handler to report and release lock
        awaitLatch(latch, 5000);
    }

    /**
     * Posts a LockAcquireTask and waits up to 30 s for it to report. The wait also ends when the
     * task re-posts itself, so a return does not mean the lock was taken.
     */
    @Override
    public void onProgress(String hash) {
        CountDownLatch latch = new CountDownLatch(1);
        lockHandler.post(new LockAcquireTask(hash, latch));
        //wait on handler to report and lock status
        awaitLatch(latch,30000);
    }

    /**
     * Initialise a one off job to check for sync
     * at a point approximately positiveDelayInSeconds into the future
     *
     * To minimise communication with the server -  ensure that
     * we pick a random delay when syncing a reminder
     *
     * @param positiveDelayInSeconds The correct delay for the job to wait before running
     */
    public final void backplaneSyncAtDelayApprox(long positiveDelayInSeconds) {
        if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
            final String tag = "in backplaneSyncAtDelayApprox ";
            CnCLogger.Log.d(tag + positiveDelayInSeconds);
        }

        // Adds 0 to 179 seconds; for example, a 900 s retry becomes 900 to 1079 s.
        long randomDelay = random.nextInt(180);
        positiveDelayInSeconds += randomDelay;
        ScheduledRequestWorker.scheduleBackplaneSyncReminder(context, positiveDelayInSeconds);
    }

    /**
     * Quits the handler thread's looper, so pending delayed releases posted to it do not run.
     */
    @Override
    public void finalize(){
        try {
            lockThread.quit();
        } catch (Exception e){

        }
    }

    /**
     * Runs on the handler thread to take the lock for lock_hash, retrying every 2 s while the
     * handler thread still holds it for a different hash.
     */
    public class LockAcquireTask implements Runnable {

        public final CountDownLatch latch;

        public LockAcquireTask(String lock_hash, CountDownLatch latch) {
            this.lock_hash = lock_hash;
            this.latch = latch;
        }

        public String lock_hash;

        @Override
        public void run() {
            synchronized (lockHandler) {
                try {
                    // Here isHeldByCurrentThread means the handler thread itself holds the lock
                    // for another hash; the same hash falls through and takes it again.
                    if (lock.isLocked() && lock.isHeldByCurrentThread() && lock_hash != null && !lock_hash.equals(lockHash)) {
                        //re-adjourn
                        lockHandler.postDelayed(new LockAcquireTask(lock_hash, latch), 2000);
                    } else {
                        // take the lock for this hash and release it again after a timeout
                        lock.lock();
                        lockHash = lock_hash;
                        // Released after 30 s so that a hold with no matching onError cannot block
                        // syncs forever; it clears whichever hash is current at that time.
                        lockHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                synchronized (lockHandler) {
                                    if (lock.isHeldByCurrentThread()) {
                                        lockHash = null;
                                        lock.unlock();
                                    }
                                }
                            }
                        }, 30000);
                    }
                } catch (Exception e) {
                    final String tag = "Issue with acquiring sync lock";
                    CnCLogger.Log.e(tag + e.getMessage());
                } finally {
                    try {
                        latch.countDown();
                    } catch (IllegalMonitorStateException e) {

                    }
                }
            }
        }
    }

    /**
     * Waits at most the given number of milliseconds; a timeout returns without any signal, and an
     * interrupt is only logged.
     */
    public void awaitLatch(CountDownLatch latch, long micro){
        try {
            latch.await(micro, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            final String tag = "Issue with waiting on lock handler";
            CnCLogger.Log.e(tag+e.getMessage());
        }
    }
}
