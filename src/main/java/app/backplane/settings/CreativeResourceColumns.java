/*
 * Lists the column names used as the projection when querying creative resource rows, kept in one
 * public static array.
 */
package app.backplane.settings;

/**
 * Projection columns for creative resources.
 */
public final class CreativeResourceColumns {

    public static String[] columns = new String[]{
            "_id",
            "adid",
            "url",
            "name",
            "type",
            "videoOffset",
            "creativeid"

    };

}
