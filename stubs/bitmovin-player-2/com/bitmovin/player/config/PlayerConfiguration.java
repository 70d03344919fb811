// Stand-in for the Bitmovin player 2.x engine (com.bitmovin.player, not served by any registry; the play program calls the 2.x API).
package com.bitmovin.player.config;

public class PlayerConfiguration {
    private PlaybackConfiguration playbackConfiguration = new PlaybackConfiguration();
    private AdaptationConfiguration adaptationConfiguration = new AdaptationConfiguration();
    private StyleConfiguration styleConfiguration = new StyleConfiguration();

    public PlaybackConfiguration getPlaybackConfiguration() {
        return playbackConfiguration;
    }

    public AdaptationConfiguration getAdaptationConfiguration() {
        return adaptationConfiguration;
    }

    public StyleConfiguration getStyleConfiguration() {
        return styleConfiguration;
    }

    public void setStyleConfiguration(StyleConfiguration styleConfiguration) {
        this.styleConfiguration = styleConfiguration;
    }
}
