// Stand-in for the Bitmovin player engine (not served): the SeekEvent that the player stand-in reports.
package com.bitmovin.player.api.event.data;

public class SeekEvent extends BitmovinPlayerEvent {
    private final double position;
    private final double seekTarget;

    public SeekEvent(double position, double seekTarget) {
        this.position = position;
        this.seekTarget = seekTarget;
    }

    public double getPosition() {
        return position;
    }

    public double getSeekTarget() {
        return seekTarget;
    }
}
