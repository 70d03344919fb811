/*
 * When the player is ready, aligns playback for cast sessions, builds the movie's analytics bundle
 * and logs a "player" screen view. It then sends a "player_start" playtime report and starts the
 * timer. All of this is skipped if the activity has no player.
 */
package app.player;

import app.extensions.ExtensionsKt;
import android.os.Bundle;

import app.analytics.EventTracker;
import app.analytics.MovieBundleBuilder;
import app.analytics.PlaybackTracker;

import br.com.jalvenex.player.PlayerActivity;

import com.bitmovin.player.BitmovinPlayer;
import com.bitmovin.player.api.event.data.ReadyEvent;
import com.bitmovin.player.api.event.listener.OnReadyListener;

public final class ReadyListener implements OnReadyListener {
    public final PlayerActivity activity;

    public ReadyListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onReady(ReadyEvent it) {
        PlayerActivity activity = this.activity;
        BitmovinPlayer player = activity.player;
        if (player != null) {
            // Default tracks are selected only while casting.
            if (player.isCasting()) {
                activity.selectDefaultTracks(player);
            }
            // castSessionMismatch causes a one-time forward seek. With startPosition 120.0 and
            // currentTime 5.0 the player seeks to 120.0, while at 130.0 it stays where it is.
            // Either way the flag is then cleared.
            if (activity.getViewModel().castSessionMismatch) {
                double currentTime = player.getCurrentTime();
                double startPosition = activity.startPosition;
                if (currentTime < startPosition) {
                    player.seek(startPosition);
                }
                activity.getViewModel().castSessionMismatch = false;
            }
            // The duration is truncated to whole seconds, so 5400.9 becomes 5400.
            int duration = (int) player.getDuration();
            PlaybackTracker playbackAnalytics = activity.getPlaybackAnalytics();
            String pendingMediaPath = activity.getViewModel().pendingMediaPath;
            PlayerActivity activity2 = activity;
            String extractMediaId = activity.getViewModel().extractMediaId(activity.getViewModel().pendingMediaPath);
            // The bundle is stored on the tracker and is also used for the screen view below.
            Bundle bundle = playbackAnalytics.bundle = new MovieBundleBuilder(playbackAnalytics.movie).buildBundle(pendingMediaPath, extractMediaId, duration);
            EventTracker eventTracker = playbackAnalytics.analytics;
            // A bundle without a name gives an empty screen-view name.
            String string = bundle.getString("name", "");
            eventTracker.logScreenView(activity2, "player", string, playbackAnalytics.bundle);
            PlaybackTracker playbackAnalytics2 = activity.getPlaybackAnalytics();
            playbackAnalytics2.reportPlaytime("player_start", ExtensionsKt.getCurrentPosition(activity2));
            playbackAnalytics2.startTimer();
        }
    }
}
