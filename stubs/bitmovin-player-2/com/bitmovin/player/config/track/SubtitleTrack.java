// Stand-in for the Bitmovin player 2.x engine (com.bitmovin.player, not served by any registry; the play program calls the 2.x API).
package com.bitmovin.player.config.track;

public class SubtitleTrack {
    private final String id;
    private final String label;
    private final String language;

    public SubtitleTrack(String id, String label, String language) {
        this.id = id;
        this.label = label;
        this.language = language;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getLanguage() {
        return language;
    }
}
