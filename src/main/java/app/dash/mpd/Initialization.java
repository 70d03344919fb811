/*
 * Models an initialization element. parse reads its sourceURL and byte range and collects its text
 * and child nodes, getAttributeString writes the same attributes back, and resolvedUrl combines
 * the stored base URL with sourceURL. The range is kept as a start and a length rather than as a
 * start and an end.
 */
package app.dash.mpd;

import android.text.TextUtils;

import app.vending.AssetConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Initialization extends XmlNode {

    public final long rangeStart;

    /**
     * Is -1 when the range has no end or no range is given.
     */
    public final long rangeLength;

    public String baseUrl;

    public String sourceUrl;

    public Initialization(String data, String xmlString, List<XmlNode> children, String baseUrl, String sourceUrl, long rangeStart,
                   long rangeLength) {
        super("Initialization", data, data, xmlString, children);
        this.baseUrl = baseUrl;
        this.sourceUrl = sourceUrl;
        this.rangeStart = rangeStart;
        this.rangeLength = rangeLength;
    }

    public static Initialization parse(XmlPullParser parser, String baseUrl) throws XmlPullParserException, IOException {
        String xmlString = readAttributes(parser, "sourceURL");

        String sourceUrl = parser.getAttributeValue(null, "sourceURL");
        String range = parser.getAttributeValue(null, "range");

        long rangeStart = 0;
        long rangeLength = (long) -1;
        if (range != null) {
            // A range "100-199" gives start 100 and length 100. A range "500" or "500-" gives
            // start 500 and length -1, because split drops the trailing empty part. Non-numeric
            // parts throw NumberFormatException.
            String[] rangeParts = range.split("-");
            rangeStart = Long.parseLong(rangeParts[0].trim());

            if (rangeParts.length == 2) {
                rangeLength = Long.parseLong(rangeParts[1].trim()) - rangeStart + 1;
            }
        }

        String data = null;
        ArrayList<XmlNode> children = new ArrayList<>();

        // Reads until the closing Initialization tag. A later text event overwrites an earlier
        // one, and each nested start tag becomes a child node.
        do {
            parser.next();

            if (AssetConverter.isTextEvent(parser)) {
                data = parser.getText();
            } else if (AssetConverter.isStartTag(parser)) {
                children.add(XmlNode.parseNode(parser));
            }
        } while (!AssetConverter.isEndTag(parser, "Initialization"));

        Initialization init = new Initialization(xmlString, data, children, baseUrl, sourceUrl, rangeStart, rangeLength);

        return init;
    }

    @Override
    public String getAttributeString() {
        StringBuffer attrs = new StringBuffer();
        // The source URL is HTML-encoded before it goes inside the quoted attribute.
        if (!TextUtils.isEmpty(this.sourceUrl)) {
            attrs.append(" sourceURL=\"");
            attrs.append(TextUtils.htmlEncode(this.sourceUrl));
            attrs.append("\" ");
        }

        // A range is written only when the start or the length is positive, so a parsed "0" with
        // no end is dropped. Start 100 with length 100 is written back as "100-199", and a
        // non-positive length leaves the end empty.
        if (rangeStart > 0 || rangeLength > 0) {
            attrs.append(" range=\"");
            attrs.append(rangeStart);
            attrs.append("-");
            if (rangeLength > 0) {
                attrs.append(rangeStart + rangeLength - 1);
            }
            attrs.append("\" ");
        }

        return attrs.toString();
    }

    public String resolvedUrl() {
        return AssetConverter.resolve(baseUrl, sourceUrl);
    }
}
