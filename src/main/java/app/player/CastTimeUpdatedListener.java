/*
 * On each cast time update, turns the event timestamp into a whole number, sends a heartbeat
 * playtime report when it reaches a new multiple of 60, and always passes the duration and the
 * getCurrentPosition value to reportProgressBucket. The tracker's bucketIndex remembers the last
 * value that triggered a heartbeat.
 */
package app.player;

import app.extensions.ExtensionsKt;
import app.analytics.PlaybackTracker;

import br.com.jalvenex.player.PlayerActivity;

import com.bitmovin.player.BitmovinPlayer;
import com.bitmovin.player.api.event.data.CastTimeUpdatedEvent;
import com.bitmovin.player.api.event.listener.OnCastTimeUpdatedListener;

import kotlin.jvm.internal.Intrinsics;

public final class CastTimeUpdatedListener implements OnCastTimeUpdatedListener {
    public final PlayerActivity activity;

    public CastTimeUpdatedListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override // com.bitmovin.player.api.event.listener.OnCastTimeUpdatedListener
    public final void onCastTimeUpdated(CastTimeUpdatedEvent castTimeUpdatedEvent) {
        PlayerActivity playerActivity = this.activity;
        Intrinsics.checkNotNullParameter(playerActivity, "this$0");
        BitmovinPlayer localPlayer = playerActivity.player;
        if (localPlayer != null) {
            // Integer division truncates: a timestamp of 120500 gives 120, a multiple of 60; a
            // null event gives 0, which never triggers a heartbeat.
            int timestamp = castTimeUpdatedEvent == null ? 0 : (int) (castTimeUpdatedEvent.getTimestamp() / 1000);
            PlaybackTracker playbackAnalytics = playerActivity.getPlaybackAnalytics();
            boolean isOnline = ExtensionsKt.getCurrentPosition(playerActivity);
            // Heartbeat once per full minute of cast playback
            if (timestamp != playbackAnalytics.bucketIndex && timestamp % 60 == 0 && timestamp != 0) {
                playbackAnalytics.bucketIndex = timestamp;
                playbackAnalytics.reportPlaytime("player_heartbeat", isOnline);
                playbackAnalytics.startTimer();
            }
            // Runs on every update with a player, heartbeat or not; the duration is cast to int
            // first.
            playerActivity.getPlaybackAnalytics().reportProgressBucket((int) localPlayer.getDuration(), ExtensionsKt.getCurrentPosition(playerActivity));
        }
    }
}
