// Stand-in for the Bitmovin player engine (not served): a media track (id, label, language).
package com.bitmovin.player.config.track;

public class Track {
    private final String url;
    private final String id;
    private final String label;
    private final String language;

    public Track(String url, String id, String label, String language) {
        this.url = url;
        this.id = id;
        this.label = label;
        this.language = language;
    }

    public String getUrl() {
        return url;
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
