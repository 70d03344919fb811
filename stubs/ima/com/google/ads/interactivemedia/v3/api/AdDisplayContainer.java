// Stand-in for the old IMA SDK v3 API (the served 3.22+ changed these signatures): a plain ad service that serves no ad.
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

public class AdDisplayContainer {
    private VideoAdPlayer player;
    private ViewGroup adContainer;

    public void setPlayer(VideoAdPlayer player) {
        this.player = player;
    }

    public VideoAdPlayer getPlayer() {
        return player;
    }

    public void setAdContainer(ViewGroup container) {
        adContainer = container;
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }
}
