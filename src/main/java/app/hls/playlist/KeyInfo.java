/*
 * Declares no methods; Playlist.getKey returns it and getEncryption casts it.
 */
package app.hls.playlist;

public interface KeyInfo {
}
