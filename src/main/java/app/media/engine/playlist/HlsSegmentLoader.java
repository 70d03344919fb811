package app.media.engine.playlist;

import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;

/**
 * The HLS side of a manifest parse.
 */
public final class HlsSegmentLoader {

    private HlsSegmentLoader() {
    }

    /**
     * Told once the segments of an HLS playlist are stored.
     */
    public interface ProgressListener extends IEngVSegmentedFile.SegmentCallback {
        void onSegmentsAdded();
    }
}
