/*
 * Applies one update request to the asset database, choosing the work from the code the URI
 * matcher returns for the uri. Most branches update rows of the "file" table. Per-asset URIs are
 * narrowed to one row by putting an _id or uuid condition in front of the caller's selection, and
 * the branch then sends change notifications through AssetDatabase. Queue branches load the
 * pending queue, work out a new active position and write it back with updateQueue or
 * setActivePosition. The finally closes the database helper on every exit, including early -1
 * returns and thrown exceptions. The result is the number of rows changed, 0 for branches that
 * report none, or -1 when a queue request is refused.
 */
package app.backplane.settings;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.briridor.virtuososdk.backplane.ScheduledRequestWorker;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * All five request parts are final and set once in the constructor, so a task carries exactly one
 * request and call() works only from these fields plus the database.
 */
public class QueueUpdateTask implements Callable<Integer> {
    /**
     * Supplies the database helper, the clock, the context and every notification and queue helper
     * the branches call.
     */
    public final AssetDatabase manager;
    public final Uri uri;
    /**
     * Some branches write these values directly, others pass them through builder methods first;
     * the parse-complete branch also rewrites its errorType entry, which the caller can see.
     */
    public final ContentValues values;
    /**
     * Per-row branches wrap this clause in parentheses and join it with AND after their own id
     * condition, so a clause containing OR stays grouped.
     */
    public final String selection;
    /**
     * Because the id placeholder comes first in per-row clauses, these arguments are shifted one
     * place to the right (see withId).
     */
    public final String[] selectionArgs;

    /**
     * Stores the caller's references as given, so later changes to values or selectionArgs by
     * either side are shared.
     */
    public QueueUpdateTask(AssetDatabase manager, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        this.manager = manager;
        this.uri = uri;
        this.values = values;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
    }

    @Override
    public Integer call() throws Exception {
        // Obtained before the try, so the close in the finally only runs once a database was
        // actually returned.
        SQLiteDatabase db = AssetDatabase.getHelper(this.manager).getDatabase();
        int count;
        try {
            // Any code with no case falls to the default, which throws IllegalArgumentException
            // after the finally has closed the helper.
            int match = AssetDatabase.getMatcher().match(this.uri);
            switch (match) {
                case 1:
                    // The caller's selection alone chooses the rows, so a null selection updates
                    // the whole table; the notification carries id 0.
                    count = db.update("file", this.values, this.selection, this.selectionArgs);
                    AssetDatabase.notifyChanged(this.manager, 0L, match);
                    break;
                case 2: {
                    // Path segment index 2 holds the uuid; it must be the first argument because
                    // "uuid=?" is the first placeholder in the clause.
                    String uuid = this.uri.getPathSegments().get(2);
                    String[] args;
                    if (this.selectionArgs != null) {
                        // the uuid comes first, followed by the caller's arguments
                        args = new String[this.selectionArgs.length + 1];
                        args[0] = uuid;
                        for (int i = 0; i < this.selectionArgs.length; i++) {
                            args[i + 1] = this.selectionArgs[i];
                        }
                    } else {
                        args = new String[]{uuid};
                    }
                    // With selection "pending=1" the clause is "uuid=? AND (pending=1)" and the
                    // arguments are [uuid, caller args...]; a null or empty selection gives just
                    // "uuid=?".
                    count = db.update("file", this.values, "uuid=?" + (!TextUtils.isEmpty(this.selection) ? " AND (" + this.selection + ")" : ""), args);
                    AssetDatabase.notifyChanged(this.manager, 0L, match);
                    break;
                }
                case 4: {
                    // This branch takes the id from path segment index 1, unlike the other per-row
                    // branches, which use index 2.
                    String id = this.uri.getPathSegments().get(1);
                    count = db.update("file", this.values, "_id=?" + (!TextUtils.isEmpty(this.selection) ? " AND (" + this.selection + ")" : ""), withId(id, this.selectionArgs));
                    // The id is parsed only after the update has run, so a non-numeric id throws
                    // NumberFormatException with the row already changed.
                    AssetDatabase.notifyChanged(this.manager, Long.parseLong(id), match);
                    // The event is only considered when the caller supplied fastPlayReady, and is
                    // pushed only when that value reads as true.
                    if (this.values.containsKey("fastPlayReady") && this.values.getAsBoolean("fastPlayReady")) {
                        AssetDatabase.pushEvent(this.manager, "/assets/deferred");
                    }
                    break;
                }
                case 6:
                case 42: {
                    String id = this.uri.getPathSegments().get(2);
                    // Starting at 0 means any failure below reports 0 rows; the exception is
                    // logged and swallowed, so callers cannot tell it apart from an update that
                    // matched nothing.
                    count = 0;
                    try {
                        // The written values come from buildValues, which is given the id and the
                        // open database, not the raw caller values.
                        ContentValues assetValues = AssetDatabase.buildValues(this.manager, this.values, id, db);
                        count = db.update("file", assetValues, "_id=?" + (!TextUtils.isEmpty(this.selection) ? " AND (" + this.selection + ")" : ""), withId(id, this.selectionArgs));
                        // The queue and active position are read after the row update, so the
                        // recomputed position sees the new row state.
                        AssetDatabase.QueueItemList queue = AssetDatabase.loadQueue(this.manager, db);
                        int position = AssetDatabase.getActivePosition(this.manager, db);
                        // The last argument is true only for match 42, the one difference between
                        // the two codes sharing this branch.
                        int resolved = AssetDatabase.resolvePosition(this.manager, queue, position, match == 42);
                        AssetDatabase.updateQueue(this.manager, db, assetValues, queue, -1L, resolved, false, 0, match);
                        // Both notifications fire only if every earlier step succeeded, because an
                        // exception jumps straight to the catch.
                        AssetDatabase.notifyQueueUpdated(this.manager);
                        AssetDatabase.notifyQueueSorted(this.manager);
                    } catch (Exception e) {
                        CnCLogger.Log.e("issue updating on download complete", e);
                    }
                    break;
                }
                case 11: {
                    // flush every pending download and record each removal
                    Cursor cursor = null;
                    try {
                        // The rows are read before the update because the update sets contentState
                        // to 1, after which they would no longer match "contentState=0".
                        cursor = db.query("file", new String[]{"assetId", "uuid", "currentSize", "downloadPermissionCode"}, "pending=1 AND errorType != 0 AND contentState=0", null, null, null, null);
                        ContentValues flushed = new ContentValues();
                        flushed.put("contentState", Integer.valueOf(1));
                        // Each flushed row gets the same modifyTime, taken once from the manager's
                        // clock.
                        flushed.put("modifyTime", Long.valueOf(this.manager.getClock().getTime()));
                        count = db.update("file", flushed, "pending=1 AND errorType != 0 AND contentState=0", null);
                        // The active position is reset to 0 even when no row was flushed.
                        AssetDatabase.setActivePosition(this.manager, db, 0);
                        if (count > 0) {
                            AssetDatabase.notifyDownloadsChanged(this.manager, 1);
                            AssetDatabase.notifyChanged(this.manager, 0L, match);
                        }
                        if (cursor != null) {
                            int assetIdIndex = cursor.getColumnIndex("assetId");
                            int uuidIndex = cursor.getColumnIndex("uuid");
                            int sizeIndex = cursor.getColumnIndex("currentSize");
                            int permissionIndex = cursor.getColumnIndex("downloadPermissionCode");
                            while (cursor.moveToNext()) {
                                String assetId = cursor.getString(assetIdIndex);
                                String uuid = cursor.getString(uuidIndex);
                                // Every flushed row is recorded as removed with its size; a
                                // downloadEnd row is added only when its downloadPermissionCode is
                                // 0 or more.
                                AssetDatabase.recordDownloadRemoved(this.manager, db, cursor.getLong(sizeIndex), assetId, uuid);
                                if (cursor.getInt(permissionIndex) >= 0) {
                                    ContentValues removed = new ContentValues();
                                    removed.put("assetId", assetId);
                                    removed.put("uuid", uuid);
                                    removed.put("reason", "DOWNLOAD REMOVED:FLUSH");
                                    db.insert("downloadEnd", null, removed);
                                }
                            }
                            // The worker is scheduled whenever the query returned a cursor, even
                            // one with no rows.
                            ScheduledRequestWorker.scheduleNow(this.manager.getContext());
                        }
                        // The queue-cleared notification is sent on every successful pass of this
                        // branch, whatever the count.
                        AssetDatabase.notifyQueueCleared(this.manager);
                    } finally {
                        // Closes the cursor if an exception left it open; on the normal path it is
                        // closed here as well.
                        if (cursor != null && !cursor.isClosed()) {
                            cursor.close();
                        }
                    }
                    break;
                }
                case 12:
                case 13:
                case 43:
                case 44:
                case 55: {
                    // queue pause/resume
                    String id = this.uri.getPathSegments().get(2);
                    ContentValues assetValues = AssetDatabase.buildValues(this.manager, this.values, id, db);
                    count = db.update("file", assetValues, "_id=?" + (!TextUtils.isEmpty(this.selection) ? " AND (" + this.selection + ")" : ""), withId(id, this.selectionArgs));
                    AssetDatabase.QueueItemList queue = AssetDatabase.loadQueue(this.manager, db);
                    int position = AssetDatabase.getActivePosition(this.manager, db);
                    if (match != 55) {
                        position++;
                    } else {
                        try {
                            AssetDatabase.QueueItem item = queue.findItem(Long.parseLong(id));
                            if (item != null && item.position < position && !item.deferred) {
                                position = (int) item.position;
                            }
                        } catch (NumberFormatException e) {
                            CnCLogger.Log.w("Could not parse item index in queue pause/resume");
                        }
                    }
                    int resolved = AssetDatabase.resolvePosition(this.manager, queue, position, match == 44 || match == 43);
                    AssetDatabase.updateQueue(this.manager, db, assetValues, queue, -1L, resolved, false, 0, match);
                    if (match == 55) {
                        if (assetValues.getAsInteger("errorType").intValue() == 9) {
                            AssetDatabase.pushEvent(this.manager, "/dq/pause/" + id);
                        } else {
                            AssetDatabase.notifyDownloadsChanged(this.manager, 0);
                        }
                    }
                    break;
                }
                case 14:
                case 17:
                case 18:
                case 45:
                case 46:
                case 49: {
                    // The queue is rebuilt here from the registry and the pending rows instead of
                    // through loadQueue, and the three sub-branches below share it.
                    AssetDatabase.QueueItemList queue = new AssetDatabase.QueueItemList();
                    String activeValue = "";
                    int active;
                    Cursor cursor = null;
                    try {
                        // A missing registry row or empty value leaves the active position at 0; a
                        // value that is not an integer makes parseInt throw.
                        cursor = db.query("registry", new String[]{"value"}, "name=?", new String[]{"pendingQueueActive"}, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            activeValue = cursor.getString(0);
                        }
                        if (cursor != null) {
                            // The first cursor is closed before the variable is reused, so only
                            // the second one is left for the finally.
                            cursor.close();
                        }
                        active = !TextUtils.isEmpty(activeValue) ? Integer.parseInt(activeValue) : 0;
                        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
                        builder.setTables("file");
                        builder.setProjectionMap(AssetDatabase.getProjectionMap());
                        // Ordering by queuePosition ascending makes list order follow queue
                        // position, which the index-based lookups below depend on.
                        cursor = builder.query(db, new String[]{"_id", "uuid", "queuePosition", "errorCount", "errorType", "downloadPermissionCode"}, "pending=1 AND errorType != 0 AND contentState=0", null, null, null, "queuePosition ASC");
                        if (cursor != null) {
                            cursor.moveToFirst();
                            while (!cursor.isAfterLast()) {
                                AssetDatabase.QueueItem item = new AssetDatabase.QueueItem();
                                item.id = cursor.getLong(cursor.getColumnIndex("_id"));
                                item.position = cursor.getLong(cursor.getColumnIndex("queuePosition"));
                                cursor.getString(cursor.getColumnIndex("uuid"));
                                int errorType = cursor.getInt(cursor.getColumnIndex("errorType"));
                                // An item counts as blocked when errorType is 13 or
                                // downloadPermissionCode is -61, and as deferred when errorType is
                                // 9.
                                item.blocked = errorType == 13 || cursor.getInt(cursor.getColumnIndex("downloadPermissionCode")) == -61;
                                item.deferred = errorType == 9;
                                try {
                                    // Read in its own try so that a failed read leaves only this
                                    // field at the QueueItem default instead of aborting the whole
                                    // load.
                                    item.errorCount = cursor.getLong(cursor.getColumnIndex("errorCount"));
                                } catch (Exception e) {
                                    // the error count keeps its default
                                }
                                queue.add(item);
                                cursor.moveToNext();
                            }
                            // Nulling after close stops the finally from touching this cursor
                            // again.
                            cursor.close();
                            cursor = null;
                        }
                    } finally {
                        if (cursor != null && !cursor.isClosed()) {
                            cursor.close();
                        }
                    }
                    if (match == 14 || match == 49) {
                        // retry an item that has failed too often
                        String id = this.uri.getPathSegments().get(2);
                        AssetDatabase.QueueItem item = queue.findItem(Long.parseLong(id));
                        // Only an item found in the queue with errorCount 3 or more is reset;
                        // anything else returns -1 without writing.
                        if (item == null || item.errorCount < 3L) {
                            return -1;
                        }
                        ContentValues reset = new ContentValues();
                        reset.put("errorCount", Integer.valueOf(0));
                        reset.put("modifyTime", Long.valueOf(this.manager.getClock().getTime()));
                        // This write matches the id alone, so the caller's selection has no effect
                        // here, and a count of 0 also returns -1.
                        count = db.update("file", reset, "_id=?", new String[]{id});
                        if (count == 0) {
                            return -1;
                        }
                        item.errorCount = 0L;
                        // fromItem is false only when the item lies after the active position and
                        // not every queued item is ready. Example: active 2, item at 5, six items
                        // with four ready gives false, so target 2; an item at 1 gives true, so
                        // target 1.
                        boolean fromItem = !(item.position > active && queue.getReadyCount() != AssetDatabase.QueueItemList.getItems(queue).size());
                        int target = fromItem ? (int) item.position : active;
                        int resolved = AssetDatabase.resolvePosition(this.manager, queue, target, match == 49);
                        // The downloads-changed notification is sent only when the start came from
                        // the item or resolution moved off the old active position; the general
                        // change notification is always sent.
                        boolean changed = fromItem || resolved != active;
                        AssetDatabase.setActivePosition(this.manager, db, resolved);
                        if (changed) {
                            AssetDatabase.notifyDownloadsChanged(this.manager, 0);
                        }
                        AssetDatabase.notifyChanged(this.manager, 0L, match);
                    } else if (match == 18 || match == 46) {
                        // move an item within the queue
                        AssetDatabase.QueueItem item = queue.findItem(Long.parseLong(this.uri.getPathSegments().get(2)));
                        if (item == null) {
                            return -1;
                        }
                        // A requested position is clamped to 0..size and a missing one means the
                        // end. Example with five items: 9 becomes 5, -2 becomes 0, null becomes 5.
                        Integer requested = this.values.getAsInteger("queuePosition");
                        int target = AssetDatabase.QueueItemList.getItems(queue).size();
                        if (requested != null) {
                            target = Math.min(Math.max(requested.intValue(), 0), AssetDatabase.QueueItemList.getItems(queue).size());
                        }
                        // Nothing moves, and -1 is returned, when the item is already at the
                        // target, or when it is last (size-1) and the target is size, since both
                        // mean the end.
                        if (item.position != target && (item.position != AssetDatabase.QueueItemList.getItems(queue).size() - 1 || target != AssetDatabase.QueueItemList.getItems(queue).size())) {
                            // The entry at the active position is captured before the reorder so
                            // it can be compared with the entry chosen afterwards.
                            AssetDatabase.QueueItem current = queue.getItemAt(active);
                            AssetDatabase.QueueItemList.getItems(queue).remove(item);
                            // After the removal the list is one shorter, so the min keeps the
                            // index in range: with four items a target of 4 becomes index 3.
                            AssetDatabase.QueueItemList.getItems(queue).add(Math.min(target, AssetDatabase.QueueItemList.getItems(queue).size()), item);
                            // These tests use item.position as read from the row, since the list
                            // moves above don't assign it. Moving from at/after the active
                            // position to before it sets target to active+1 for a blocked item and
                            // otherwise leaves the requested index; moving from before to at/after
                            // gives active-1; anything else keeps active.
                            if (item.position >= active && target < active) {
                                if (item.isBlocked()) {
                                    target = active + 1;
                                }
                            } else if (item.position < active && target >= active) {
                                target = active - 1;
                            } else {
                                target = active;
                            }
                            int resolved = AssetDatabase.resolvePosition(this.manager, queue, target, match == 46);
                            // changed is true when a different entry now sits at the resolved
                            // position; with no entry at the old active position it stays false.
                            boolean changed = current != null && !current.isSameAs(queue.getItemAt(resolved));
                            count = AssetDatabase.updateQueue(this.manager, db, this.values, queue, -1L, resolved, changed, 0, match);
                        } else {
                            return -1;
                        }
                    } else if (match == 17 || match == 45) {
                        // add an existing asset to the queue
                        long id = Long.parseLong(this.uri.getPathSegments().get(2));
                        Cursor existing = null;
                        try {
                            // An id with no row throws IllegalArgumentException, and the outer
                            // finally still closes the helper; the id was parsed as a long, so the
                            // clause holds only digits.
                            existing = db.query("file", new String[]{"_id"}, "_id=" + id, null, null, null, null);
                            if (existing == null || existing.getCount() == 0) {
                                throw new IllegalArgumentException("Invalid _id " + id);
                            }
                        } finally {
                            if (existing != null && !existing.isClosed()) {
                                existing.close();
                            }
                        }
                        // An asset that is already queued is refused with -1 and nothing is
                        // written.
                        if (queue.findItem(id) != null) {
                            return -1;
                        }
                        // The insert position is clamped like a move: missing means append, and a
                        // value is limited to 0..size.
                        Integer requested = this.values.getAsInteger("queuePosition");
                        int target = AssetDatabase.QueueItemList.getItems(queue).size();
                        if (requested != null) {
                            target = Math.min(Math.max(requested.intValue(), 0), AssetDatabase.QueueItemList.getItems(queue).size());
                        }
                        Integer permission = this.values.getAsInteger("downloadPermissionCode");
                        AssetDatabase.QueueItem item = new AssetDatabase.QueueItem();
                        item.id = id;
                        item.position = target;
                        // blocked and deferred follow the same rules as rows read from the table,
                        // but are taken from the caller's values.
                        item.blocked = permission.intValue() == -61;
                        item.deferred = this.values.getAsInteger("errorType").intValue() == 9;
                        Integer errorCount = this.values.getAsInteger("errorCount");
                        item.errorCount = errorCount == null ? 0L : errorCount.intValue();
                        queue.insert(target, item);
                        int resolved;
                        // The active position is kept when the insert lands at or after it and the
                        // ready count is not one less than the new size; otherwise it is resolved
                        // from the insert position, with the flag set only for match 45.
                        if (target >= active && queue.getReadyCount() != AssetDatabase.QueueItemList.getItems(queue).size() - 1) {
                            resolved = active;
                        } else {
                            resolved = AssetDatabase.resolvePosition(this.manager, queue, target, match == 45);
                        }
                        // changed is true when the active position moves, when everything is at
                        // position 0, or when the new item itself becomes the resolved entry.
                        boolean changed = resolved != active || target == 0 && active == 0 && resolved == 0 || resolved == target;
                        int last = AssetDatabase.QueueItemList.getItems(queue).size() - 1;
                        // Checks consistency after the insert: unless the new item is last, the
                        // entry after it must hold the same position value, or a RuntimeException
                        // naming both entries is thrown.
                        if (item.position < last) {
                            AssetDatabase.QueueItem next = AssetDatabase.QueueItemList.getItems(queue).get((int) item.position + 1);
                            if (item.position != next.position) {
                                throw new RuntimeException("PROBLEM INSERT AT " + item.position + " replaced " + next.id + " at pos " + next.position);
                            }
                        }
                        // Unlike the other updateQueue calls, this one passes the new asset's id
                        // instead of -1L; the pending-change notification follows only if rows
                        // were written.
                        count = AssetDatabase.updateQueue(this.manager, db, this.values, queue, id, resolved, changed, 0, match);
                        if (count > 0) {
                            AssetDatabase.notifyPendingChanged(this.manager);
                        }
                    } else {
                        count = 0;
                    }
                    // Each sub-branch that wrote at least one row ends with the queue-sorted
                    // notification.
                    if (count > 0) {
                        AssetDatabase.notifyQueueSorted(this.manager);
                    }
                    break;
                }
                case 19:
                case 22:
                case 47:
                case 48:
                    // The single identifier from path segment index 2 is passed as a one-element
                    // list; these codes always report 0 rows.
                    AssetDatabase.updateAssets(this.manager, Arrays.asList(this.uri.getPathSegments().get(2)), this.values, db, match);
                    count = 0;
                    break;
                case 65:
                    // Here selectionArgs serves as the list of identifiers and the selection
                    // clause is not used; the reported count is always 0.
                    AssetDatabase.updateAssets(this.manager, Arrays.asList(this.selectionArgs), this.values, db, match);
                    count = 0;
                    break;
                case 26: {
                    boolean flushed = false;
                    boolean queueUpdated = false;
                    boolean downloadsChanged = false;
                    boolean changed = false;
                    Cursor cursor = null;
                    try {
                        // The rows are read before they are cleared so the notifications reflect
                        // their state before the clear values are written.
                        cursor = db.query("file", new String[]{"errorType", "pending"}, this.selection, this.selectionArgs, null, null, null);
                        if (cursor != null) {
                            while (cursor.moveToNext()) {
                                // Each flag latches true once set. Rows with pending 0 set flushed
                                // for errorType 11 and queueUpdated for 10; pending rows set
                                // downloadsChanged for errorType 0 and changed for any other.
                                // Example: rows (11, pending 0) and (0, pending 1) set flushed and
                                // downloadsChanged.
                                int type = cursor.getInt(0);
                                if (cursor.getInt(1) == 0) {
                                    if (!flushed) {
                                        flushed = type == 11;
                                    }
                                    if (!queueUpdated) {
                                        queueUpdated = type == 10;
                                    }
                                } else {
                                    if (!downloadsChanged) {
                                        downloadsChanged = type == 0;
                                    }
                                    if (!changed) {
                                        changed = type != 0;
                                    }
                                }
                            }
                        }
                    } finally {
                        if (cursor != null && !cursor.isClosed()) {
                            cursor.close();
                        }
                    }
                    // The clear values come from buildClearValues; notifications fire only when at
                    // least one row changed, and the sorted notification then always follows.
                    count = db.update("file", AssetDatabase.buildClearValues(this.manager, this.values), this.selection, this.selectionArgs);
                    if (count > 0) {
                        if (flushed) {
                            AssetDatabase.notifyFlushed(this.manager);
                        }
                        if (queueUpdated) {
                            AssetDatabase.notifyQueueUpdated(this.manager);
                        }
                        if (downloadsChanged) {
                            AssetDatabase.notifyPendingChanged(this.manager);
                        }
                        if (changed) {
                            AssetDatabase.notifyChanged(this.manager, 0L, match);
                        }
                        AssetDatabase.notifyQueueSorted(this.manager);
                    }
                    break;
                }
                case 27: {
                    String id = this.uri.getPathSegments().get(2);
                    // If no row has this id, errorType and pending stay 0, but the update also
                    // matches nothing, so no notification fires.
                    int errorType = 0;
                    int pending;
                    Cursor cursor = null;
                    try {
                        cursor = db.query("file", new String[]{"errorType", "pending"}, "_id=?", new String[]{id}, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            errorType = cursor.getInt(0);
                            pending = cursor.getInt(1);
                        } else {
                            pending = 0;
                        }
                    } finally {
                        if (cursor != null && !cursor.isClosed()) {
                            cursor.close();
                        }
                    }
                    count = db.update("file", AssetDatabase.buildClearValues(this.manager, this.values), "_id=?" + (!TextUtils.isEmpty(this.selection) ? " AND (" + this.selection + ")" : ""), withId(id, this.selectionArgs));
                    if (count > 0) {
                        // The notification follows the state before the clear: not pending with
                        // errorType 11 gives flushed, other non-pending rows give queue updated,
                        // pending with errorType 0 gives pending changed, and any other pending
                        // row gives a change for this id.
                        if (pending == 0) {
                            if (errorType == 11) {
                                AssetDatabase.notifyFlushed(this.manager);
                            } else {
                                AssetDatabase.notifyQueueUpdated(this.manager);
                            }
                        } else if (errorType == 0) {
                            AssetDatabase.notifyPendingChanged(this.manager);
                        } else {
                            AssetDatabase.notifyChanged(this.manager, Long.parseLong(id), match);
                        }
                        AssetDatabase.notifyQueueSorted(this.manager);
                    }
                    break;
                }
                case 28:
                case 31: {
                    String id = this.uri.getPathSegments().get(2);
                    count = db.update("file", AssetDatabase.buildAssetValues(this.manager, this.values, id, db), "_id=?" + (!TextUtils.isEmpty(this.selection) ? " AND (" + this.selection + ")" : ""), withId(id, this.selectionArgs));
                    // Both codes write the values from buildAssetValues, but match 31 updates
                    // without notifying.
                    if (count > 0 && match != 31) {
                        AssetDatabase.notifyChanged(this.manager, Long.parseLong(id), match);
                    }
                    break;
                }
                case 30: {
                    String id = this.uri.getPathSegments().get(2);
                    // Uses buildStateValues, and reports through the pending-change notification
                    // instead of a per-id change.
                    count = db.update("file", AssetDatabase.buildStateValues(this.manager, this.values), "_id=?" + (!TextUtils.isEmpty(this.selection) ? " AND (" + this.selection + ")" : ""), withId(id, this.selectionArgs));
                    if (count > 0) {
                        AssetDatabase.notifyPendingChanged(this.manager);
                    }
                    break;
                }
                case 50: {
                    ContentValues reset = new ContentValues();
                    reset.put("downloadPermissionCode", Integer.valueOf(-1));
                    reset.put("errorType", Integer.valueOf(15));
                    // Resets every pending, unfinished row with downloadPermissionCode -61 across
                    // the table, ignoring the caller's selection; the queue is recomputed only if
                    // rows changed, and updateQueue receives the caller's values, not the reset
                    // ones.
                    count = db.update("file", reset, "pending=1 AND errorType != 0 AND contentState=0 AND downloadPermissionCode=-61", new String[0]);
                    if (count > 0) {
                        AssetDatabase.QueueItemList queue = AssetDatabase.loadQueue(this.manager, db);
                        int position = AssetDatabase.getActivePosition(this.manager, db);
                        int resolved = AssetDatabase.resolvePosition(this.manager, queue, position, true);
                        AssetDatabase.updateQueue(this.manager, db, this.values, queue, -1L, resolved, false, 0, match);
                        AssetDatabase.notifyQueueSorted(this.manager);
                    }
                    break;
                }
                case 51: {
                    ContentValues reset = new ContentValues();
                    reset.put("downloadPermissionCode", Integer.valueOf(-1));
                    reset.put("downloadPermissionCode", Integer.valueOf(-1));
                    reset.put("errorType", Integer.valueOf(15));
                    reset.put("errorCount", Integer.valueOf(0));
                    // Unlike match 50, this also zeroes errorCount and covers codes -61, -62 and
                    // -64; matches 52 and 54 below apply the same reset to -62 alone and -64
                    // alone.
                    count = db.update("file", reset, "pending=1 AND errorType != 0 AND contentState=0 AND (downloadPermissionCode=-61 OR downloadPermissionCode=-62 OR downloadPermissionCode=-64)", new String[0]);
                    if (count > 0) {
                        AssetDatabase.QueueItemList queue = AssetDatabase.loadQueue(this.manager, db);
                        int position = AssetDatabase.getActivePosition(this.manager, db);
                        int resolved = AssetDatabase.resolvePosition(this.manager, queue, position, true);
                        AssetDatabase.updateQueue(this.manager, db, this.values, queue, -1L, resolved, false, 0, match);
                        AssetDatabase.notifyQueueSorted(this.manager);
                    }
                    break;
                }
                case 52: {
                    ContentValues reset = new ContentValues();
                    reset.put("downloadPermissionCode", Integer.valueOf(-1));
                    reset.put("errorType", Integer.valueOf(15));
                    reset.put("errorCount", Integer.valueOf(0));
                    // Same reset and queue recompute as match 51, limited to rows with
                    // downloadPermissionCode -62.
                    count = db.update("file", reset, "pending=1 AND errorType != 0 AND contentState=0 AND downloadPermissionCode=-62", new String[0]);
                    if (count > 0) {
                        AssetDatabase.QueueItemList queue = AssetDatabase.loadQueue(this.manager, db);
                        int position = AssetDatabase.getActivePosition(this.manager, db);
                        int resolved = AssetDatabase.resolvePosition(this.manager, queue, position, true);
                        AssetDatabase.updateQueue(this.manager, db, this.values, queue, -1L, resolved, false, 0, match);
                        AssetDatabase.notifyQueueSorted(this.manager);
                    }
                    break;
                }
                case 54: {
                    ContentValues reset = new ContentValues();
                    reset.put("downloadPermissionCode", Integer.valueOf(-1));
                    reset.put("errorType", Integer.valueOf(15));
                    reset.put("errorCount", Integer.valueOf(0));
                    // Same reset and queue recompute as match 51, limited to rows with
                    // downloadPermissionCode -64.
                    count = db.update("file", reset, "pending=1 AND errorType != 0 AND contentState=0 AND downloadPermissionCode=-64", new String[0]);
                    if (count > 0) {
                        AssetDatabase.QueueItemList queue = AssetDatabase.loadQueue(this.manager, db);
                        int position = AssetDatabase.getActivePosition(this.manager, db);
                        int resolved = AssetDatabase.resolvePosition(this.manager, queue, position, true);
                        AssetDatabase.updateQueue(this.manager, db, this.values, queue, -1L, resolved, false, 0, match);
                        AssetDatabase.notifyQueueSorted(this.manager);
                    }
                    break;
                }
                case 59: {
                    // parse complete
                    String id = this.uri.getPathSegments().get(2);
                    Cursor cursor = null;
                    try {
                        cursor = db.query("file", new String[]{"errorType"}, "_id=?", new String[]{id}, null, null, null);
                        // previous is -2 when no row exists. A requested errorType of 1 becomes 2
                        // only when the stored value is -1. Example: stored -1 gives 2, stored 5
                        // gives 1, no row gives 1.
                        int previous = cursor != null && cursor.moveToFirst() ? cursor.getInt(0) : -2;
                        if (this.values.getAsInteger("errorType").intValue() == 1) {
                            this.values.put("errorType", Integer.valueOf(previous == -1 ? 2 : 1));
                        }
                        count = db.update("file", AssetDatabase.buildParseValues(this.manager, this.values, id, db), "_id=?" + (!TextUtils.isEmpty(this.selection) ? " AND (" + this.selection + ")" : ""), withId(id, this.selectionArgs));
                        if (count > 0) {
                            AssetDatabase.notifyChanged(this.manager, Long.parseLong(id), match);
                        }
                    } catch (Exception e) {
                        CnCLogger.Log.w("Error occurred while updating parse complete on asset " + id);
                        count = 0;
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    break;
                }
                case 60:
                case 61: {
                    String id = this.uri.getPathSegments().get(2);
                    // Both codes write the values from buildValues; match 61 updates without
                    // notifying.
                    count = db.update("file", AssetDatabase.buildValues(this.manager, this.values, id, db), "_id=?" + (!TextUtils.isEmpty(this.selection) ? " AND (" + this.selection + ")" : ""), withId(id, this.selectionArgs));
                    if (count > 0 && match != 61) {
                        AssetDatabase.notifyChanged(this.manager, Long.parseLong(id), match);
                    }
                    break;
                }
                case 62: {
                    String id = this.uri.getPathSegments().get(2);
                    // Uses buildParseValues like match 59, but without the errorType rewrite or
                    // the pre-read of the row.
                    count = db.update("file", AssetDatabase.buildParseValues(this.manager, this.values, id, db), "_id=?" + (!TextUtils.isEmpty(this.selection) ? " AND (" + this.selection + ")" : ""), withId(id, this.selectionArgs));
                    if (count > 0) {
                        AssetDatabase.notifyChanged(this.manager, Long.parseLong(id), match);
                    }
                    break;
                }
                default:
                    throw new IllegalArgumentException("Unknown URI " + this.uri);
            }
            return count;
        } finally {
            // Runs on every exit path after the database was obtained: normal return, early -1,
            // and any thrown exception.
            AssetDatabase.getHelper(this.manager).close();
        }
    }

    /**
     * Puts the id first and then the caller's arguments, to match an "_id=?" placed before the
     * selection. Example: ("7", ["1"]) gives ["7", "1"], and ("7", null) gives ["7"].
     */
    private static String[] withId(String id, String[] selectionArgs) {
        if (selectionArgs == null) {
            return new String[]{id};
        }
        String[] args = new String[selectionArgs.length + 1];
        args[0] = id;
        System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
        return args;
    }
}
