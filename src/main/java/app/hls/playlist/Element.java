package app.hls.playlist;

import java.net.URI;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.hls.playlist.attributes.IframeAttributes;
import app.hls.playlist.attributes.MediaAttributes;
import app.hls.playlist.attributes.VariantAttributes;

/**
 * One element of a parsed HLS playlist: a media segment URI with its duration, title and key, a
 * variant stream, an alternative rendition, an i-frame stream or an init segment (#EXT-X-MAP), or
 * (for the extra tags kept with an element) one tag line with its name and value.
 */
public class Element implements Playlist {
    public final InitSegment mediaInfo;
    public final StreamInfo streamInfo;
    public final KeyInfo key;
    public final Variant iFrameInfo;
    public final float duration;
    public final URI uri;
    public final String title;
    public final long programDateTime;
    /** The text after the tag name, for a tag line. */
    public final String value;
    /** The tag name, for a tag line. */
    public final String name;
    /** The tag lines read since the previous element, in file order. */
    public final List<Playlist> extraTags;

    public Element(InitSegment mediaInfo, StreamInfo streamInfo, KeyInfo key, Variant iFrameInfo, float duration, URI uri,
                   String title, long programDateTime, String value, String name, List<Playlist> extraTags) {
        this.mediaInfo = mediaInfo;
        this.streamInfo = streamInfo;
        this.key = key;
        this.iFrameInfo = iFrameInfo;
        this.duration = duration;
        this.uri = uri;
        this.title = title;
        this.programDateTime = programDateTime;
        this.value = value;
        this.name = name;
        this.extraTags = extraTags;
    }

    @Override
    public List<Playlist> getSegments() {
        return extraTags == null ? Collections.<Playlist>emptyList() : extraTags;
    }

    /** An element with a program date time belongs to a live window. */
    @Override
    public boolean isLive() {
        return programDateTime >= 0;
    }

    @Override
    public InitSegment getInitSegment() {
        return mediaInfo;
    }

    /** Whether this is an i-frame stream entry. */
    @Override
    public boolean isEndList() {
        return iFrameInfo != null;
    }

    @Override
    public boolean isDiscontinuity() {
        for (Playlist tag : getSegments()) {
            if ("#EXT-X-DISCONTINUITY".equals(tag.getTag())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public URI getUri() {
        return uri;
    }

    @Override
    public String getData() {
        return value;
    }

    @Override
    public String getTag() {
        return name;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public KeyInfo getKey() {
        return key;
    }

    @Override
    public Variant getStreamInfo() {
        return iFrameInfo;
    }

    /** Whether this is a variant stream entry. */
    @Override
    public boolean isMedia() {
        return streamInfo != null;
    }

    /** Whether this is an alternative rendition entry. */
    @Override
    public boolean isIFrame() {
        return mediaInfo != null;
    }

    @Override
    public float getDuration() {
        return duration;
    }

    @Override
    public StreamInfo getResolution() {
        return streamInfo;
    }

    @Override
    public Iterator<Playlist> iterator() {
        return getSegments().iterator();
    }

    @Override
    public String toString() {
        return name != null ? name + (value != null ? ":" + value : "") : String.valueOf(uri);
    }

    /** The key of an #EXT-X-KEY line, as the parser builds it. */
    public static class Key extends EncryptionInfo {
        public Key(String method, URI uri, String iv, String keyFormat, String data) {
            super(method, uri, iv, keyFormat, data);
        }
    }

    /** An #EXT-X-STREAM-INF line, as the parser builds it. */
    public static class Stream extends VariantAttributes {
        public Stream(int programId, int bandwidth, String codecs, String subtitles, String audio, String line, String resolution) {
            super(programId, bandwidth, codecs, subtitles, audio, null, resolution, line);
        }
    }

    /** An #EXT-X-MEDIA line, as the parser builds it. */
    public static class Media extends MediaAttributes {
        public Media(String type, String groupId, String name, String autoselect, String isDefault, String language, String uri,
                     String line) {
            super(type, groupId, name, autoselect, isDefault, language, null, null, uri, line);
        }
    }

    /** An #EXT-X-I-FRAME-STREAM-INF line, as the parser builds it. */
    public static class IFrame extends IframeAttributes {
        public IFrame(int bandwidth, int averageBandwidth, String codecs, String closedCaptions, String resolution, String uri,
                      String line) {
            super(bandwidth, averageBandwidth, codecs, closedCaptions, resolution, uri, line);
        }
    }
}
