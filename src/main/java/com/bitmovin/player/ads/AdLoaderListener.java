package com.bitmovin.player.ads;

import com.bitmovin.player.model.advertising.AdConfiguration;

/**
 * Listener to notify creator when ad could not be loaded
 */
public interface AdLoaderListener {

    /**
     * scheduledAdItem and adConfiguration may be null when the failed request carried no context.
     */
    void onAdLoadError(ScheduledAdItem scheduledAdItem, int code, String message, AdConfiguration adConfiguration);
}
