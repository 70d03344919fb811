package com.briridor.virtuososdk.client.autodownload;

/**
 * One auto-download playlist as the client sees it. The engine's playlist
 * (app.download.api.playlist.Playlist) is what stands behind it.
 */
public interface IPlaylist {
    /** The playlist's items, read-only. */
    java.util.List<IPlaylistItem> getPlaylistItems();
}
