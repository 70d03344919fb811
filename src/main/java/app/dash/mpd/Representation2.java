/*
 * Represents a single representation with its bandwidth, size, codecs, roles and optional segment
 * base. Its equals decides which entries survive retainAll during track selection. toXml writes
 * the segment base unless the enclosing set has marked it as shared.
 */
package app.dash.mpd;

import java.util.List;

public class Representation2 extends XmlNode {

    public final int bandwidth;

    public final int width;

    public final int height;

    public final String tag;

    public final String roles;

    public final String mimeType;

    public final String codecs;

    public final SegmentBase segmentBase;

    public String baseUrl;

    /**
     * Set to true by AdaptationSet.toXml when the set's segment base equals this one; nothing here
     * clears it.
     */
    public boolean omitSegmentBase = false;

    public Representation2(String data, String xmlString, String baseUrl, String mimeType, String codecs, int bandwidth, int width, int height,
                    List<XmlNode> children, SegmentBase segmentBase, String tag, String roles) {
        super("Representation", data, data, xmlString, children);
        this.baseUrl = baseUrl;
        this.mimeType = mimeType;
        this.codecs = codecs;
        this.bandwidth = bandwidth;
        this.width = width;
        this.height = height;
        this.segmentBase = segmentBase;
        this.tag = tag;
        this.roles = roles;
    }

    @Override
    public boolean equals(Object obj) {
        boolean same = false;
        if (obj instanceof Representation2) {
            Representation2 other = (Representation2) obj;

            // Bandwidth must always match, while tag, baseUrl, mimeType, codecs and roles are
            // compared only when they are non-null on this side. So a.equals(b) can differ from
            // b.equals(a): a null tag here matches any tag there. Width, height and segment base
            // are not compared.
            same = this.bandwidth == other.bandwidth;

            if (this.tag != null)
                same &= this.tag.equals(other.tag);

            if (this.baseUrl != null)
                same &= this.baseUrl.equals(other.baseUrl);

            if (this.mimeType != null)
                same &= this.mimeType.equals(other.mimeType);

            if (this.codecs != null)
                same &= this.codecs.equals(other.codecs);

            if (this.roles != null)
                same &= this.roles.equals(other.roles);
        }

        return same;
    }

    @Override
    public String toXml(int tabCount) {
        StringBuffer xmlString = new StringBuffer();

        if (segmentBase != null && !omitSegmentBase)
            xmlString.append(segmentBase.buildXml(tabCount, false, null));

        return xmlString.toString();
    }

    @Override
    public void resolveBaseUrls(String baseUrl) {
        super.resolveBaseUrls(baseUrl);
        if (this.baseUrl != null)
            this.baseUrl = resolveUrl(this.baseUrl, baseUrl);
        // The segment base is resolved against the incoming base URL, not against this
        // representation's own baseUrl.
        if (segmentBase != null)
            segmentBase.resolveBaseUrls(baseUrl);
    }

    @Override
    public void setBaseUrl(String url) {
        super.setBaseUrl(url);
        this.baseUrl = url;
    }
}
