/*
 * Contract for playing scheduled ads and for controlling and querying ad playback.
 */
package com.bitmovin.player.ads;

/**
 * Ad play mechanism
 */
public interface AdPlayer {
    void stop();

    void playAd(ScheduledAdItem scheduledAdItem);

    boolean isAd();

    void pause();

    void play();

    void release();
}
