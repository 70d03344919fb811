// Stand-in for the Bitmovin player engine (not served): a progressive media file.
package com.bitmovin.player.config.media;

import com.bitmovin.player.config.URLResource;

public class ProgressiveSource extends URLResource {
    public ProgressiveSource(String url) {
        super(url);
    }
}
