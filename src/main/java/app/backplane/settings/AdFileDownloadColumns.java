package app.backplane.settings;

/**
 * Projection of the ad media file rows the downloader reads (the adfiles table).
 */
public final class AdFileDownloadColumns {

    public static final String[] columns = new String[]{
            "_id",
            "assetUrl",
            "expectedSize",
            "contentLength",
            "currentSize",
            "filePath",
            "errorType",
            "creationTime",
            "modifyTime",
            "completeTime",
            "httpStatusCode",
            "errorCount",
            "contentState",
            "pending",
            "metadata",
            "mimeType",
            "clientAuthority"
    };

    private AdFileDownloadColumns() {
    }
}
