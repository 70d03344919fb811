// Stand-in for the Bitmovin player engine (not served): the marker type of every player event listener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.BitmovinPlayerEvent;

public interface EventListener<E extends BitmovinPlayerEvent> {
}
