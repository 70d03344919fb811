// Stand-in for the Bitmovin player engine (not served): the CastWaitingForDeviceEvent that the player stand-in reports.
package com.bitmovin.player.api.event.data;

public class CastWaitingForDeviceEvent extends BitmovinPlayerEvent {
}
