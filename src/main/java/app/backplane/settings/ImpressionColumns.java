/*
 * Lists the column names used as the projection for impression queries.
 */
package app.backplane.settings;

/**
 * Projection columns for impressions.
 */
public final class ImpressionColumns {

    public static String[] columns = new String[]{
        "_id",
        "impType",
        "impId",
        "senttime",
        "url",
    };
}
