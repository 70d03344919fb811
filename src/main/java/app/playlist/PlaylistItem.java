/*
 * Maps one playlist-item database row onto fields, reading each column from a fixed position in
 * the index array the owning Playlist passes in, and exposes them through the PlaylistEntry
 * getters.
 */
package app.playlist;

import android.database.Cursor;

import com.briridor.virtuososdk.Common;

import app.download.api.playlist.PlaylistEntry;

import java.util.Date;

public class PlaylistItem implements PlaylistEntry {

    public String assetName;
    public int itemId;
    public boolean pending;
    public boolean downloaded;
    public Long timestamp;
    public Long expiresAt;
    public Playlist playlist;
    public Common.PlaylistItemStatus status;
    public boolean active;

    public PlaylistItem(Playlist pl, Cursor cursor, int[] idx) {
        playlist = pl;
        itemId = cursor.getInt(idx[0]);
        assetName = cursor.getString(idx[2]);
        cursor.getInt(idx[3]);
        timestamp = cursor.getLong(idx[4]);
        pending = (cursor.getInt(idx[5]) == 1 ? true : false);
        downloaded = (cursor.getInt(idx[6]) == 1 ? true : false);
        active = (cursor.getInt(idx[10]) == 1 ? true : false);
        cursor.getLong(idx[8]);
        // The status column is an enum ordinal and must be within the values() range.
        status = Common.PlaylistItemStatus.values()[cursor.getInt(idx[7])];
        expiresAt = cursor.getLong(idx[9]);
    }

    @Override
    public Common.PlaylistItemStatus getStatus() {
        return status;
    }

    @Override
    public Date getDate() {
        // Zero or a negative value means no expiry date and yields null; 1000 would give a Date
        // one second after the epoch.
        return expiresAt > 0 ? new Date(expiresAt) : null;
    }

    @Override
    public boolean isExpired() {
        return active;
    }

    @Override
    public boolean isPlayable() {
        return pending;
    }

    @Override
    public String getAssetId() {
        return assetName;
    }
}
