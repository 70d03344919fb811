// Stand-in for the Bitmovin player engine (not served): the PausedEvent that the player stand-in reports.
package com.bitmovin.player.api.event.data;

public class PausedEvent extends BitmovinPlayerEvent {
    private final double time;

    public PausedEvent(double time) {
        this.time = time;
    }

    public double getTime() {
        return time;
    }
}
