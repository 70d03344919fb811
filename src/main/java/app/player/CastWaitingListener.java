/*
 * While the player waits for a cast device, puts the current movie's original poster URL on the
 * player's source item, the same as on cast start and cast playing.
 */
package app.player;

import br.com.jalvenex.player.PlayerActivity;

import com.bitmovin.player.BitmovinPlayer;
import com.bitmovin.player.api.event.data.CastWaitingForDeviceEvent;
import com.bitmovin.player.api.event.listener.OnCastWaitingForDeviceListener;
import com.bitmovin.player.config.PlayerConfiguration;
import com.bitmovin.player.config.media.SourceItem;

public final class CastWaitingListener implements OnCastWaitingForDeviceListener {
    public final PlayerActivity activity;

    public CastWaitingListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onCastWaitingForDevice(CastWaitingForDeviceEvent it) {
        SourceItem sourceItem;
        PlayerActivity activity = this.activity;
        BitmovinPlayer player = activity.player;
        if (player != null) {
            PlayerConfiguration config = player.getConfig();
            // The checks short-circuit: config is read only when a player exists, and the source
            // item only when config does. A null movie gives a null URL.
            if (!(config == null || (sourceItem = config.getSourceItem()) == null)) {
                sourceItem.setPosterImage(activity.movie == null ? null : activity.movie.getPosterOriginalImageUrl(), false);
            }
        }
    }
}
