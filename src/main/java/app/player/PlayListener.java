/*
 * On play, sends a "player_play" playtime report and then starts the playback timer.
 * PauseListener, SeekListener and the heartbeat use the same report-then-timer order.
 */
package app.player;

import app.extensions.ExtensionsKt;
import app.analytics.PlaybackTracker;

import br.com.jalvenex.player.PlayerActivity;

import com.bitmovin.player.api.event.data.PlayEvent;
import com.bitmovin.player.api.event.listener.OnPlayListener;

public final class PlayListener implements OnPlayListener {
    public final PlayerActivity activity;

    public PlayListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onPlay(PlayEvent it) {
        PlayerActivity activity = this.activity;
        PlaybackTracker playbackAnalytics = activity.getPlaybackAnalytics();
        // The boolean argument comes from ExtensionsKt.getCurrentPosition, as in the other
        // listeners.
        playbackAnalytics.reportPlaytime("player_play", ExtensionsKt.getCurrentPosition(activity));
        playbackAnalytics.startTimer();
    }
}
