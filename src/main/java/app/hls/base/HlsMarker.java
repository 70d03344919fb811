package app.hls.base;

/**
 * Marker interface for HLS modules.
 */
public interface HlsMarker {
}
