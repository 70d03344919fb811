package app.dash.mpd;

import android.text.TextUtils;

import java.util.List;

import app.vending.AssetConverter;

public class SegmentUrl extends XmlNode {
    public String baseUrl;
    public String media;
    public final long rangeStart;
    public final long rangeLength;

    public SegmentUrl(String attributes, String value, List<XmlNode> children, String baseUrl, String media,
               long rangeStart, long rangeLength) {
        // value is passed on as the node text.
        super("SegmentURL", attributes, attributes, value, children);
        this.baseUrl = baseUrl;
        this.media = media;
        this.rangeStart = rangeStart;
        this.rangeLength = rangeLength;
    }

    @Override
    public String getAttributeString() {
        StringBuffer sb = new StringBuffer();
        if(!TextUtils.isEmpty(media))
        {
            sb.append(" media=\"");
            sb.append(TextUtils.htmlEncode(media));
            sb.append("\" ");
        }
        // The range is inclusive: start 100 with length 50 is written as 100-149, and an
        // open-ended one as 100-. It is written when either value is positive.
        if(rangeStart > 0 || rangeLength > 0)
        {
            sb.append(" mediaRange=\"");
            sb.append(rangeStart);
            sb.append("-");
            if(rangeLength > 0)
                sb.append(rangeStart+rangeLength-1);
            sb.append("\" ");
        }
        return sb.toString();
    }

    /**
     * @return The fully resolved URL for this {@link SegmentUrl}.
     */
    public String buildMediaUrl() {
        // Combines the current baseUrl with media. Both fields may be rewritten after
        // construction, so the result reflects their latest values.
        return AssetConverter.resolve(baseUrl, media);
    }
}
