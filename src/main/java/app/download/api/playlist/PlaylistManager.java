/*
 * Extends the playlist manager with calls to refresh, sync and cancel, to toggle auto-download and
 * to link a SegmentedAssetManager. It can also react to engine status and add, check, remove or
 * update items given a playlist string and an item id.
 */
package app.download.api.playlist;

import android.content.ContentValues;

import app.download.api.SegmentedAssetManager;

import com.briridor.virtuososdk.Common;
import com.briridor.virtuososdk.client.autodownload.IPlaylistManager;
import com.briridor.virtuososdk.download.VirtuosoEngineStatus;

public interface PlaylistManager extends IPlaylistManager {
    void refresh();
    void setAutoDownload(boolean enabled);
    void sync();
    void cancel();
    void setAssetManager(SegmentedAssetManager manager);
    boolean hasItem(String playlist, long itemId);
    void removeItem(String playlist, long itemId);
    void addItem(String playlist, long itemId, boolean pending);
    void onEngineStatus(VirtuosoEngineStatus status);
    void clearAll();
    boolean setItemStatus(PlaylistEntry item, Common.PlaylistItemStatus status);

    /** setItemStatus, under the name the playlist calls it by. */
    default boolean m(PlaylistEntry item, Common.PlaylistItemStatus status) {
        // Adds no work of its own: the result and any side effects are those of setItemStatus.
        return setItemStatus(item, status);
    }
    boolean updateItem(int id, ContentValues values);
}
