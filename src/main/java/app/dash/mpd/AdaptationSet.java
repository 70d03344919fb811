/*
 * Represents one adaptation set: its descriptive attributes, its representations and an optional
 * shared segment base. trackTypeOf turns a MIME type into the integer code stored in contentType.
 * toXml writes the segment base and then each representation, and resolveBaseUrls and setBaseUrl
 * keep the set's own baseUrl in step with the node tree. Track selection in MediaPresentation
 * changes the representations list and the selectedIndex, width and height fields in place.
 */
package app.dash.mpd;

import android.text.TextUtils;

import app.vending.AssetConverter;

import com.briridor.virtuososdk.client.MimeTypeSettings;

import java.util.List;

public class AdaptationSet extends XmlNode {

    public final int contentType;

    /**
     * Held by reference and narrowed in place by MediaPresentation.selectTracks through retainAll,
     * so the list passed in must support removal.
     */
    public final List<Representation2> representations;

    public final String language;

    public final String mimeType;

    public final String codecs;

    public final String roleValue;

    public final SegmentBase segmentBase;

    public String baseUrl;

    /**
     * Holds the bandwidth of the representation chosen by selectTracks, not a list position, and
     * stays 0 until then.
     */
    public int selectedIndex;

    /**
     * Overwritten with the chosen representation's size only when both of its dimensions are
     * positive.
     */
    public int width;

    public int height;

    public AdaptationSet(String data, String xmlString, String baseUrl, int contentType, String language, String mimeType,
                  String contentMimeType, String codecs, String roleValue, int width, int height, List<XmlNode> children,
                  List<Representation2> representations, SegmentBase segmentBase) {
        super("AdaptationSet", data, data, xmlString, children);
        this.contentType = contentType;
        this.baseUrl = baseUrl;
        this.representations = representations;
        this.language = language;
        this.mimeType = mimeType;
        this.codecs = codecs;
        this.roleValue = roleValue;
        this.width = width;
        this.height = height;
        this.segmentBase = segmentBase;
        this.childNode = segmentBase;
    }

    /** The set's own segment information, as the node whose base URL follows the set's. */
    public final XmlNode childNode;

    /**
     * Checks run in the order audio, video, then text-like, so a MIME type that matches more than
     * one check gets the first code; "audio/mp4" gives 3 and "video/mp4" gives 2. Null or empty
     * input, or no match, gives -1.
     */
    public static int trackTypeOf(String mimeType, MimeTypeSettings settings) {
        if (TextUtils.isEmpty(mimeType)) return -1;

        int ret = -1;
        if (mimeType.startsWith("audio") || settings.matchesSegment(8, 3, mimeType, null)) {
            ret = 3;
        } else if (mimeType.startsWith("video") || settings.matchesSegment(8, 2, mimeType, null)) {
            ret = 2;
        } else if (AssetConverter.isTextType(mimeType, null) || settings.matchesSegment(8, 4, mimeType, null) ||
                settings.matchesSegment(8, 5, mimeType, null)) {
            ret = 5;
        }

        return ret;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality compares only codecs, roleValue, baseUrl, language and mimeType, each
        // null-safely; representations, contentType and sizes are ignored. Because baseUrl is
        // mutable, the result can change after resolveBaseUrls or setBaseUrl.
        boolean same;
        if (obj != null && obj instanceof AdaptationSet) {
            AdaptationSet other = (AdaptationSet) obj;
            same = sameString(this.codecs, other.codecs)
                    && sameString(this.roleValue, other.roleValue)
                    && sameString(this.baseUrl, other.baseUrl)
                    && sameString(this.language, other.language)
                    && sameString(this.mimeType, other.mimeType);
        } else {
            same = false;
        }

        return same;
    }

    @Override
    public String toXml(int tabCount) {
        StringBuffer xmlString = new StringBuffer();

        // The set's own segment base is written ahead of every representation.
        if (segmentBase != null)
            xmlString.append(segmentBase.buildXml(tabCount, false, null));

        for (Representation2 r : representations) {
            // A representation sharing this set's segment base does not repeat it
            if (segmentBase != null && r.segmentBase != null && segmentBase.equals(r.segmentBase))
                r.omitSegmentBase = true;
            // The flag set above is never cleared here, so it stays set on that representation for
            // every later serialization.
            xmlString.append(r.buildXml(tabCount, false, null));
        }

        return xmlString.toString();
    }

    @Override
    public void resolveBaseUrls(String baseUrl) {
        // The parent's resolution runs first, and a null own baseUrl stays null rather than taking
        // the incoming one.
        super.resolveBaseUrls(baseUrl);
        if (this.baseUrl != null)
            this.baseUrl = resolveUrl(this.baseUrl, baseUrl);
    }

    /**
     * Two nulls count as equal; a null and a non-null string do not.
     */
    public boolean sameString(String str1, String str2) {
        return (str1 == null) ? str2 == null : str1.equals(str2);
    }

    @Override
    public void setBaseUrl(String url) {
        super.setBaseUrl(url);
        this.baseUrl = url;
    }
}
