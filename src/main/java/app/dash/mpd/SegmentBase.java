/*
 * Abstract base for segment information, holding timing values and an optional initialization
 * element. toXml writes only the initialization, and getInitializationUrl resolves its source URL.
 * Subclasses supply segment counting, lookup by time and URL building.
 */
package app.dash.mpd;

import android.text.TextUtils;

import java.util.List;

public abstract class SegmentBase extends XmlNode {

    public final long presentationTimeOffset;

    public final Initialization initialization;

    public final long timescale;

    public String presentationUrl;

    public int segmentStartIndex;

    public SegmentBase(String tagName, String tag, String xmlString, String data, List<XmlNode> children, long presentationTimeOffset,
                long timescale, Initialization initialization) {
        super(tagName, tag, xmlString, data, children);
        this.presentationTimeOffset = presentationTimeOffset;
        this.timescale = timescale;
        this.initialization = initialization;
    }

    @Override
    public String toXml(int tabCount) {
        StringBuffer xmlString = new StringBuffer();
        if (initialization != null)
            xmlString.append(initialization.buildXml(tabCount, false, null));

        return xmlString.toString();
    }

    public String getInitializationUrl() {
        // Returns null when there is no initialization or when its source URL is null or empty.
        if (initialization == null || TextUtils.isEmpty(initialization.sourceUrl)) {
            return null;
        } else return initialization.resolvedUrl();
    }

    public abstract int getSegmentNumberForTime(long time);

    public abstract List<String> getSegmentUrls(long time);

    public abstract int getSegmentCount();

    public abstract String getSegmentUrl(int index);

    /**
     * By default there are no segment objects; subclasses may override this.
     */
    public SegmentUrl getSegment(int idx) {
        return null;
    }

    public abstract int getIndexForTime(long time);

    public abstract String getMediaTemplate();
}
