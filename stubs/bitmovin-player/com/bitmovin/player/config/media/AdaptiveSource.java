// Stand-in for the Bitmovin player engine (not served): an adaptive manifest (DASH, HLS, Smooth).
package com.bitmovin.player.config.media;

import com.bitmovin.player.config.URLResource;

public class AdaptiveSource extends URLResource {
    private final MediaSourceType type;

    public AdaptiveSource(String url, MediaSourceType type) {
        super(url);
        this.type = type;
    }

    public MediaSourceType getType() {
        return type;
    }
}
