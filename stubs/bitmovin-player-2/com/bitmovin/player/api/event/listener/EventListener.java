// Stand-in for the Bitmovin player 2.x engine (com.bitmovin.player, not served by any registry; the play program calls the 2.x API).
package com.bitmovin.player.api.event.listener;

/** A listener for one kind of player event. */
public interface EventListener<T> {
}
