// Stand-in for the Bitmovin player engine (not served): the CastTimeUpdatedEvent that the player stand-in reports.
package com.bitmovin.player.api.event.data;

public class CastTimeUpdatedEvent extends BitmovinPlayerEvent {
    private final long timestamp;

    public CastTimeUpdatedEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
