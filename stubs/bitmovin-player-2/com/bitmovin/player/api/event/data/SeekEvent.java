// Stand-in for the Bitmovin player 2.x engine (com.bitmovin.player, not served by any registry; the play program calls the 2.x API).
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
