/*
 * When cast playback finishes, clears the poster of the current source, removes the current video
 * from the view model, reports an end playtime event, stops the timer and leaves the player screen
 * through onBackPressed. All of it depends on the activity holding a player.
 */
package app.player;

import app.extensions.ExtensionsKt;
import app.analytics.PlaybackTracker;

import br.com.jalvenex.player.PlayerActivity;

import com.bitmovin.player.BitmovinPlayer;
import com.bitmovin.player.api.event.data.CastPlaybackFinishedEvent;
import com.bitmovin.player.api.event.listener.OnCastPlaybackFinishedListener;
import com.bitmovin.player.config.PlayerConfiguration;
import com.bitmovin.player.config.media.SourceItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class CastPlaybackFinishedListener implements OnCastPlaybackFinishedListener {
    public final PlayerActivity activity;

    public CastPlaybackFinishedListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override // com.bitmovin.player.api.event.listener.OnCastPlaybackFinishedListener
    public final void onCastPlaybackFinished(CastPlaybackFinishedEvent castPlaybackFinishedEvent) {
        PlayerActivity playerActivity = this.activity;
        Intrinsics.checkNotNullParameter(playerActivity, "this$0");
        BitmovinPlayer player = playerActivity.player;
        // Every step sits under this check, so a finished event with a null player neither reports
        // anything nor closes the screen.
        if (player != null) {
            PlayerConfiguration config = player.getConfig();
            if (config != null) {
                SourceItem localSourceItem = config.getSourceItem();
                if (localSourceItem != null) {
                    // Replaces the poster with an empty string; a missing config or source item
                    // only skips this step, and the rest still runs.
                    localSourceItem.setPosterImage("", false);
                }
            }
            PlayerViewModel viewModel = playerActivity.getViewModel();
            Objects.requireNonNull(viewModel);
            viewModel.removeCurrentVideo();
            PlaybackTracker playbackAnalytics = playerActivity.getPlaybackAnalytics();
            playbackAnalytics.reportPlaytime("player_end", ExtensionsKt.getCurrentPosition(playerActivity));
            playbackAnalytics.stopTimer();
            // Leaving the screen is the last step, after the end of playback has been reported and
            // the timer stopped.
            playerActivity.onBackPressed();
        }
    }
}
