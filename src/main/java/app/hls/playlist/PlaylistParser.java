package app.hls.playlist;

import com.briridor.virtuososdk.hlsm3u8.impl.ParseException;
import com.briridor.virtuososdk.hlsm3u8.impl.PlaylistFormat;

import java.net.URI;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Line helpers of the HLS playlist parser (MediaPlaylist.parse2): the header check, tag values,
 * keys and segment URIs.
 */
public class PlaylistParser {
    public final PlaylistFormat format;

    public PlaylistParser(PlaylistFormat format) {
        this.format = format;
    }

    /** An extended playlist must start with #EXTM3U. */
    public void checkHeader(int lineNumber, String line) throws ParseException {
        if (format == PlaylistFormat.M3U8 && !line.startsWith("#EXTM3U")) {
            throw new ParseException(line, lineNumber, "Playlist does not start with #EXTM3U");
        }
    }

    /**
     * Keeps a tag line with the next element: its name, and the text after the colon as value,
     * so that the playlist can be written out again.
     */
    public void recordTag(ElementBuilder builder, String tag, String line) {
        String value = null;
        if (line.length() > tag.length() && line.charAt(tag.length()) == ':') {
            value = line.substring(tag.length() + 1);
        }
        builder.addTag(tag, value);
    }

    public float parseFloatTag(String line, int lineNumber, Pattern pattern, String tag) throws ParseException {
        Matcher matcher = pattern.matcher(line);
        if (!matcher.find() || matcher.groupCount() < 1 || matcher.group(1) == null || matcher.group(1).isEmpty()) {
            throw new ParseException(line, lineNumber, tag + " must specify a number");
        }
        try {
            return Float.parseFloat(matcher.group(1));
        } catch (NumberFormatException e) {
            throw new ParseException(line, lineNumber, e);
        }
    }

    /**
     * The key of an #EXT-X-KEY line, or null for METHOD=NONE. A URI that cannot be read gives a
     * ParseException caused by IllegalArgumentException.
     */
    public KeyInfo parseKey(String line, int lineNumber) throws ParseException {
        Map<String, String> attributes = HttpUtil.parseAttributes(line);
        String method = attributes.get("method");
        if (method == null || method.isEmpty()) {
            throw new ParseException(line, lineNumber, "#EXT-X-KEY must specify METHOD");
        }
        if ("NONE".equals(method.toUpperCase(Locale.US))) {
            return null;
        }
        URI uri = null;
        String uriString = attributes.get("uri");
        if (uriString != null) {
            try {
                uri = URI.create(uriString);
            } catch (IllegalArgumentException e) {
                throw new ParseException(line, lineNumber, e);
            }
        }
        String keyFormat = attributes.get("keyformat");
        return new Element.Key(method, uri, attributes.get("iv"), keyFormat, keyFormat != null ? line : null);
    }

    public URI parseUri(String line, int lineNumber) throws ParseException {
        try {
            return new ElementBuilder().parseUri(line);
        } catch (ParseException e) {
            throw new ParseException(line, lineNumber, e.getCause());
        }
    }
}
