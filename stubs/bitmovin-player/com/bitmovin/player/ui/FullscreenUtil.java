// Stand-in for the Bitmovin player engine (not served): the system UI flags of the player's fullscreen mode.
package com.bitmovin.player.ui;

import android.view.View;

public final class FullscreenUtil {
    private FullscreenUtil() {
    }

    /** Fullscreen hides the status and navigation bars (immersive); the layout flags keep the content below them stable. */
    public static int getSystemUiVisibilityFlags(boolean fullscreen, boolean useFullscreenLayout) {
        int flags = useFullscreenLayout
                ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                : 0;
        if (fullscreen) {
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        return flags;
    }
}
