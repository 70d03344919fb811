/*
 * Once playback starts, unmutes the activity's player and has the activity select its default
 * tracks on it; with no player the event is ignored.
 */
package app.player;

import br.com.jalvenex.player.PlayerActivity;

import com.bitmovin.player.BitmovinPlayer;
import com.bitmovin.player.api.event.data.PlayingEvent;
import com.bitmovin.player.api.event.listener.OnPlayingListener;

import kotlin.jvm.internal.Intrinsics;

public final class PlayingListener implements OnPlayingListener {
    public final PlayerActivity activity;

    public PlayingListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override // com.bitmovin.player.api.event.listener.OnPlayingListener
    public final void onPlaying(PlayingEvent playingEvent) {
        PlayerActivity playerActivity = this.activity;
        Intrinsics.checkNotNullParameter(playerActivity, "this$0");
        BitmovinPlayer localPlayer = playerActivity.player;
        if (localPlayer != null) {
            localPlayer.unmute();
            // Runs on every playing event, not only the first, always after unmuting.
            playerActivity.selectDefaultTracks(localPlayer);
        }
    }
}
