/*
 * Supplies fixed URLs for the player UI stylesheet and minified script. Both methods return
 * constants and keep no state.
 */
package br.jalvenex.play.player.bitmovin;

public class BitmovinUIConfigurationImpl implements BitmovinUIConfiguration {

    @Override
    public String getCssUrl() {
        return "https://assets.example/player/prod/android/css/bitmovinplayer-ui.min.css";
    }

    @Override
    public String getJsUrl() {
        return "https://assets.example/player/prod/android/js/bitmovinplayer-ui.min.js";
    }
}
