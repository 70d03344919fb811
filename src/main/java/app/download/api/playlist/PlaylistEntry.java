package app.download.api.playlist;

import com.briridor.virtuososdk.client.autodownload.IPlaylistItem;

/**
 * Adds nothing to IPlaylistItem and gives this package its own type for items.
 */
public interface PlaylistEntry extends IPlaylistItem {
}
