// Stand-in for the Bitmovin player engine (not served): the PlayingEvent that the player stand-in reports.
package com.bitmovin.player.api.event.data;

public class PlayingEvent extends BitmovinPlayerEvent {
    private final double time;

    public PlayingEvent(double time) {
        this.time = time;
    }

    public double getTime() {
        return time;
    }
}
