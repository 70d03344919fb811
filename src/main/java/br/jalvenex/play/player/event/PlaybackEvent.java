/*
 * Lifecycle stages a player reports through EventTracker.firePlaybackEvent.
 */
package br.jalvenex.play.player.event;

public enum PlaybackEvent {
    INIT, START, PAUSE, RESUME, END
}
