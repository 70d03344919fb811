package com.briridor.virtuososdk.client.autodownload;

/**
 * The client's handle on the auto-download playlists. The engine's playlist manager
 * (app.download.api.playlist.PlaylistManager) is what stands behind it.
 */
public interface IPlaylistManager {
    /** Removes every playlist and its items; true when something was removed. */
    boolean clearAllPlaylists();
}
