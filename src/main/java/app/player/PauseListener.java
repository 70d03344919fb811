/*
 * On pause, sends a "player_pause" playtime report and then stops the playback timer. This mirrors
 * PlayListener's report-then-start order.
 */
package app.player;

import app.extensions.ExtensionsKt;
import app.analytics.PlaybackTracker;

import br.com.jalvenex.player.PlayerActivity;

import com.bitmovin.player.api.event.data.PausedEvent;
import com.bitmovin.player.api.event.listener.OnPausedListener;

public final class PauseListener implements OnPausedListener {

    public final PlayerActivity activity;

    public PauseListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }


    @Override
    public final void onPaused(PausedEvent it) {
        PlayerActivity activity = this.activity;
        PlaybackTracker playbackAnalytics = activity.getPlaybackAnalytics();
        // The report goes out before stopTimer is called.
        playbackAnalytics.reportPlaytime("player_pause", ExtensionsKt.getCurrentPosition(activity));
        playbackAnalytics.stopTimer();
    }
}
