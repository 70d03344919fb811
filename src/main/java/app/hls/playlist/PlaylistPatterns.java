package app.hls.playlist;

/**
 * The tag patterns of an HLS playlist, under the name the playlist parser reads them by.
 */
public final class PlaylistPatterns extends HlsPatterns {
    private PlaylistPatterns() {
    }
}
