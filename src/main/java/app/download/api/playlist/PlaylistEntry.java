/*
 * Adds short-named defaults to a playlist item: a, b, c, o and u return getStatus, getDate,
 * isPlayable, isExpired and getAssetId respectively.
 */
package app.download.api.playlist;

import com.briridor.virtuososdk.client.autodownload.IPlaylistItem;

public interface PlaylistEntry extends IPlaylistItem {
    // The names the playlist cache calls these members by.
    default com.briridor.virtuososdk.Common.PlaylistItemStatus a() { return getStatus(); }
    default java.util.Date b() { return getDate(); }
    default boolean c() { return isPlayable(); }
    default boolean o() { return isExpired(); }
    default String u() { return getAssetId(); }
}
