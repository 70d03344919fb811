/*
 * Navigation events for the player page; this is the type carried by PlayerPageNavigator's stream.
 */
package br.jalvenex.play.player.flow;

public enum PlayerPageEvent {
    ON_AUDIO_TRACK_SELECTION,
    ON_SUBTITLE_SELECTION,
    ON_BACK
}
