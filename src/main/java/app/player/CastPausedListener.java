/*
 * When cast playback pauses, reports a pause playtime event with the value returned by
 * getCurrentPosition for the activity, then stops the playback tracker's timer.
 */
package app.player;

import app.extensions.ExtensionsKt;
import app.analytics.PlaybackTracker;

import br.com.jalvenex.player.PlayerActivity;

import com.bitmovin.player.api.event.data.CastPausedEvent;
import com.bitmovin.player.api.event.listener.OnCastPausedListener;

import kotlin.jvm.internal.Intrinsics;

public final class CastPausedListener implements OnCastPausedListener {
    public final PlayerActivity activity;

    public CastPausedListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override // com.bitmovin.player.api.event.listener.OnCastPausedListener
    public final void onCastPaused(CastPausedEvent castPausedEvent) {
        PlayerActivity playerActivity = this.activity;
        Intrinsics.checkNotNullParameter(playerActivity, "this$0");
        PlaybackTracker playbackAnalytics = playerActivity.getPlaybackAnalytics();
        // The report is sent before the timer stops; the end-of-playback listeners use the same
        // report-then-stop order.
        playbackAnalytics.reportPlaytime("player_pause", ExtensionsKt.getCurrentPosition(playerActivity));
        playbackAnalytics.stopTimer();
    }
}
