/*
 * Immutable value holder for a variant stream entry; the constructor copies each argument
 * unchanged into the public final field of the same name.
 */
package app.hls.playlist.attributes;

import app.hls.playlist.StreamInfo;

/**
 * The attributes of an #EXT-X-STREAM-INF line: one variant stream of a master playlist.
 */
public class VariantAttributes implements StreamInfo {
    /**
     * The two ints are stored as given, with no range check, and the strings may be null.
     */
    public final int programId;
    public final int bandwidth;
    public final String codecs;
    public final String subtitlesGroupId;
    public final String audioGroupId;
    public final String closedCaptionsGroupId;
    public final String resolution;
    public final String line;

    /**
     * The three group ids are adjacent String parameters in the order subtitles, audio, closed
     * captions, so a swap at a call site compiles unnoticed.
     */
    public VariantAttributes(int programId, int bandwidth, String codecs, String subtitlesGroupId, String audioGroupId,
                             String closedCaptionsGroupId, String resolution, String line) {
        this.programId = programId;
        this.bandwidth = bandwidth;
        this.codecs = codecs;
        this.subtitlesGroupId = subtitlesGroupId;
        this.audioGroupId = audioGroupId;
        this.closedCaptionsGroupId = closedCaptionsGroupId;
        this.resolution = resolution;
        this.line = line;
    }
}
