// Stand-in for the Bitmovin player engine (not served): a HLS manifest source.
package com.bitmovin.player.config.media;

public class HLSSource extends AdaptiveSource {
    public HLSSource(String url) {
        super(url, MediaSourceType.HLS);
    }
}
