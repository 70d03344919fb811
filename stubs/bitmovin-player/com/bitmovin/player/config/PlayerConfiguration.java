// Stand-in for the Bitmovin player engine (not served): the player's configuration (current source, adaptation).
package com.bitmovin.player.config;

import com.bitmovin.player.config.media.SourceItem;

/**
 * Holds only source and adaptation; the library's class also holds playback and style settings.
 */
public class PlayerConfiguration {
    private SourceItem sourceItem;
    private AdaptationConfiguration adaptationConfiguration = new AdaptationConfiguration();

    public SourceItem getSourceItem() {
        return sourceItem;
    }

    public void setSourceItem(SourceItem sourceItem) {
        this.sourceItem = sourceItem;
    }

    public AdaptationConfiguration getAdaptationConfiguration() {
        return adaptationConfiguration;
    }

    public void setAdaptationConfiguration(AdaptationConfiguration adaptationConfiguration) {
        this.adaptationConfiguration = adaptationConfiguration;
    }
}
