// Stand-in for the Bitmovin player engine (not served): the PlayEvent that the player stand-in reports.
package com.bitmovin.player.api.event.data;

public class PlayEvent extends BitmovinPlayerEvent {
    private final double time;

    public PlayEvent(double time) {
        this.time = time;
    }

    public double getTime() {
        return time;
    }
}
