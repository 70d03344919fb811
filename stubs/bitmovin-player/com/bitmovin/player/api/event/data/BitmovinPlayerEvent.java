// Stand-in for the Bitmovin player engine (not served): the base of the events the player stand-in reports.
package com.bitmovin.player.api.event.data;

public abstract class BitmovinPlayerEvent {
}
