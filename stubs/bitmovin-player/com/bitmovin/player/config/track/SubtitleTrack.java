// Stand-in for the Bitmovin player engine (not served): a subtitle track of the loaded source.
package com.bitmovin.player.config.track;

public class SubtitleTrack extends Track {
    public SubtitleTrack(String url, String id, String label, String language) {
        super(url, id, label, language);
    }
}
