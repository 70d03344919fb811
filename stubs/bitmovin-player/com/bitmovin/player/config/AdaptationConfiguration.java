// Stand-in for the Bitmovin player engine (not served): the bitrate limits of adaptive playback.
package com.bitmovin.player.config;

public class AdaptationConfiguration {
    private int maxSelectableVideoBitrate = Integer.MAX_VALUE;
    private int startupBitrate = -1;

    public int getMaxSelectableVideoBitrate() {
        return maxSelectableVideoBitrate;
    }

    public void setMaxSelectableVideoBitrate(int maxSelectableVideoBitrate) {
        this.maxSelectableVideoBitrate = maxSelectableVideoBitrate;
    }

    public int getStartupBitrate() {
        return startupBitrate;
    }

    public void setStartupBitrate(int startupBitrate) {
        this.startupBitrate = startupBitrate;
    }
}
