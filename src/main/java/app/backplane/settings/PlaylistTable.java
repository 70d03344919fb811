/*
 * Holds the playlist table's column names as a static string array.
 */
package app.backplane.settings;

public final class PlaylistTable {

    public static String[] playlistColumns = {
            "_id",
            "name",
            "assetHistory",
            "playbackRequired",
            "searchFromBeginning",
            "pendingCount",
            "status"
    };
}
