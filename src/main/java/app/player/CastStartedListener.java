/*
 * Puts the current movie's original poster URL on the player's source item when a cast session
 * starts, using the same lookup as CastPlayingListener and CastWaitingListener.
 */
package app.player;

import br.com.jalvenex.player.PlayerActivity;

import com.bitmovin.player.BitmovinPlayer;
import com.bitmovin.player.api.event.data.CastStartedEvent;
import com.bitmovin.player.api.event.listener.OnCastStartedListener;
import com.bitmovin.player.config.PlayerConfiguration;
import com.bitmovin.player.config.media.SourceItem;

public final class CastStartedListener implements OnCastStartedListener {
    public final PlayerActivity activity;

    public CastStartedListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onCastStarted(CastStartedEvent castStartedEvent) {
        SourceItem sourceItem;
        PlayerActivity activity = this.activity;
        BitmovinPlayer player = activity.player;
        // Nothing happens if the player, its configuration or its source item is null. A null
        // movie passes a null URL.
        if (player != null) {
            PlayerConfiguration config = player.getConfig();
            if (!(config == null || (sourceItem = config.getSourceItem()) == null)) {
                sourceItem.setPosterImage(activity.movie == null ? null : activity.movie.getPosterOriginalImageUrl(), false);
            }
        }
    }
}
