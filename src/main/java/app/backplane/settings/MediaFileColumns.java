/*
 * Lists the column names used as the projection when querying media file rows, kept in one public
 * static array.
 */
package app.backplane.settings;

/**
 * Projection columns for media files.
 */
public final class MediaFileColumns {

    public static String[] columns = new String[]{
        "_id",
        "adid",
        "creativeid",
        "seq",
        "skip",
        "mediaid",
        "duration",
        "duration_sec",
        "mfid",
        "delivery",
        "type",
        "width",
        "height",
        "scalable"
    };
}
