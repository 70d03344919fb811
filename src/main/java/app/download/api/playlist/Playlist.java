/*
 * A playlist that lists its entries as PlaylistEntry objects.
 */
package app.download.api.playlist;

import com.briridor.virtuososdk.client.autodownload.IPlaylist;

import java.util.List;

public interface Playlist extends IPlaylist {
    List<PlaylistEntry> getItems();
}
