// Stand-in for the Bitmovin player engine (not served): a DASH manifest source.
package com.bitmovin.player.config.media;

public class DASHSource extends AdaptiveSource {
    public DASHSource(String url) {
        super(url, MediaSourceType.DASH);
    }
}
