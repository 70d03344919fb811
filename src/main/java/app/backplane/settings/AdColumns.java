/*
 * Lists the column names used as the projection when querying ad rows; the array is public, static
 * and not final, so any code can replace it or change its entries.
 */
package app.backplane.settings;

/**
 * Projection columns for ads.
 */
public final class AdColumns {

    public static String[] columns = new String[]{
        "_id",
        "adid",
        "assetid",
        "seq",
        "adsystem",
        "modifyTime",
        "refreshTime",
        "title",
        "descript",
        "error",
        "url",
        "timeOffset",
        "breakType",
        "breakId",
        "repeatAfter",
        "sourceId",
        "allowMulti",
        "followRedirects",
        "vmapTracking",
        "startTime",
        "duration",
        "inactive"
    };
}
