/*
 * Represents one period: its start and duration, its own base URL, an optional segment base and
 * its adaptation sets, which toXml writes after the segment base.
 */
package app.dash.mpd;

import java.util.List;

public class Period extends XmlNode {

    public final long startTime;

    /**
     * Kept by reference. MediaPresentation.selectTracks clears and refills it, so the list passed
     * in must be mutable.
     */
    public final List<AdaptationSet> adaptationSets;

    public final SegmentBase segmentBase;

    public long durationSeconds;

    public String baseUrl;

    public Period(String data, String xmlString, String baseUrl, long startTime, long durationSeconds, List<XmlNode> children,
           List<AdaptationSet> adaptationSets, SegmentBase segmentBase) {
        super("Period", data, data, xmlString, children);
        this.baseUrl = baseUrl;
        this.adaptationSets = adaptationSets;
        this.segmentBase = segmentBase;
        this.startTime = startTime;
        this.durationSeconds = durationSeconds;
    }

    @Override
    public String toXml(int tabCount) {
        StringBuffer xmlString = new StringBuffer();

        if (segmentBase != null)
            xmlString.append(segmentBase.buildXml(tabCount, false, null));

        for (AdaptationSet a : adaptationSets)
            xmlString.append(a.buildXml(tabCount, false, null));

        return xmlString.toString();
    }

    @Override
    public void resolveBaseUrls(String baseUrl) {
        // The parent's resolution runs first, and a null own baseUrl stays null.
        super.resolveBaseUrls(baseUrl);
        if (this.baseUrl != null)
            this.baseUrl = resolveUrl(this.baseUrl, baseUrl);
    }

    public long getDurationMillis() {
        return durationSeconds;
    }

    @Override
    public void setBaseUrl(String url) {
        // Updates both the superclass value and this object's baseUrl.
        super.setBaseUrl(url);
        this.baseUrl = url;
    }
}
