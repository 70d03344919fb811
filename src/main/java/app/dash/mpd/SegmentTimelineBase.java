/*
 * Adds a segment timeline and a media template to the segment base. parseTimeline expands the
 * timeline's S elements into one entry per segment start time and records the raw elements as a
 * child node of the caller. resolveBaseUrls resolves the media template after the inherited
 * resolution.
 */
package app.dash.mpd;

import app.vending.AssetConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class SegmentTimelineBase extends SegmentBase {

    public final long duration;

    public final int startNumber;

    public final List<SegmentTimelineEntry> timeline;

    public String mediaTemplate;

    public SegmentTimelineBase(String tagName, String data, String xmlString, String tag, List<XmlNode> children, long presentationTimeOffset, long timescale, Initialization initialization, int startNumber, long duration, List<SegmentTimelineEntry> timeline, String mediaTemplate) {
        super(tagName, data, xmlString, tag, children, presentationTimeOffset, timescale, initialization);
        this.startNumber = startNumber;
        this.duration = duration;
        this.timeline = timeline;
        this.mediaTemplate = mediaTemplate;
    }

    /**
     * Expects the parser on the SegmentTimeline start tag and reads until its end tag. As a side
     * effect it appends one rebuilt SegmentTimeline node to parentChildList. An S without t
     * continues from where the previous one ended: t=0, d=10, r=2 yields starts 0, 10 and 20, and
     * a following S without t starts at 30. A missing d counts as -1 when advancing.
     */
    public static List<SegmentTimelineEntry> parseTimeline(XmlPullParser parser, List<XmlNode> parentChildList) throws XmlPullParserException, IOException {
        String xmlString;

        String tagName = parser.getName();
        xmlString = readAttributes(parser, null);

        XmlNode segmentTemplate;
        ArrayList<XmlNode> children = new ArrayList<>();

        long duration;
        ArrayList<SegmentTimelineEntry> segments = new ArrayList<>();

        int repeatCount;
        String entryAttributes;

        long startTime = 0;
        do {
            parser.next();
            if (AssetConverter.isStartTagNamed(parser, "S")) {
                startTime = AssetConverter.readLongAttribute(parser, "t", startTime);
                duration = AssetConverter.readLongAttribute(parser, "d", -1);
                repeatCount = AssetConverter.readIntAttribute(parser, "r", 0);

                // "r" counts the repeats after the first segment
                repeatCount++;
                entryAttributes = readAttributes(parser, null);
                segmentTemplate = new XmlNode("S", entryAttributes, entryAttributes, null, null);
                children.add(segmentTemplate);

                // After the increment, r=-1 gives a count of 0, so that S adds no entries while
                // its node is still recorded.
                for (int repeat = 0; repeat < repeatCount; repeat++) {
                    SegmentTimelineEntry item = new SegmentTimelineEntry(startTime);
                    segments.add(item);
                    startTime += duration;
                }
            }
        } while (!AssetConverter.isEndTag(parser, "SegmentTimeline"));
        parentChildList.add(new XmlNode(tagName, xmlString, xmlString, null, children));

        return segments;
    }

    @Override
    public void resolveBaseUrls(String baseUrl) {
        super.resolveBaseUrls(baseUrl);

        // Runs after the inherited resolution and always reassigns mediaTemplate from resolveUrl.
        mediaTemplate = resolveUrl(mediaTemplate, baseUrl);
    }

    @Override
    public String getMediaTemplate() {
        return mediaTemplate;
    }
}
