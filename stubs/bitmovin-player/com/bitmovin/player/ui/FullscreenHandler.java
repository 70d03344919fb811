// Stand-in for the Bitmovin player engine (not served): what the player view calls to enter and leave fullscreen.
package com.bitmovin.player.ui;

public interface FullscreenHandler {
    void onFullscreenRequested();

    void onFullscreenExitRequested();

    void onResume();

    void onPause();

    void onDestroy();

    boolean isFullScreen();
}
