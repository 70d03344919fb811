// Stand-in for the Bitmovin player engine (not served): the WebVTT thumbnail track of a source.
package com.bitmovin.player.config.track;

public class ThumbnailTrack extends Track {
    public ThumbnailTrack(String url) {
        super(url, "thumbnails", null, null);
    }
}
