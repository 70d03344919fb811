package com.bitmovin.player.ads;

/**
 * Interface to publish ad loading state
 */
public interface AdItemStateListener {
    /**
     * Called with the item and the state it moved to.
     */
    void onStateChanged(ScheduledAdItem scheduledAdItem, AdLoadState state);
}
