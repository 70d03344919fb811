package app.engine.core.data.model;

/**
 * What the local proxy keeps of one stored segment row to serve it: where it lies on disk, where
 * it came from, its download status (10 downloaded), size and type. The names follow the order of
 * the provider columns filePath, assetUrl, _id, errorType, contentLength, mimeType, fileSubtype,
 * enc_fragment, fastplay and containsAd.
 */
public class SegmentEntry {
    public String localPath;
    public final String remoteUrl;
    public final int segmentId;
    public final int status;
    public final double expectedSize;
    public final String mimeType;
    /** The subfolder of the file (fileSubtype). */
    public final String folder;
    /** Whether this is an HLS key row (enc_fragment). */
    public final boolean subtype;
    /** The fast-play marker of the row. */
    public final int sequence;
    /** The ad marker of the row (containsAd). */
    public final int fastPlay;
    /** The provider row id of the asset, once known. */
    public int assetDbId = -1;

    public SegmentEntry(String localPath, String remoteUrl, int segmentId, int status, double expectedSize, String mimeType,
                        String folder, boolean subtype, int sequence, int fastPlay) {
        this.localPath = localPath;
        this.remoteUrl = remoteUrl;
        this.segmentId = segmentId;
        this.status = status;
        this.expectedSize = expectedSize;
        this.mimeType = mimeType;
        this.folder = folder;
        this.subtype = subtype;
        this.sequence = sequence;
        this.fastPlay = fastPlay;
    }
}
