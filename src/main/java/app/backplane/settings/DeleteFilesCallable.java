/*
 * Deletes rows from the file table, with the scope chosen by matching the uri: rows matching the
 * caller's selection, one row picked by a uuid or _id path segment and combined with that
 * selection, or every file. The full deletions (matches 20 and 40) first read the affected files
 * and refresh or remove their assets. They also queue downloadEnd and downloadRemoved rows and
 * schedule the matching requests, then mark every file and empty the fragment and file tables.
 * Match 40 skips the download reporting and asset removal, and also empties playlistControl and
 * assetQueue. The writable database is opened at the start and closed through the helper in the
 * outer finally, on success or failure.
 */
package app.backplane.settings;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.briridor.virtuososdk.backplane.ScheduledRequestWorker;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Deletes file rows matching the given uri. When every file is deleted, the affected assets are
 * refreshed and removed downloads are recorded first.
 */
public class DeleteFilesCallable implements Callable<Object>{

	public final AssetDatabase store;
	public final Uri uri;
	public final String selection;
	public final String[] selectionArgs;
	
	public DeleteFilesCallable(AssetDatabase store, Uri uri, String selection, String[] selectionArgs){
		this.store = store;
		this.uri = uri;
		this.selection = selection;
		this.selectionArgs = selectionArgs;
	}
	@Override
	public Object call() throws Exception {
		SQLiteDatabase db = store.databaseHelper.getWriteableDatabase();
		int ret = 0;
		try
		{
			String id = "";
			String tableName = "file";
			Cursor c = null;
			Cursor q = null;
			Cursor d = null;
			String sel = selection;
			String[] selArgs = selectionArgs;
			// Columns read from pending files that have an error recorded
			String[] projection = { "assetId", "uuid", "currentSize", "downloadPermissionCode"};
			// Only codes 1, 2, 4, 20 and 40 are handled; any other match falls to the default case
			// and throws.
			int match = AssetDatabase.uriMatcher.match(uri);
			switch (match) {
			
			case 1:
				ret = db.delete(tableName, sel, selArgs);
				break;
				
			case 2:
				// This is by uuid
				List<String> pathSeg = uri.getPathSegments();
				// The uuid is the third path segment, so a uri with fewer than three segments
				// makes get throw.
				id = pathSeg.get(2);
				if(null != selArgs){
					// The id is put first because it binds the first placeholder in "uuid=? AND
					// (sel)"; caller args {"a"} become {id, "a"}.
					String[] newSelectionArgs  = new String[selArgs.length + 1];
					newSelectionArgs[0] = id;
					int i = 0;
					int j = 1;
					while(i < selArgs.length){
						newSelectionArgs[j++] = selArgs[i++];
					}
					selArgs = newSelectionArgs;		
				}
				else{
					selArgs = new String[]{id};
				}
				// The caller's selection is wrapped in parentheses so that an OR inside it cannot
				// widen the delete beyond the uuid.
				sel = "uuid=?" + (!TextUtils.isEmpty(sel) ? " AND (" + sel + ')' : "");
				ret = db.delete(tableName, sel, selArgs);
				break;
				
			case 4:
				// This is by id
				List<String> lastPathSeg = uri.getPathSegments();
				// Here the id is the second path segment, bound the same way to the leading _id
				// placeholder.
				id = lastPathSeg.get(1);
				if(null != selArgs){
					String[] newSelectionArgs  = new String[selArgs.length + 1];
					newSelectionArgs[0] = id;
					int i = 0;
					int j = 1;
					while(i < selArgs.length){
						newSelectionArgs[j++] = selArgs[i++];
					}
					selArgs = newSelectionArgs;
				}
				else{
					selArgs = new String[]{id};
				}
				ret = db.delete(tableName, "_id=?"
						+ (!TextUtils.isEmpty(sel) ? " AND (" + sel + ')' : ""),
						selArgs);
				break;
			case 20:
			case 40:
				try {
					// Deleting all files. Refresh the assets of pending files with errors and,
					// unless the match is 40, record the downloads that end or are removed.
					q = db.query(tableName, projection, "pending=1 AND errorType != 0 AND contentState=0", null,
							null, null, null);

				    String[] project = {"errorType", "assetId", "firstPlayTime"};
					// For match 40, c and d stay null, so the asset removal loop and the deferral
					// loop below are skipped.
					if (match!= 40) {
						// Selects files in contentState 0 that either finished without error type
						// 11 or are still pending with an error.
						c = db.query(tableName, new String[]{"assetId", "uuid", "downloadPermissionCode"}, "((pending=0 AND errorType != 11) OR (pending=1 AND errorType !=0)) AND contentState=0", null, null, null, null);
						d = db.query(tableName, project, null, null, null, null, null);

					}
					if(q != null){
						int idxId = q.getColumnIndex("assetId");
						int idxGuid = q.getColumnIndex("uuid");
						int idxSize = q.getColumnIndex("currentSize");
						int idxPerm = q.getColumnIndex("downloadPermissionCode");
						while(q.moveToNext()){
							String aid = q.getString(idxId);
							String aguid = q.getString(idxGuid);
							store.refreshAsset(db, q.getLong(idxSize), aid, aguid, (match != 40));
							// A negative downloadPermissionCode means no downloadEnd row is queued
							// for that file.
							if(match != 40 && q.getInt(idxPerm) >= 0){
								ContentValues values = new ContentValues();
								values.put("assetId", aid);
								values.put("uuid", aguid);
								values.put("reason", "DOWNLOAD REMOVED:DELETE_ALL");
								db.insert("downloadEnd", null, values);
							}
						}
						if(match != 40){
							// Schedule the download end request
							ScheduledRequestWorker.scheduleDownloadEndPermission(store.getContext());
						}
					}
					if (match != 40 && c != null) {
						int idxId = c.getColumnIndex("assetId");
						int idxGuid = c.getColumnIndex("uuid");
						int idxPerm = c.getColumnIndex("downloadPermissionCode");
						while (c.moveToNext()) {
							String aid = c.getString(idxId);
							String aguid = c.getString(idxGuid);
							AssetDatabase.removeAsset(store, db, aid, aguid, null, true);
							if(c.getInt(idxPerm) >= 0){
								ContentValues values = new ContentValues();
								values.put("assetId", aid);
								values.put("uuid", aguid);
								db.insert("downloadRemoved", null, values);
							}
						}
						// Schedule the download removed request
						ScheduledRequestWorker.scheduleDownloadRemoved(store.getContext());
						
					}
					// The update has no where clause, so it changes every file row before they are
					// all deleted below.
					ContentValues cv = new ContentValues();
					// Set the content state and modification time of every file
					cv.put("contentState", 1);
					cv.put("modifyTime", store.getSettings().getCurrentTime());
					db.update("file", cv, null, null);

					store.setContentState(db, 0);
					store.setPendingState(1);
					// The file count is reset to zero, and the match code is passed along so the
					// store can tell the two full-delete modes apart.
					store.updateFileCount(0L, match);
					store.notifyChanged();
					store.notifyAssetChanged();
					// Notify listeners of the deferred and root asset uris
					store.notifyUri("/assets/deferred");
					store.notifyUri("/assets/root");
					// Defer the assets whose files ended with one of these error types
					if(d !=  null)
					{
						int idxId = d.getColumnIndex("assetId");
						int idxType = d.getColumnIndex("errorType");
						int idxTime = d.getColumnIndex("firstPlayTime");
						while(d.moveToNext()){
					        String aid = d.getString(idxId);
					        int type = d.getInt(idxType);
					        long time = d.getLong(idxTime);
					        // Only error types -1, 10, 1 and 2 defer the asset; any other type is
					        // ignored.
					        switch(type){
					        case -1:
						    case 10:
						    case 1:
						    case 2:
							    store.ensureDeferred(aid, time, false);
					        }
						}
					}
					// Fragments are deleted before files, and the count adds the rows removed from
					// each table.
					int fileChanges = db.delete("fragment", null, null);
					fileChanges += db.delete("file", null, null);
					if(match == 40){
						// Also clear the playlist control and asset queue tables
						fileChanges += db.delete("playlistControl", null, null);
						fileChanges += db.delete("assetQueue", null, null);
					}
					// For full deletes the result is the total across all cleared tables, not only
					// the file rows.
					ret = fileChanges;
				} finally {
					// The cursors are closed here so they are released even when a query, insert
					// or delete throws.
					if (q != null && !q.isClosed()) {
						q.close();
					}
					if (c != null && !c.isClosed()) {
						c.close();
					}
					if (d != null && !d.isClosed()) {
						d.close();
					}
				}
				break;
				
			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
			}
		}
		finally
		{
			// This runs after the unknown-URI exception too, so the database opened at the start
			// is always handed back.
			store.databaseHelper.closeDatabase();
		}
		
		return ret;
	}

}
