// Stand-in for the Bitmovin player engine (not served): the CastPlaybackFinishedEvent that the player stand-in reports.
package com.bitmovin.player.api.event.data;

public class CastPlaybackFinishedEvent extends BitmovinPlayerEvent {
}
