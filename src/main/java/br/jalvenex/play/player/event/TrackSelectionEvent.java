/*
 * Track-availability, track-switch and selection-tap events, each mapped by PlayerEventTracker to
 * the VideoEvent of the same name.
 */
package br.jalvenex.play.player.event;

public enum TrackSelectionEvent {
    HAS_AUDIO_TRACK_SELECTION,
    HAS_SUBTITLE_TRACK_SELECTION,
    DID_SWITCH_TO_AUDIO_TRACK,
    DID_SWITCH_TO_TEXT_TRACK,
    AUDIO_SELECTION_TAPPED,
    TEXT_SELECTION_TAPPED
}
