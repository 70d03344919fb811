/*
 * Reads a Smooth Streaming manifest into Presentation, Track, Representation, Fragment and Tag
 * objects, and toString writes that tree back as XML. parse walks the XML once with a pull parser.
 * The StreamIndex it is inside is kept in a local, so QualityLevel and c elements attach to the
 * last opened track. Any element met while no track is open is written out again as text by
 * readElement and kept as a Tag. Attributes go into insertion-ordered maps, and toString writes
 * them in the order they were read; the typed fields are derived from those maps during parsing.
 */
package app.smooth.manifest;

import com.briridor.virtuososdk.hssmanifest.impl.ParserException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A parsed Smooth Streaming (HSS) manifest: the SmoothStreamingMedia element with its tracks
 * (StreamIndex) and the other elements it carries (tags). toString writes the manifest again.
 */
public class Presentation {
    /** The whole duration, in time scale units. */
    public long targetDuration;
    /**
     * The default applies when TimeScale is absent or empty; parse overwrites it.
     */
    public long timescale = 10000000L;
    public List<Track> tracks = new ArrayList<>();
    public List<Tag> tags = new ArrayList<>();
    /**
     * toString writes only this map. Changing targetDuration or timescale without updating the
     * matching entry here leaves the written XML unchanged.
     */
    public Map<String, String> attributes = new LinkedHashMap<>();

    /** A copy with the same attributes and no tracks or tags. */
    public Presentation copy() {
        Presentation copy = new Presentation();
        copy.targetDuration = targetDuration;
        copy.timescale = timescale;
        // A new map, so edits to the copy's attributes do not reach this presentation.
        copy.attributes = new LinkedHashMap<>(attributes);
        return copy;
    }

    /**
     * Reads a manifest; each track's chunk URL template is resolved against the base URL.
     */
    public static Presentation parse(InputStream in, String baseUrl) throws ParserException, IOException {
        try {
            XmlPullParser xpp = XmlPullParserFactory.newInstance().newPullParser();
            xpp.setInput(in, null);
            int event = xpp.next();
            // Skips text and any other events before the root element.
            while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT) {
                event = xpp.next();
            }
            // An empty document stops at END_DOCUMENT and is rejected here, as is any other root
            // element.
            if (event != XmlPullParser.START_TAG || !"SmoothStreamingMedia".equals(xpp.getName())) {
                throw new ParserException("not a smooth streaming manifest");
            }
            Presentation p = new Presentation();
            readAttributes(xpp, p.attributes);
            p.timescale = parseLong(p.attributes.get("TimeScale"), 10000000L);
            p.targetDuration = parseLong(p.attributes.get("Duration"), 0L);
            Track track = null;
            // This is where the previous chunk of the current track ended; a c element without t
            // starts here. Example: t=0 d=20000000 followed by a c with only d=20000000 gives
            // starts 0 and 20000000.
            long nextStart = 0;
            while ((event = xpp.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String name = xpp.getName();
                    if ("StreamIndex".equals(name)) {
                        track = new Track();
                        readAttributes(xpp, track.attributes);
                        track.mediaType = track.attributes.get("Type");
                        String url = track.attributes.get("Url");
                        // Url is joined to baseUrl with a slash. A track without Url keeps a null
                        // url, and its chunks a null template.
                        track.url = url == null ? null : baseUrl + "/" + url;
                        // Set to -1 when absent; quality levels without their own MaxWidth or
                        // MaxHeight take these values.
                        track.width = (int) parseLong(track.attributes.get("MaxWidth"), -1);
                        track.height = (int) parseLong(track.attributes.get("MaxHeight"), -1);
                        // Reset for each track, so start times do not carry over from the previous
                        // StreamIndex.
                        nextStart = 0;
                        p.tracks.add(track);
                    } else if ("QualityLevel".equals(name) && track != null) {
                        Representation r = new Representation();
                        readAttributes(xpp, r.attributes);
                        // Without Index, the level's position in the track is used, so the third
                        // level gets 2.
                        r.index = (int) parseLong(r.attributes.get("Index"), track.representations.size());
                        r.bandwidth = parseLong(r.attributes.get("Bitrate"), 0);
                        r.width = (int) parseLong(r.attributes.get("MaxWidth"), track.width);
                        r.height = (int) parseLong(r.attributes.get("MaxHeight"), track.height);
                        r.channelCount = (int) parseLong(r.attributes.get("Channels"), 0);
                        track.representations.add(r);
                    } else if ("c".equals(name) && track != null) {
                        long start = parseLong(xpp.getAttributeValue(null, "t"), nextStart);
                        long duration = parseLong(xpp.getAttributeValue(null, "d"), 0);
                        track.fragments.add(new Fragment(start, duration, track.url, track.mediaType));
                        nextStart = start + duration;
                    } else if (track == null) {
                        // readElement leaves the parser on the element's own end tag, so the
                        // loop's next call continues after it.
                        p.tags.add(new Tag(readElement(xpp)));
                    }
                } else if (event == XmlPullParser.END_TAG && "StreamIndex".equals(xpp.getName())) {
                    // Once the track is closed, later elements fall back to the tag branch.
                    track = null;
                }
            }
            return p;
        } catch (XmlPullParserException | NumberFormatException e) {
            // Malformed XML and non-numeric attributes both surface as ParserException;
            // IOException passes through unchanged.
            throw new ParserException(e);
        }
    }

    public static void readAttributes(XmlPullParser xpp, Map<String, String> into) {
        for (int i = 0; i < xpp.getAttributeCount(); i++) {
            into.put(xpp.getAttributeName(i), xpp.getAttributeValue(i));
        }
    }

    public static long parseLong(String value, long fallback) {
        // Null or empty gives the fallback. The value is trimmed only after that check, so a
        // whitespace-only value throws NumberFormatException.
        return value == null || value.isEmpty() ? fallback : Long.parseLong(value.trim());
    }

    /** The element the parser stands on, with everything inside it, as XML text. */
    public static String readElement(XmlPullParser xpp) throws XmlPullParserException, IOException {
        StringBuilder sb = new StringBuilder();
        // depth counts open elements. The loop stops on the end tag that brings it back to 0,
        // without advancing. Example: <A><B>x</B></A> goes 1, 2, text, 1, 0.
        int depth = 0;
        int event = xpp.getEventType();
        do {
            if (event == XmlPullParser.START_TAG) {
                sb.append('<').append(xpp.getName());
                for (int i = 0; i < xpp.getAttributeCount(); i++) {
                    sb.append(' ').append(xpp.getAttributeName(i)).append("=\"").append(escape(xpp.getAttributeValue(i))).append('"');
                }
                // Each start tag gets its own end tag, so an empty <B/> comes out as <B></B>.
                sb.append('>');
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                sb.append("</").append(xpp.getName()).append('>');
                depth--;
            } else if (event == XmlPullParser.TEXT) {
                sb.append(escape(xpp.getText()));
            }
            if (depth > 0) {
                event = xpp.next();
            }
        } while (depth > 0);
        return sb.toString();
    }

    public static String escape(String value) {
        // & is replaced first so the entities added afterwards are not escaped twice; > and ' stay
        // as they are. Example: a<b&"c" becomes a&lt;b&amp;&quot;c&quot;.
        return value == null ? "" : value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<SmoothStreamingMedia");
        for (Map.Entry<String, String> e : attributes.entrySet()) {
            sb.append(' ').append(e.getKey()).append("=\"").append(escape(e.getValue())).append('"');
        }
        sb.append(">\n");
        // Tags are written before all tracks, whatever their order in the source.
        for (Tag tag : tags) {
            sb.append(tag).append('\n');
        }
        for (Track track : tracks) {
            sb.append(track.toXml()).append('\n');
        }
        return sb.append("</SmoothStreamingMedia>\n").toString();
    }
}
