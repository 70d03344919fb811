/*
 * When a cast session starts playing, puts the current movie's original poster URL on the player's
 * source item. It then sends a "player_play" playtime report and starts the playback timer.
 */
package app.player;

import app.extensions.ExtensionsKt;
import app.analytics.PlaybackTracker;

import br.com.jalvenex.player.PlayerActivity;

import com.bitmovin.player.BitmovinPlayer;
import com.bitmovin.player.api.event.data.CastPlayingEvent;
import com.bitmovin.player.api.event.listener.OnCastPlayingListener;
import com.bitmovin.player.config.PlayerConfiguration;
import com.bitmovin.player.config.media.SourceItem;

public final class CastPlayingListener implements OnCastPlayingListener {
    public final PlayerActivity activity;

    public CastPlayingListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onCastPlaying(CastPlayingEvent castPlayingEvent) {
        SourceItem sourceItem;
        PlayerActivity activity = this.activity;
        BitmovinPlayer player = activity.player;
        // The poster update is skipped when the player, its configuration or its source item is
        // null, but the analytics below still run.
        if (player != null) {
            PlayerConfiguration config = player.getConfig();
            if (!(config == null || (sourceItem = config.getSourceItem()) == null)) {
                // A null movie sets a null poster URL.
                sourceItem.setPosterImage(activity.movie == null ? null : activity.movie.getPosterOriginalImageUrl(), false);
            }
        }
        PlaybackTracker playbackAnalytics = activity.getPlaybackAnalytics();
        playbackAnalytics.reportPlaytime("player_play", ExtensionsKt.getCurrentPosition(activity));
        // The report is sent before the timer starts, the same order PlayListener uses.
        playbackAnalytics.startTimer();
    }
}
