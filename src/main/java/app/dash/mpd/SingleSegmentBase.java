/*
 * Models a DASH SegmentBase whose whole representation is the single file at baseUrl. parse reads
 * the element's attributes, takes any value it leaves out from the parent SegmentBase, gathers
 * child nodes up to the closing tag, and builds the instance. The segment lookups answer for that
 * one file: segment URLs and the media template are baseUrl, the segment number is 1 and the index
 * is 0.
 */
package app.dash.mpd;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.vending.AssetConverter;

/**
 * A SegmentBase element: the representation is one media file (its BaseURL), optionally with an
 * index range and an initialization range inside it.
 */
public class SingleSegmentBase extends SegmentBase {

    /**
     * The byte offset and length of the index inside the file. The length stays -1 when neither
     * this element nor its parent gives an indexRange.
     */
    public final long indexStart;
    public final long indexLength;
    public String baseUrl;

    public SingleSegmentBase(String attributes, String text, List<XmlNode> children, long timescale, long presentationTimeOffset,
                             Initialization initialization, String baseUrl, long indexStart, long indexLength) {
        // The superclass takes the offset before the timescale, the reverse of this constructor's
        // parameter order.
        super("SegmentBase", attributes, attributes, text, children, presentationTimeOffset, timescale, initialization);
        this.baseUrl = baseUrl;
        this.indexStart = indexStart;
        this.indexLength = indexLength;
    }

    /**
     * Reads a SegmentBase element; the values it leaves out come from the parent's.
     */
    public static SingleSegmentBase parse(XmlPullParser parser, String baseUrl, SingleSegmentBase parent)
            throws XmlPullParserException, IOException {
        String attributes = XmlNode.readAttributes(parser, null);
        long timescale = AssetConverter.readLongAttribute(parser, "timescale", parent != null ? parent.timescale : 1L);
        long offset = AssetConverter.readLongAttribute(parser, "presentationTimeOffset",
                parent != null ? parent.presentationTimeOffset : 0L);
        // Without a parent, the defaults are start 0 and length -1.
        long indexStart = parent != null ? parent.indexStart : 0L;
        long indexLength = parent != null ? parent.indexLength : -1L;
        String range = parser.getAttributeValue(null, "indexRange");
        if (range != null) {
            // The range is inclusive, so "100-299" gives indexStart 100 and indexLength 299 - 100
            // + 1 = 200.
            String[] parts = range.split("-");
            indexStart = Long.parseLong(parts[0].trim());
            indexLength = Long.parseLong(parts[1].trim()) - indexStart + 1;
        }
        // The parent's initialization is kept unless a child Initialization element replaces it.
        Initialization initialization = parent != null ? parent.initialization : null;
        List<XmlNode> children = new ArrayList<>();
        String text = null;
        do {
            // The parser advances before each check, so the opening SegmentBase tag is not read
            // again. The loop stops at its end tag, and text keeps only the last text event.
            parser.next();
            if (AssetConverter.isStartTagNamed(parser, "Initialization")) {
                initialization = Initialization.parse(parser, baseUrl);
                children.add(initialization);
            } else if (AssetConverter.isText(parser)) {
                text = parser.getText();
            } else if (AssetConverter.isStartTag(parser)) {
                // Other child elements are kept as generic nodes.
                children.add(XmlNode.parseNode(parser));
            }
        } while (!AssetConverter.isEndTag(parser, "SegmentBase"));
        return new SingleSegmentBase(attributes, text, children, timescale, offset, initialization, baseUrl, indexStart, indexLength);
    }

    @Override
    public int getSegmentNumberForTime(long time) {
        return 1;
    }

    @Override
    public List<String> getSegmentUrls(long time) {
        return Collections.singletonList(baseUrl);
    }

    @Override
    public int getSegmentCount() {
        return 0;
    }

    @Override
    public String getSegmentUrl(int index) {
        return baseUrl;
    }

    @Override
    public int getIndexForTime(long time) {
        return 0;
    }

    @Override
    public String getMediaTemplate() {
        return baseUrl;
    }

    @Override
    public String getInitializationUrl() {
        if (initialization != null && initialization.sourceUrl == null) {
            // an initialization range inside the media file itself
            return null;
        }
        return super.getInitializationUrl();
    }
}
