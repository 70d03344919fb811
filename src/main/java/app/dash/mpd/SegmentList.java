/*
 * Parses a DASH SegmentList element into an explicit list of SegmentURL entries. It inherits
 * timescale, offset, duration, start number, initialization, timeline and, when none are listed,
 * the URLs themselves from a parent list. Timing queries turn milliseconds into segment counts
 * using the fixed duration and timescale, clamped to the list length, so getSegmentUrls never
 * indexes past the listed segments. URLs come from each entry's buildMediaUrl; the list's own
 * baseUrl serves only as the media template when no segments are listed.
 */
package app.dash.mpd;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.vending.AssetConverter;

/**
 * A SegmentList element: the media segments are listed one SegmentURL each.
 */
public class SegmentList extends SegmentTimelineBase {

    public final List<SegmentUrl> segmentUrls;
    public String baseUrl;

    public SegmentList(String attributes, String text, List<XmlNode> children, long presentationTimeOffset, long timescale,
                       Initialization initialization, int startNumber, long duration, List<SegmentTimelineEntry> timeline,
                       List<SegmentUrl> segmentUrls, String baseUrl) {
        // The media template passed up is null; getMediaTemplate derives one from the first listed
        // URL instead.
        super("SegmentList", attributes, attributes, text, children, presentationTimeOffset, timescale, initialization,
                startNumber, duration, timeline, null);
        this.segmentUrls = segmentUrls;
        this.baseUrl = baseUrl;
    }

    /**
     * Reads a SegmentList element; the values it leaves out come from the parent's.
     */
    public static SegmentList parse(XmlPullParser parser, String baseUrl, SegmentList parent)
            throws XmlPullParserException, IOException {
        // Attributes are read before the first next(), while the parser still sits on the
        // SegmentList start tag.
        String attributes = XmlNode.readAttributes(parser, null);
        long timescale = AssetConverter.readLongAttribute(parser, "timescale", parent != null ? parent.timescale : 1L);
        long offset = AssetConverter.readLongAttribute(parser, "presentationTimeOffset",
                parent != null ? parent.presentationTimeOffset : 0L);
        // A duration of -1 marks it as unknown; getSegmentNumberForTime then returns every listed
        // segment.
        long duration = AssetConverter.readLongAttribute(parser, "duration", parent != null ? parent.duration : -1L);
        int startNumber = AssetConverter.readIntAttribute(parser, "startNumber", parent != null ? parent.startNumber : 1);
        Initialization initialization = parent != null ? parent.initialization : null;
        List<SegmentTimelineEntry> timeline = parent != null ? parent.timeline : null;
        List<SegmentUrl> urls = new ArrayList<>();
        List<XmlNode> children = new ArrayList<>();
        String text = null;
        // The loop ends only at an end tag named SegmentList; every other child element is parsed
        // and kept in children.
        do {
            parser.next();
            if (AssetConverter.isStartTagNamed(parser, "Initialization")) {
                initialization = Initialization.parse(parser, baseUrl);
                children.add(initialization);
            } else if (AssetConverter.isStartTagNamed(parser, "SegmentTimeline")) {
                // A child SegmentTimeline replaces the inherited one entirely.
                timeline = parseTimeline(parser, children);
            } else if (AssetConverter.isStartTagNamed(parser, "SegmentURL")) {
                SegmentUrl url = parseSegmentUrl(parser, baseUrl);
                urls.add(url);
                children.add(url);
            } else if (AssetConverter.isText(parser)) {
                text = parser.getText();
            } else if (AssetConverter.isStartTag(parser)) {
                children.add(XmlNode.parseNode(parser));
            }
        } while (!AssetConverter.isEndTag(parser, "SegmentList"));
        // URLs are inherited only as a whole: a single listed SegmentURL discards all of the
        // parent's.
        if (urls.isEmpty() && parent != null) {
            urls.addAll(parent.segmentUrls);
        }
        return new SegmentList(attributes, text, children, offset, timescale, initialization, startNumber, duration, timeline,
                urls, baseUrl);
    }

    public static SegmentUrl parseSegmentUrl(XmlPullParser parser, String baseUrl) throws XmlPullParserException, IOException {
        String attributes = XmlNode.readAttributes(parser, "mediaRange");
        String media = parser.getAttributeValue(null, "media");
        long rangeStart = 0;
        long rangeLength = -1;
        // mediaRange is "first-last" with an inclusive last byte: "100-199" gives rangeStart 100
        // and rangeLength 100. "100" alone or "100-" leaves the length at -1. A value such as
        // "-199" makes parseLong throw NumberFormatException out of parse.
        String range = parser.getAttributeValue(null, "mediaRange");
        if (range != null) {
            String[] parts = range.split("-");
            rangeStart = Long.parseLong(parts[0].trim());
            if (parts.length == 2) {
                rangeLength = Long.parseLong(parts[1].trim()) - rangeStart + 1;
            }
        }
        String text = null;
        List<XmlNode> children = new ArrayList<>();
        do {
            parser.next();
            if (AssetConverter.isText(parser)) {
                text = parser.getText();
            } else if (AssetConverter.isStartTag(parser)) {
                children.add(XmlNode.parseNode(parser));
            }
        } while (!AssetConverter.isEndTag(parser, "SegmentURL"));
        return new SegmentUrl(attributes, text, children, baseUrl, media, rangeStart, rangeLength);
    }

    /** The number of listed segments that start before the given time (milliseconds). */
    @Override
    public int getSegmentNumberForTime(long time) {
        // With no usable duration, or a time of zero or less, every listed segment counts, so a
        // call with 0 asks for the whole list.
        if (duration <= 0 || time <= 0) {
            return segmentUrls.size();
        }
        // Example: time 10000 ms, timescale 1000 and duration 4000 give ceil(10 * 1000 / 4000) =
        // ceil(2.5) = 3 segments, starting at 0, 4 and 8 s.
        long count = (long) Math.ceil(time / 1000.0 * timescale / duration);
        // Clamped so a time past the last segment still yields the list length.
        return (int) Math.min(count, segmentUrls.size());
    }

    @Override
    public List<String> getSegmentUrls(long time) {
        List<String> urls = new ArrayList<>();
        int count = getSegmentNumberForTime(time);
        // Indexes the list from 0; no startNumber offset is applied.
        for (int i = 0; i < count; i++) {
            urls.add(segmentUrls.get(i).buildMediaUrl());
        }
        return urls;
    }

    /** The index of the first segment. */
    @Override
    public int getSegmentCount() {
        return 0;
    }

    @Override
    public String getSegmentUrl(int index) {
        // index is a 0-based list position; an index outside the list throws
        // IndexOutOfBoundsException.
        return segmentUrls.get(index).buildMediaUrl();
    }

    @Override
    public SegmentUrl getSegment(int idx) {
        return segmentUrls.get(idx);
    }

    /** The index of the last segment that starts before the given time (milliseconds). */
    @Override
    public int getIndexForTime(long time) {
        // Example: with 3 segments starting before the time this gives 2; with an empty list it
        // gives -1.
        return getSegmentNumberForTime(time) - 1;
    }

    @Override
    public String getMediaTemplate() {
        // With no listed segments, the list's base URL stands in for a template.
        return segmentUrls.isEmpty() ? baseUrl : segmentUrls.get(0).buildMediaUrl();
    }
}
