/*
 * Phases of a user seek; PlayerEventTracker stops position ticks between START and END.
 */
package br.jalvenex.play.player.event;

public enum SeekEvent {
    START,
    UPDATE,
    END
}
