/*
 * Holds one auto-download playlist built from two database cursors: the playlist row supplies its
 * settings and status, and each item row becomes a PlaylistItem that points back to this playlist.
 * isQualified decides whether one item may be downloaded next. It rejects the item on its own
 * flags, on its stored status, or when an asset with the same name is already known locally; on
 * success it passes the item to the prepare manager with NEXT_ITEM. Equality and hashing use only
 * the playlist name.
 */
package app.playlist;

import android.database.Cursor;
import android.provider.BaseColumns;

import com.briridor.virtuososdk.Common;
import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.client.autodownload.IPlaylistItem;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import app.download.api.playlist.PlaylistEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Playlist implements app.download.api.playlist.Playlist {

    public String playlistName;
    public ArrayList<PlaylistEntry> items;
    public int id;
    public boolean required;
    public boolean keepHistory;
    public boolean searchFromBeginning;
    public int pendingCount;
    public Common.PlaylistStatus status;

    /**
     * pcursor must be non-null, since its count is read first; cursor may be null. If pcursor has
     * no rows, id, the flags and pendingCount stay 0 or false and status stays null.
     */
    public Playlist(String plname, Cursor cursor, Cursor pcursor){
        playlistName = plname;
        items = new ArrayList<PlaylistEntry>();
        if(pcursor.getCount() != 0) {
            // Only a cursor still before its first row is moved; one already on a row is read
            // where it is.
            if (pcursor.isBeforeFirst())
                pcursor.moveToFirst();

            int[] paramsIdx = new int[]{pcursor.getColumnIndex(BaseColumns._ID), pcursor.getColumnIndex("name"), pcursor.getColumnIndex("assetHistory"), pcursor.getColumnIndex("playbackRequired"), pcursor.getColumnIndex("searchFromBeginning"), pcursor.getColumnIndex("pendingCount"), pcursor.getColumnIndex("status")};
            id = pcursor.getInt(paramsIdx[0]);
            // Boolean columns are stored as integers, and only the exact value 1 counts as true,
            // so 2 or -1 read as false.
            required = (pcursor.getInt(paramsIdx[3]) == 1 ? true : false);
            keepHistory = (pcursor.getInt(paramsIdx[2]) == 1 ? true : false);
            searchFromBeginning = (pcursor.getInt(paramsIdx[4]) == 1 ? true : false);
            pendingCount = pcursor.getInt(paramsIdx[5]);
            // The status column holds an enum ordinal, so it must be from 0 to values().length - 1
            // or the array lookup throws.
            status = Common.PlaylistStatus.values()[pcursor.getInt(paramsIdx[6])];
        }
        if(cursor != null) {
            if (cursor.getCount() != 0) {
                int[] idx = PlaylistCache.columnIndices(cursor);

                // moveToFirst rewinds the item cursor, so every row is read wherever the caller
                // left it, each adding one item in cursor order through the shared index array.
                boolean vid = cursor.moveToFirst();
                while (vid) {
                    PlaylistItem item = new PlaylistItem(this, cursor, idx);
                    items.add(item);
                    vid = cursor.moveToNext();
                }
            }
        }
    }

    @Override
    public List<PlaylistEntry> getItems() {
        // Returns the live list, so a caller that changes it changes this playlist's items.
        return items;
    }

    @Override
    public List<IPlaylistItem> getPlaylistItems() {
        // Read-only view over the same list; later changes to items still show through it.
        return Collections.unmodifiableList(items);
    }

    /**
     * Checks run in a fixed order and the first match returns false. Example: an UNINITIALIZED
     * item that is not pending, not downloaded and has no asset under its name passes every check,
     * so it gets NEXT_ITEM and true.
     */
    public boolean isQualified(PlaylistItem item){
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
            CnCLogger.Log.i("Playlist checking if asset: " + item.assetName + " is qualified");
        if (item.pending) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
                CnCLogger.Log.i("Asset is pending. Skipping asset: " + item.assetName);
            return false;
        }
        // If it's been fully downloaded, deleted and playlist does not allow repeat
        if(item.downloaded && item.timestamp > 0 && keepHistory) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
                CnCLogger.Log.i("Asset downloaded, deleted. Playlist does not allow repeated download. Skipping asset: " + item.assetName);
            return false;
        }
        // This group rejects outright; NEXT_ITEM is among these statuses, so an item whose status
        // already reads NEXT_ITEM is not picked again.
        switch (item.status){
            case NOT_FOUND:
            case USER_DELETED:
            case NEXT_ITEM:
            case CREATED:
            case AUTODOWNLOAD_CANCELLED:
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                    switch (item.status) {
                        case NOT_FOUND:
                            CnCLogger.Log.i("Asset is not found. Skipping asset: " + item.assetName);
                            break;
                        case USER_DELETED:
                            CnCLogger.Log.i("Asset was delete by user. Skipping asset: " + item.assetName);
                            break;
                        case NEXT_ITEM:
                            CnCLogger.Log.i("Asset is next item processing. Skipping asset: " + item.assetName);
                            break;
                        case CREATED:
                            CnCLogger.Log.i("Asset already created. Skipping asset: " + item.assetName);
                            break;
                        case AUTODOWNLOAD_CANCELLED:
                            CnCLogger.Log.i("Asset cancelled. Invalid state! Skipping asset: " + item.assetName);
                            break;
                    }
                }
                return false;
            case CREATE_FAILED:
            case CREATE_IN_PROCESS:
            case UNINITIALIZED:
                // Check if current state of this asset says we can proceed with the download.
                // Do this by checking what assets the database actually has locally now.
                // Use the asset ID to see if its been created

                final List<IIdentifier> assets = CommonUtil.getSettings().settingsHolder.G(item.assetName);
                // Any matching asset rejects all three statuses; only the first entry is examined,
                // and it must be an IEngVAsset for the cast.
                if (assets != null && assets.size() > 0){
                    final IEngVAsset asset = (IEngVAsset) assets.get(0);
                    // When getContentState() is 0, the item is marked CREATED, so later calls reject it in the
                    // first status group without a lookup.
                    if(asset.getContentState() == 0) {
                        CommonUtil.getSettings().prepareManager().m(item, Common.PlaylistItemStatus.CREATED);
                    }
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
                        CnCLogger.Log.i("Asset exists on device. Skipping. Skipping asset: " + item.assetName);
                    return false;
                }
                else if (item.status == Common.PlaylistItemStatus.CREATE_FAILED || item.status == Common.PlaylistItemStatus.CREATE_IN_PROCESS) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
                        CnCLogger.Log.i("Asset not qualified. PlaylistItem.item State: " + item.status.name());
                    return false;
                }
                break;
            default:
                break;
        }
        CommonUtil.getSettings().prepareManager().m(item, Common.PlaylistItemStatus.NEXT_ITEM);
        return true;
    }

    @Override
    public boolean equals(final Object o) {
        // Names are compared, so a null name on the other playlist throws.
        if (o instanceof Playlist)
            return ((Playlist)o).playlistName.equals(playlistName);
        else
            return false;
    }

    @Override
    public int hashCode() {
        return playlistName.hashCode();
    }
}
