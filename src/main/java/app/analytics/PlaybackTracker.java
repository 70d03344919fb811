/*
 * Tracks one playback session, counting seconds with a timer and sending them to Firebase and
 * AppsFlyer through the shared EventTracker. startTimer drives two counters once per second.
 * reportProgressBucket turns watched seconds into one-time percentage milestones, while
 * reportPlaytime sends and drains the playtime counter. Both report methods send the shared
 * bundle, which callers fill with name and id for the AppsFlyer parameters. Updates to the
 * counters share the tracker's monitor.
 */
package app.analytics;

import android.os.Bundle;

import app.cast.CastAnalyticsTracker;
import app.context.ContextHolder;

import br.com.jalvenex.data.model.Movie;

import com.appsflyer.AppsFlyerLib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import kotlin.collections.MapsKt;

/**
 * The player tracker logic to send firebase
 * events through analytics tracker.
 */
public final class PlaybackTracker {

    public final EventTracker analytics;

    /**
     * Grows by one per timer tick and is only read elsewhere, so progress reflects total time
     * counted since the first start.
     */
    public volatile int watchedSeconds;

    /**
     * Seconds counted since the last playtime report; reportPlaytime subtracts what it sent.
     */
    public volatile int playtimeSeconds;

    public Movie movie;

    public TimerTask timerTask;

    private Timer timer;

    /**
     * Parameters for every event, reused across calls. Values set for one event stay for later
     * events unless removed or overwritten.
     */
    public Bundle bundle = new Bundle();

    public int bucketIndex = -1;

    /**
     * Names of the milestones already sent, so each milestone is sent at most once per tracker.
     */
    public final List<String> reportedBuckets = new ArrayList<>();

    public PlaybackTracker(EventTracker analytics) {
        this.analytics = analytics;
    }

    /**
     * Stops counting but keeps both counters, so a later startTimer resumes from the current
     * totals.
     */
    public final void stopTimer() {
        TimerTask timerTask = this.timerTask;
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    /**
     * Old task and timer are cancelled first, so repeated starts never leave two timers counting
     * the same second twice.
     */
    public final void startTimer() {
        TimerTask timerTask = this.timerTask;
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (this.timer != null) {
            this.timer.cancel();
        }
        Timer timer = new Timer();
        this.timer = timer;
        // Counts both the watched and the playtime seconds once per second
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Locking on the tracker keeps these increments from interleaving with the
                // subtraction in reportPlaytime.
                synchronized (PlaybackTracker.this) {
                    watchedSeconds++;
                    playtimeSeconds++;
                }
            }
        };
        // Zero delay, so the first increment runs at once; after that it runs every 1000 ms.
        timer.schedule(task, 0, 1000);
        this.timerTask = task;
    }

    public final void reportProgressBucket(int durationSeconds, boolean connected) {
        String bucket = null;
        // Example: 160 watched seconds of a 600 second title gives about 0.27. A zero duration
        // gives NaN when nothing is watched, which matches no milestone, or Infinity otherwise.
        double progress = (double) watchedSeconds / durationSeconds;
        // The chain picks the lowest unreported milestone, so one call sends at most one event. A
        // jump from 0.2 to 0.8 sends bucket_25 on this call, then 50 and 75 on later calls.
        if (progress >= 0.1D && !reportedBuckets.contains("bucket_10")) {
            bucket = "bucket_10";
        } else if (progress >= 0.25D && !reportedBuckets.contains("bucket_25")) {
            bucket = "bucket_25";
        } else if (progress >= 0.5D && !reportedBuckets.contains("bucket_50")) {
            bucket = "bucket_50";
        } else if (progress >= 0.75D && !reportedBuckets.contains("bucket_75")) {
            bucket = "bucket_75";
        } else if (progress >= 0.9D && !reportedBuckets.contains("bucket_90")) {
            bucket = "bucket_90";
        } else if (progress >= 1.0D && !reportedBuckets.contains("bucket_100")) {
            bucket = "bucket_100";
        }
        if (bucket != null) {
            reportedBuckets.add(bucket);
            // Drops any playtime left by reportPlaytime, so milestone events don't carry a stale
            // value.
            bundle.remove("playtime");
            bundle.putString("internet_connection", connected ? "online" : "offline");
            EventTracker tracker = analytics;
            Bundle eventBundle = bundle;
            CastAnalyticsTracker firebase = tracker.firebase;
            // Screen class and name are cut to 100 characters before logging.
            eventBundle.putString("screenClass", firebase.truncate(firebase.screenClass, 100));
            eventBundle.putString("screenName", firebase.truncate(firebase.screenName, 100));
            eventBundle.putString("chromecast", firebase.castState);
            firebase.analytics.logEvent(bucket, eventBundle);
            ContextHolder appsFlyer = tracker.appsFlyer;
            HashMap map = new HashMap<>();
            map.put("af_content", eventBundle.getString("name"));
            map.put("af_content_id", eventBundle.getString("id"));
            // The same milestone name is sent to AppsFlyer, with the content name and id read from
            // the bundle.
            AppsFlyerLib.getInstance().trackEvent(appsFlyer.context, bucket, MapsKt.toMap(map));
        }
    }

    /**
     * Sends the current playtime under the given event name to Firebase and AppsFlyer, then
     * deducts only the amount sent.
     */
    public final void reportPlaytime(String event, boolean connected) {
        // Snapshot taken once, so the value logged and the value deducted are the same.
        int played = playtimeSeconds;
        bundle.putString("playtime", String.valueOf(played));
        bundle.putString("internet_connection", connected ? "online" : "offline");
        EventTracker tracker = analytics;
        Bundle eventBundle = bundle;
        CastAnalyticsTracker firebase = tracker.firebase;
        eventBundle.putString("screenClass", firebase.truncate(firebase.screenClass, 100));
        eventBundle.putString("screenName", firebase.truncate(firebase.screenName, 100));
        eventBundle.putString("chromecast", firebase.castState);
        firebase.analytics.logEvent(event, eventBundle);
        ContextHolder appsFlyer = tracker.appsFlyer;
        HashMap map = new HashMap<>();
        map.put("af_content", eventBundle.getString("name"));
        map.put("af_content_id", eventBundle.getString("id"));
        AppsFlyerLib.getInstance().trackEvent(appsFlyer.context, event, MapsKt.toMap(map));
        synchronized (this) {
            // Subtracting the snapshot rather than zeroing keeps ticks that arrived during
            // sending. Example: 30 is sent, a tick makes it 31, and 1 remains for the next report.
            playtimeSeconds -= played;
        }
    }

}
