/*
 * Holds the column names used as the projection for asset download queries, reachable both as a
 * final static array and through columns(), which returns that same array rather than a copy.
 */
package app.backplane.settings;

/**
 * Projection columns for asset downloads.
 */
public final class AssetDownloadColumns {


    public final static String[] columns = new String[]{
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


    public static String[] columns() {
        return columns;
    }
}
