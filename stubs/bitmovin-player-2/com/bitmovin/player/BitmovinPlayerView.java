// Stand-in for the Bitmovin player 2.x engine (com.bitmovin.player, not served by any registry; the play program calls the 2.x API).
package com.bitmovin.player;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.bitmovin.player.config.PlayerConfiguration;
import com.bitmovin.player.ui.CustomMessageHandler;

/** The player's surface: a black frame that owns the player and follows the host's lifecycle. */
public class BitmovinPlayerView extends FrameLayout {
    private final BitmovinPlayer player;
    private CustomMessageHandler customMessageHandler;

    public BitmovinPlayerView(Context context, PlayerConfiguration configuration) {
        super(context);
        setBackgroundColor(Color.BLACK);
        player = new BitmovinPlayer(configuration);
    }

    public BitmovinPlayer getPlayer() {
        return player;
    }

    public void setCustomMessageHandler(CustomMessageHandler handler) {
        this.customMessageHandler = handler;
    }

    public CustomMessageHandler getCustomMessageHandler() {
        return customMessageHandler;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
        player.pause();
    }

    public void onStop() {
    }

    public void onDestroy() {
        player.destroy();
    }
}
