/*
 * When a cast session stops, replaces the poster on the player's source item with an empty string
 * in place of the movie URL set by the other cast listeners.
 */
package app.player;

import br.com.jalvenex.player.PlayerActivity;

import com.bitmovin.player.BitmovinPlayer;
import com.bitmovin.player.api.event.data.CastStoppedEvent;
import com.bitmovin.player.api.event.listener.OnCastStoppedListener;
import com.bitmovin.player.config.PlayerConfiguration;
import com.bitmovin.player.config.media.SourceItem;

public final class CastStoppedListener implements OnCastStoppedListener {
    public final PlayerActivity activity;

    public CastStoppedListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onCastStopped(CastStoppedEvent castStoppedEvent) {
        SourceItem sourceItem;
        PlayerActivity activity = this.activity;
        BitmovinPlayer player = activity.player;
        // This is skipped silently when the player, its configuration or its source item is null.
        if (player != null) {
            PlayerConfiguration config = player.getConfig();
            if (!(config == null || (sourceItem = config.getSourceItem()) == null)) {
                sourceItem.setPosterImage("", false);
            }
        }
    }
}
