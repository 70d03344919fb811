/*
 * Playlist element that can be iterated as Playlist values and exposes tag data through getters.
 * Its default methods derive raw-element checks from getSegments and encryption checks from
 * getKey.
 */
package app.hls.playlist;

import java.net.URI;
import java.util.List;

public interface Playlist extends Iterable<Playlist> {
    List<Playlist> getSegments();
    boolean isLive();
    InitSegment getInitSegment();
    boolean isEndList();
    boolean isDiscontinuity();
    URI getUri();
    String getData();
    String getTag();
    String getTitle();
    KeyInfo getKey();
    Variant getStreamInfo();
    boolean isMedia();

    boolean isIFrame();

    float getDuration();

    StreamInfo getResolution();

    /** The tag lines kept with this element (what getSegments holds). */
    default List<Playlist> getRawElements() {
        return getSegments();
    }

    default boolean hasRawElements() {
        List<Playlist> raw = getRawElements();
        // A null list and an empty list both count as having no raw elements.
        return raw != null && !raw.isEmpty();
    }

    default boolean isEncrypted() {
        return getKey() != null;
    }

    default EncryptionInfo getEncryption() {
        // A non-null key of any KeyInfo type other than EncryptionInfo throws ClassCastException
        // here.
        return (EncryptionInfo) getKey();
    }
}
