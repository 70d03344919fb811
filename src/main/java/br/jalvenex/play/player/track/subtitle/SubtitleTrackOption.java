/*
 * The two subtitle states a player option can take: on or off.
 */
package br.jalvenex.play.player.track.subtitle;

import br.jalvenex.play.player.Option;

public enum SubtitleTrackOption implements Option {
    ON,
    OFF;
}
