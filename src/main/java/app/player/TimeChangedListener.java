/*
 * On each time update, sends a "player_heartbeat" playtime report once per whole minute of
 * playback. It also reports the progress bucket to the tracker on every update.
 */
package app.player;

import app.extensions.ExtensionsKt;
import app.analytics.PlaybackTracker;

import br.com.jalvenex.player.PlayerActivity;

import com.bitmovin.player.BitmovinPlayer;
import com.bitmovin.player.api.event.data.TimeChangedEvent;
import com.bitmovin.player.api.event.listener.OnTimeChangedListener;

public final class TimeChangedListener implements OnTimeChangedListener {
    public final PlayerActivity activity;

    public TimeChangedListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onTimeChanged(TimeChangedEvent it) {
        PlayerActivity activity = this.activity;
        BitmovinPlayer player = activity.player;
        if (player != null) {
            PlaybackTracker playbackAnalytics = activity.getPlaybackAnalytics();
            // The time is truncated to whole seconds, so 119.9 becomes 119 and 120.4 becomes 120.
            int time = (int) it.getTime();
            PlayerActivity activity2 = activity;
            boolean isOnline = ExtensionsKt.getCurrentPosition(activity2);
            // Heartbeat once per full minute of playback
            if (time != playbackAnalytics.bucketIndex && time != 0 && time % 60 == 0) {
                // Storing the second stops repeat heartbeats: several updates at 120.x all
                // truncate to 120, but only the first passes the check. Time 0 never counts.
                playbackAnalytics.bucketIndex = time;
                playbackAnalytics.reportPlaytime("player_heartbeat", isOnline);
                playbackAnalytics.startTimer();
            }
            // Progress is reported on every update, not only at minute marks, using the duration
            // truncated to an int.
            activity.getPlaybackAnalytics().reportProgressBucket((int) player.getDuration(), ExtensionsKt.getCurrentPosition(activity2));
        }
    }
}
