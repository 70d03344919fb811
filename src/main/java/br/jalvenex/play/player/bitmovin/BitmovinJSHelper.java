package br.jalvenex.play.player.bitmovin;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.bitmovin.player.BitmovinPlayerView;
import com.bitmovin.player.ui.CustomMessageHandler;

/**
 * Joins the player's custom web UI (see BitmovinUIConfiguration) to the activity: the UI's close
 * button sends "closePlayer", which finishes the player screen.
 */
public class BitmovinJSHelper {

    private BitmovinJSHelper() {
    }

    public static void initilizeJSBridge(Activity activity, BitmovinPlayerView bitmovinPlayerView) {
        bitmovinPlayerView.setCustomMessageHandler(new CustomMessageHandler(new Object() {
            @JavascriptInterface
            public void closePlayer(String data) {
                activity.finish();
            }
        }));
    }
}
