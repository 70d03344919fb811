/*
 * Sets up the Bitmovin cast manager with the app's receiver id and a fixed message namespace;
 * updateContext then points the shared, already initialized instance at a new Android context.
 */
package br.jalvenex.play.chromecast;

import android.content.Context;

import br.com.quarerio.android.R;

import com.bitmovin.player.cast.BitmovinCastManager;

public class NewChromeCastHelper {

    public void initChromeCastHelper(Context context) {
        BitmovinCastManager.initialize(context.getString(R.string.chromecast_receiver_id), "urn:x-cast:com.bitmovin.player.cast2");
    }

    public void updateContext(Context context) {
        BitmovinCastManager.getInstance().updateContext(context);
    }
}
