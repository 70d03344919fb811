/*
 * Marker type with no members, for an entry's stream information.
 */
package app.hls.playlist;

public interface StreamInfo {
}
