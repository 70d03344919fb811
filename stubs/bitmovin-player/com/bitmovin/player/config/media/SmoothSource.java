// Stand-in for the Bitmovin player engine (not served): a Smooth manifest source.
package com.bitmovin.player.config.media;

public class SmoothSource extends AdaptiveSource {
    public SmoothSource(String url) {
        super(url, MediaSourceType.SMOOTH);
    }
}
