// Stand-in for the Bitmovin player engine (not served): an audio track of the loaded source.
package com.bitmovin.player.config.track;

public class AudioTrack extends Track {
    public AudioTrack(String id, String label, String language) {
        super(null, id, label, language);
    }
}
