// Stand-in for the Bitmovin player 2.x engine (com.bitmovin.player, not served by any registry; the play program calls the 2.x API).
package com.bitmovin.player.api.event.data;

public abstract class BitmovinPlayerEvent {
    private final long timestamp = System.currentTimeMillis();

    public long getTimestamp() {
        return timestamp;
    }
}
