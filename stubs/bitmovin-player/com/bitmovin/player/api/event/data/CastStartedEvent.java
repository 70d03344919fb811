// Stand-in for the Bitmovin player engine (not served): the CastStartedEvent that the player stand-in reports.
package com.bitmovin.player.api.event.data;

public class CastStartedEvent extends BitmovinPlayerEvent {
    private final String deviceName;

    public CastStartedEvent(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
