// Stand-in for the Bitmovin player 2.x engine (com.bitmovin.player, not served by any registry; the play program calls the 2.x API).
package com.bitmovin.player.config;

/** Where the player's web UI takes its script and style sheet from. */
public class StyleConfiguration {
    private String playerUiCss;
    private String playerUiJs;

    public String getPlayerUiCss() {
        return playerUiCss;
    }

    public void setPlayerUiCss(String playerUiCss) {
        this.playerUiCss = playerUiCss;
    }

    public String getPlayerUiJs() {
        return playerUiJs;
    }

    public void setPlayerUiJs(String playerUiJs) {
        this.playerUiJs = playerUiJs;
    }
}
