// Stand-in for the Bitmovin player engine (not served): the ReadyEvent that the player stand-in reports.
package com.bitmovin.player.api.event.data;

public class ReadyEvent extends BitmovinPlayerEvent {
}
