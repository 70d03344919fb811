/*
 * Immutable value holder for an i-frame stream entry; the constructor copies each argument
 * unchanged into the public final field of the same name.
 */
package app.hls.playlist.attributes;

import app.hls.playlist.Variant;

/**
 * The attributes of an #EXT-X-I-FRAME-STREAM-INF line: an i-frame only stream of a master
 * playlist.
 */
public class IframeAttributes implements Variant {
    public final int bandwidth;
    public final int averageBandwidth;
    public final String codecs;
    public final String closedCaptions;
    public final String resolution;
    public final String uri;
    public final String line;

    /**
     * Nothing is checked: null strings stay null and both bandwidths accept any int, including
     * negatives, so validation falls to whoever builds the object.
     */
    public IframeAttributes(int bandwidth, int averageBandwidth, String codecs, String closedCaptions, String resolution,
                            String uri, String line) {
        this.bandwidth = bandwidth;
        this.averageBandwidth = averageBandwidth;
        this.codecs = codecs;
        this.closedCaptions = closedCaptions;
        this.resolution = resolution;
        this.uri = uri;
        this.line = line;
    }
}
