/*
 * Declares no methods; Playlist.getInitSegment returns this type.
 */
package app.hls.playlist;

public interface InitSegment {
}
