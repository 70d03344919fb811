package app.download.api;

import app.engine.core.data.model.SegmentEntry;

/**
 * A stored segment row as the segmented file reads it back for the local proxy (see
 * SegmentEntry, the proxy's name for it).
 */
public class SegmentRecord extends SegmentEntry {

    public SegmentRecord(String filePath, String assetUrl, int rowId, int errorType, double contentLength, String mimeType,
                         String fileSubtype, boolean encFragment, int fastplay, int containsAd) {
        super(filePath, assetUrl, rowId, errorType, contentLength, mimeType, fileSubtype, encFragment, fastplay, containsAd);
    }
}
