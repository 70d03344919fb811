/*
 * Collects the fields of one playlist entry while lines are read, turns them into an Element, and
 * is cleared for the next entry; it also converts URI text into a URI.
 */
package app.hls.playlist;

import com.briridor.virtuososdk.hlsm3u8.impl.ParseException;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class ElementBuilder {
    public float duration;
    public String title;
    public URI uri;
    /**
     * -1 means no date-time has been set for the current entry.
     */
    public long programDateTime = -1L;
    public KeyInfo key;
    /**
     * Null until addTag is first called after a build or reset.
     */
    public List<Playlist> extraTags;
    public StreamInfo streamInfo;
    public InitSegment mediaInfo;
    public Variant iFrameInfo;

    public Playlist build() {
        return new Element(this.mediaInfo, this.streamInfo, this.key, this.iFrameInfo, this.duration, this.uri, this.title, this.programDateTime, null, null, this.extraTags);
    }

    /**
     * Each tag element copies the builder's current fields along with its own name and value, so
     * the tags describe the state at the moment they were seen.
     */
    public ElementBuilder addTag(String name, String value) {
        if (this.extraTags == null) {
            this.extraTags = new ArrayList<>(10);
        }
        this.extraTags.add(new Element(this.mediaInfo, this.streamInfo, this.key, this.iFrameInfo, this.duration, this.uri, this.title, this.programDateTime, value, name, null));
        return this;
    }

    public ElementBuilder reset() {
        this.duration = 0.0F;
        this.uri = null;
        this.title = null;
        this.programDateTime = -1L;
        this.extraTags = null;
        this.key = null;
        this.streamInfo = null;
        this.mediaInfo = null;
        this.iFrameInfo = null;
        return this;
    }

    /**
     * A null string makes URI.create throw NullPointerException, which yields null. Text that
     * URI.create rejects is retried once with curly braces percent-encoded, and a second rejection
     * becomes a ParseException at position 0.
     */
    public final URI parseUri(String uriString) throws ParseException {
        try {
            return URI.create(uriString);
        } catch (IllegalArgumentException ex) {
            try {
                // escape curly braces, which URI.create rejects
                uriString = uriString.replaceAll("\\{", "%7B")
                        .replaceAll("\\}", "%7D");
                return URI.create(uriString);
            } catch (IllegalArgumentException e) {
                throw new ParseException(uriString, 0, e);
            }
        } catch (NullPointerException e1) {
            return null;
        }
    }
}
