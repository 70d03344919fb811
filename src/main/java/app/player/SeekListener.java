/*
 * On seek, sends a "player_seek" playtime report, resets the heartbeat minute marker and restarts
 * the timer.
 */
package app.player;

import app.extensions.ExtensionsKt;
import app.analytics.PlaybackTracker;

import br.com.jalvenex.player.PlayerActivity;

import com.bitmovin.player.api.event.data.SeekEvent;
import com.bitmovin.player.api.event.listener.OnSeekListener;

public final class SeekListener implements OnSeekListener {
    public final PlayerActivity activity;

    public SeekListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onSeek(SeekEvent it) {
        PlayerActivity activity = this.activity;
        PlaybackTracker playbackAnalytics = activity.getPlaybackAnalytics();
        playbackAnalytics.reportPlaytime("player_seek", ExtensionsKt.getCurrentPosition(activity));
        // Setting bucketIndex to -1 lets TimeChangedListener send a heartbeat again at a minute
        // mark it already reported, for example after seeking back to 120 s.
        playbackAnalytics.bucketIndex = -1;
        playbackAnalytics.startTimer();
    }
}
