// Stand-in for the Bitmovin player engine (not served): the kinds of media source.
package com.bitmovin.player.config.media;

public enum MediaSourceType {
    DASH, HLS, SMOOTH, PROGRESSIVE
}
