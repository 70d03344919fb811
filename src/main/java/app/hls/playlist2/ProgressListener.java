package app.hls.playlist2;

import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;

/**
 * The Smooth Streaming side of a manifest parse.
 */
public final class ProgressListener {

    private ProgressListener() {
    }

    /**
     * Told once the first chunks of a Smooth Streaming asset are stored.
     */
    public interface Callback extends IEngVSegmentedFile.SegmentCallback {
        void onFragmentsAdded();
    }
}
