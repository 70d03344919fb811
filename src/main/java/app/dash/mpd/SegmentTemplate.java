/*
 * Parses a DASH SegmentTemplate element, taking from a parent template any attribute, template
 * string, initialization or timeline it omits. It builds segment and initialization URLs by
 * filling the templates with expand() and resolving them against baseUrl. Segments are counted
 * from SegmentTimeline entries or from the fixed duration and are numbered from startNumber.
 * getSegmentUrl turns a number back into a 0-based index so timeOf can supply its $Time$ value.
 */
package app.dash.mpd;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.vending.AssetConverter;

/**
 * A SegmentTemplate element: segment URLs are built from the media template ($RepresentationID$,
 * $Number$, $Bandwidth$, $Time$, with an optional printf width such as $Number%05d$), either for
 * a fixed segment duration or for the entries of a SegmentTimeline. The representation's id and
 * bandwidth are set on presentationUrl and segmentStartIndex before URLs are built.
 */
public class SegmentTemplate extends SegmentTimelineBase {

    public final String initializationTemplate;
    public String baseUrl;

    public SegmentTemplate(String attributes, String text, List<XmlNode> children, long presentationTimeOffset, long timescale,
                           Initialization initialization, int startNumber, long duration, List<SegmentTimelineEntry> timeline,
                           String mediaTemplate, String initializationTemplate, String baseUrl) {
        super("SegmentTemplate", attributes, attributes, text, children, presentationTimeOffset, timescale, initialization,
                startNumber, duration, timeline, mediaTemplate);
        this.initializationTemplate = initializationTemplate;
        this.baseUrl = baseUrl;
    }

    /**
     * Reads a SegmentTemplate element; the values it leaves out come from the parent's.
     */
    public static SegmentTemplate parse(XmlPullParser parser, String baseUrl, SegmentTemplate parent)
            throws XmlPullParserException, IOException {
        // Read while the parser is still on the start tag, before the loop advances it.
        String attributes = XmlNode.readAttributes(parser, null);
        long timescale = AssetConverter.readLongAttribute(parser, "timescale", parent != null ? parent.timescale : 1L);
        long offset = AssetConverter.readLongAttribute(parser, "presentationTimeOffset",
                parent != null ? parent.presentationTimeOffset : 0L);
        long duration = AssetConverter.readLongAttribute(parser, "duration", parent != null ? parent.duration : -1L);
        int startNumber = AssetConverter.readIntAttribute(parser, "startNumber", parent != null ? parent.startNumber : 1);
        String media = parser.getAttributeValue(null, "media");
        // media and initialization fall back to the parent's strings only when the attribute is
        // absent; an empty attribute is kept as given.
        if (media == null && parent != null) {
            media = parent.mediaTemplate;
        }
        String init = parser.getAttributeValue(null, "initialization");
        if (init == null && parent != null) {
            init = parent.initializationTemplate;
        }
        Initialization initialization = parent != null ? parent.initialization : null;
        List<SegmentTimelineEntry> timeline = parent != null ? parent.timeline : null;
        List<XmlNode> children = new ArrayList<>();
        String text = null;
        // Consumes events up to the end tag named SegmentTemplate; unknown child elements are kept
        // in children.
        do {
            parser.next();
            if (AssetConverter.isStartTagNamed(parser, "Initialization")) {
                initialization = Initialization.parse(parser, baseUrl);
                children.add(initialization);
            } else if (AssetConverter.isStartTagNamed(parser, "SegmentTimeline")) {
                // A child SegmentTimeline replaces any inherited timeline entirely.
                timeline = parseTimeline(parser, children);
            } else if (AssetConverter.isText(parser)) {
                text = parser.getText();
            } else if (AssetConverter.isStartTag(parser)) {
                children.add(XmlNode.parseNode(parser));
            }
        } while (!AssetConverter.isEndTag(parser, "SegmentTemplate"));
        return new SegmentTemplate(attributes, text, children, offset, timescale, initialization, startNumber, duration,
                timeline, media, init, baseUrl);
    }

    /**
     * Fills a template: $RepresentationID$, $Number$, $Bandwidth$ and $Time$ (each with an
     * optional %0Nd width) and $$.
     */
    public static String expand(String template, String representationId, long number, long bandwidth, long time) {
        if (template == null) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        int i = 0;
        // Scans for pairs of '$': text before each pair is copied as is, and the identifier
        // between the two signs chooses the value.
        while (i < template.length()) {
            int start = template.indexOf('$', i);
            if (start < 0) {
                out.append(template, i, template.length());
                break;
            }
            out.append(template, i, start);
            int end = template.indexOf('$', start + 1);
            // A lone '$' with no closing one is copied as it stands, together with the rest of the
            // template.
            if (end < 0) {
                out.append(template, start, template.length());
                break;
            }
            String id = template.substring(start + 1, end);
            String format = "%d";
            // A '%' splits the identifier from its format, so "Number%05d" formats number 42 as
            // "00042".
            int pct = id.indexOf('%');
            if (pct >= 0) {
                format = id.substring(pct);
                id = id.substring(0, pct);
            }
            // "$$" gives an empty identifier and writes a single '$'.
            if (id.isEmpty()) {
                out.append('$');
            } else if ("RepresentationID".equals(id)) {
                out.append(representationId);
            } else if ("Number".equals(id)) {
                // Locale.US keeps the digits ASCII whatever the device locale is.
                out.append(String.format(java.util.Locale.US, format, number));
            } else if ("Bandwidth".equals(id)) {
                out.append(String.format(java.util.Locale.US, format, bandwidth));
            } else if ("Time".equals(id)) {
                out.append(String.format(java.util.Locale.US, format, time));
            } else {
                // An unknown identifier such as $Foo$ is copied through with both '$' signs.
                out.append(template, start, end + 1);
            }
            i = end + 1;
        }
        return out.toString();
    }

    /** The number of segments that start before the given time (milliseconds). */
    @Override
    public int getSegmentNumberForTime(long time) {
        // With a timeline, each entry counts until the first whose start, less the offset and
        // converted to ms, reaches the given time; a time of 0 or less counts every entry.
        if (timeline != null && !timeline.isEmpty()) {
            int count = 0;
            for (SegmentTimelineEntry entry : timeline) {
                // Example: timescale 90000, offset 0, and entries at 0, 180000 and 360000 sit at
                // 0, 2000 and 4000 ms, so time 3000 counts the first two.
                if (time > 0 && (entry.startTime - presentationTimeOffset) * 1000 / timescale >= time) {
                    break;
                }
                count++;
            }
            return count;
        }
        // Without a timeline or a positive duration, a single segment is reported.
        if (duration <= 0) {
            return 1;
        }
        // Example: time 9000 ms, timescale 1 and duration 4 give ceil(2.25) = 3; a time of 0 gives
        // 0 here, unlike the timeline branch.
        return (int) Math.ceil(time / 1000.0 * timescale / duration);
    }

    /**
     * Gives the $Time$ value in timescale units for a 0-based index: the entry's start from the
     * timeline (0 past its end), or the offset plus index times duration, with a non-positive
     * duration counting as 0. For example, offset 1000, duration 4000 and index 2 give 9000.
     */
    public long timeOf(int index) {
        if (timeline != null && !timeline.isEmpty()) {
            return index < timeline.size() ? timeline.get(index).startTime : 0L;
        }
        return presentationTimeOffset + index * Math.max(duration, 0L);
    }

    @Override
    public List<String> getSegmentUrls(long time) {
        List<String> urls = new ArrayList<>();
        int count = getSegmentNumberForTime(time);
        for (int i = 0; i < count; i++) {
            // Numbers run from startNumber, so startNumber 1 and a count of 3 give URLs for
            // numbers 1, 2 and 3.
            urls.add(getSegmentUrl(startNumber + i));
        }
        return urls;
    }

    /** The number of the first segment. */
    @Override
    public int getSegmentCount() {
        return startNumber;
    }

    /** The URL of the segment with the given number. */
    @Override
    public String getSegmentUrl(int number) {
        // number fills $Number$, while number minus startNumber is the index timeOf needs;
        // presentationUrl and segmentStartIndex fill $RepresentationID$ and $Bandwidth$.
        String url = expand(mediaTemplate, presentationUrl, number, segmentStartIndex, timeOf(number - startNumber));
        return AssetConverter.resolve(baseUrl, url);
    }

    /** The number of the last segment that starts before the given time (milliseconds). */
    @Override
    public int getIndexForTime(long time) {
        // Example: startNumber 5 with 3 segments before the time gives 7.
        return startNumber + getSegmentNumberForTime(time) - 1;
    }

    @Override
    public String getInitializationUrl() {
        // The initialization template is filled with the start number and time 0; without one, the
        // superclass's URL is used.
        if (initializationTemplate != null) {
            return AssetConverter.resolve(baseUrl, expand(initializationTemplate, presentationUrl, startNumber, segmentStartIndex, 0L));
        }
        return super.getInitializationUrl();
    }
}
