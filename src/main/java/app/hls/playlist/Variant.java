/*
 * Declares no methods; Playlist.getStreamInfo returns this type.
 */
package app.hls.playlist;

public interface Variant {
}
