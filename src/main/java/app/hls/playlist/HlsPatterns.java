/*
 * Holds precompiled regular expressions for HLS tag lines and a list of timestamp layouts. Most
 * tag patterns are built from tagRegex, so the rule for spaces around the tag and colon lives in
 * one place. The three attribute-list patterns instead begin with an anchored tag of their own.
 */
package app.hls.playlist;

import java.util.regex.Pattern;

/**
 * Hls Patterns
 */
public class HlsPatterns {
    // Tags
    public static final Pattern extInfPattern = Pattern.compile(tagRegex("#EXTINF")+"\\s*(-1|[0-9\\.]*)\\s*(?:,((.*)))?");
    /**
     * Captures at most nine KEY=value pairs; a value is either quoted, so it may hold commas, or
     * runs to the next comma. Pair one uses groups 1-4 and each later pair five groups, so pair
     * two's key and value are groups 6 and 7, and pair three's are 11 and 12.
     */
    public static final Pattern mediaPattern = Pattern.compile("^#EXT-X-MEDIA\\s*:\\s*([^=]*)[=](([\"][^\"]*[\"])|([^,]+))([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?");
    public static final Pattern streamInfPattern = Pattern.compile("^#EXT-X-STREAM-INF\\s*:\\s*([^=]*)[=](([\"][^\"]*[\"])|([^,]+))([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?");
    /**
     * For METHOD=AES-128,URI="k",KEYFORMAT=x,IV=0x1, group 1 is AES-128, group 3 is k, group 4 is
     * KEYFORMAT=x and group 5 is 0x1.
     */
    public static final Pattern keyPattern = Pattern.compile(tagRegex("#EXT-X-KEY")+"METHOD=([0-9A-Za-z\\-]*)(,URI=\"([^\\\\\"]*[^\"]*)\")?(?:,(?!IV=)((?:(?!,IV=).)*))?(?:,IV=(.*))?");
    public static final Pattern targetDurationPattern = Pattern.compile(tagRegex("#EXT-X-TARGETDURATION")+"([0-9]*)");
    public static final Pattern mediaSequencePattern = Pattern.compile(tagRegex("#EXT-X-MEDIA-SEQUENCE")+"([0-9]*)");
    /**
     * A decimal point is required: 12.5 matches, a bare 12 does not.
     */
    public static final Pattern mediaTimePattern = Pattern.compile(tagRegex("#EXT-X-MEDIA-TIME")+"([0-9]*\\.[0-9]*)");
    public static final Pattern programDateTimePattern = Pattern.compile(tagRegex("#EXT-X-PROGRAM-DATE-TIME")+"(.*)");

    public static final Pattern iFramePattern = Pattern.compile("^#EXT-X-I-FRAME-STREAM-INF\\s*:\\s*([^=]*)[=](([\"][^\"]*[\"])|([^,]+))([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?([\\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?");
    public static final Pattern mapPattern = Pattern.compile(tagRegex("#EXT-X-MAP")+"(URI=\"([^\\\"]*.*)\")?(?:,(.*))?");

    /**
     * Second, millisecond and microsecond layouts, each with a numeric offset, a literal Z or an
     * ISO offset.
     */
    public static final String[] dateFormats = new String[]{"yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ss.SSSSSSXXX"};

    // Builds the leading part of a tag regex: optional whitespace, the tag, and a colon
    public static String tagRegex(String tag) {
        // tagRegex("#EXT-X-MAP") lets " #EXT-X-MAP : URI=..." match.
        return "\\s*" + tag + "\\s*:\\s*";
    }
}
