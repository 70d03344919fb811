/*
 * Declares where the player UI stylesheet and script are fetched from.
 */
package br.jalvenex.play.player.bitmovin;

public interface BitmovinUIConfiguration {

    String getCssUrl();

    String getJsUrl();
}
