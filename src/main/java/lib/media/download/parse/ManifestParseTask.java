package lib.media.download.parse;

import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;

/**
 * The DASH side of a manifest parse.
 */
public final class ManifestParseTask {

    private ManifestParseTask() {
    }

    /**
     * Told once enough segments of a DASH asset are stored for its download to start.
     */
    public interface SegmentCallback2 extends IEngVSegmentedFile.SegmentCallback {
        void notifyThreshold();
    }
}
