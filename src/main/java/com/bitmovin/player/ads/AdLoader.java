package com.bitmovin.player.ads;

/**
 * Generic interface for ad loaders
 */
public interface AdLoader {
    /**
     * WaterfallAdLoader installs its own listener on each delegate. Calling this on a delegate
     * afterwards detaches it from the waterfall.
     */
    void setListener(AdLoaderListener listener);

    void loadAd(ScheduledAdItem scheduledAdItem);

    void release();
}
