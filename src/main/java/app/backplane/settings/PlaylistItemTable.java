/*
 * Names the playlist item table's columns and holds ready-made WHERE clauses that filter items by
 * their state.
 */
package app.backplane.settings;

import com.briridor.virtuososdk.Common;

public final class PlaylistItemTable {

    public static String[] playlistItemColumns = {
            "_id",
            "queueName",
            "assetId",
            "assetIndex",
            "complete",
            "pending",
            "deleted",
            "expired",
            "itemState",
            "pendingDate",
            "playbackDate"
    };

    public static final class PlaylistItemSelections {
        /**
         * States are matched by enum ordinal, so reordering PlaylistItemStatus changes which
         * stored rows these clauses select.
         */
        public static final String createInProcessSelection = "itemState"
                + "=" + Common.PlaylistItemStatus.CREATE_IN_PROCESS.ordinal();
        public static final String pendingNotCancelledSelection =
                "pending" + "=1 AND "
                        + "itemState" + "!="
                        + Common.PlaylistItemStatus.AUTODOWNLOAD_CANCELLED.ordinal();
        /**
         * The ? must be bound to the asset id through selectionArgs when querying.
         */
        public static final String createdAssetSelection = "assetId"
                + "=? AND "
                + "itemState" + "="
                + Common.PlaylistItemStatus.CREATED.ordinal();
    }
}
