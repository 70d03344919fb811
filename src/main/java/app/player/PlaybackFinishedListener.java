/*
 * When local playback finishes, reports an end playtime event, stops the playback timer and closes
 * the player screen through onBackPressed.
 */
package app.player;

import app.extensions.ExtensionsKt;
import app.analytics.PlaybackTracker;

import br.com.jalvenex.player.PlayerActivity;

import com.bitmovin.player.api.event.data.PlaybackFinishedEvent;
import com.bitmovin.player.api.event.listener.OnPlaybackFinishedListener;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackFinishedListener implements OnPlaybackFinishedListener {
    public final PlayerActivity activity;

    public PlaybackFinishedListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override // com.bitmovin.player.api.event.listener.OnPlaybackFinishedListener
    public final void onPlaybackFinished(PlaybackFinishedEvent playbackFinishedEvent) {
        PlayerActivity playerActivity = this.activity;
        Intrinsics.checkNotNullParameter(playerActivity, "this$0");
        PlaybackTracker playbackAnalytics = playerActivity.getPlaybackAnalytics();
        playbackAnalytics.reportPlaytime("player_end", ExtensionsKt.getCurrentPosition(playerActivity));
        playbackAnalytics.stopTimer();
        // Unlike the cast variant, this neither checks for a player, clears the poster nor removes
        // the current video from the view model; the end report is always sent.
        playerActivity.onBackPressed();
    }
}
