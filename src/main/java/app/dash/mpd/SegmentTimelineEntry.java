/*
 * Holds one segment start time expanded from a timeline entry.
 */
package app.dash.mpd;

public class SegmentTimelineEntry {

    public long startTime;

    public SegmentTimelineEntry(long startTime) {
        this.startTime = startTime;
    }
}
