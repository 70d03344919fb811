// Stand-in for the Bitmovin player engine (not served): the player's view. It holds the player, a web view
// for the player UI (page script may call the host's bridge to close the player) and a line showing the
// title and the clock, and hands fullscreen requests to the host's FullscreenHandler.
package com.bitmovin.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bitmovin.player.api.event.listener.OnErrorListener;
import com.bitmovin.player.api.event.listener.OnReadyListener;
import com.bitmovin.player.api.event.listener.OnTimeChangedListener;
import com.bitmovin.player.config.PlayerConfiguration;
import com.bitmovin.player.config.media.SourceItem;
import com.bitmovin.player.ui.FullscreenHandler;

import java.util.Locale;

public class BitmovinPlayerView extends FrameLayout {
    /**
     * This page holds only a close button wired to the host's bridge, unlike the library's view,
     * which loads its full web player UI with playback controls.
     */
    private static final String UI = "<html><body style=\"background:#000\">"
            + "<button onclick=\"window.jalvenexBitmovinBridge.closePlayer()\">X</button></body></html>";

    private final BitmovinPlayer player;
    private final TextView status;
    private FullscreenHandler fullscreenHandler;
    private boolean fullscreen;

    @SuppressLint("SetJavaScriptEnabled")
    public BitmovinPlayerView(Context context, PlayerConfiguration configuration) {
        super(context);
        player = new BitmovinPlayer(context, configuration);
        WebView ui = new WebView(context);
        ui.getSettings().setJavaScriptEnabled(true);
        ui.loadData(UI, "text/html", "UTF-8");
        addView(ui, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        status = new TextView(context);
        status.setTextColor(0xFFFFFFFF);
        addView(status, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        player.addEventListener((OnReadyListener) event -> showTime());
        player.addEventListener((OnTimeChangedListener) event -> showTime());
        player.addEventListener((OnErrorListener) event -> status.setText(event.getMessage()));
    }

    private void showTime() {
        SourceItem item = player.getConfig().getSourceItem();
        String title = item == null || item.getTitle() == null ? "" : item.getTitle() + "  ";
        status.setText(title + clock(player.getCurrentTime()) + " / " + clock(player.getDuration()));
    }

    private static String clock(double seconds) {
        long s = (long) seconds;
        return String.format(Locale.ROOT, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    public BitmovinPlayer getPlayer() {
        return player;
    }

    public void setFullscreenHandler(FullscreenHandler handler) {
        fullscreenHandler = handler;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public void enterFullscreen() {
        if (!fullscreen && fullscreenHandler != null) {
            fullscreen = true;
            fullscreenHandler.onFullscreenRequested();
        }
    }

    public void exitFullscreen() {
        if (fullscreen && fullscreenHandler != null) {
            fullscreen = false;
            fullscreenHandler.onFullscreenExitRequested();
        }
    }

    /**
     * Empty in this stub, whereas the library's view passes lifecycle calls on to its player and
     * UI.
     */
    public void onStart() {
    }

    public void onResume() {
        if (fullscreenHandler != null) {
            fullscreenHandler.onResume();
        }
    }

    public void onPause() {
        player.pause();
        if (fullscreenHandler != null) {
            fullscreenHandler.onPause();
        }
    }

    /**
     * Empty here too, unlike the library's view.
     */
    public void onStop() {
    }

    public void onDestroy() {
        if (fullscreenHandler != null) {
            fullscreenHandler.onDestroy();
        }
        player.destroy();
    }
}
