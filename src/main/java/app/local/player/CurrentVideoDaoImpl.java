/*
 * Implements CurrentVideoDao over Room with the same pattern as the account DAO. An insertion
 * adapter and a shared delete statement run inside explicit transactions, and a pooled query maps
 * at most one row back. CurrentVideo serves as both the table entity and the returned value, so no
 * mapping type sits between them. Null external ids are bound as SQL NULL in every method.
 */
package app.local.player;

import android.database.Cursor;

import br.com.jalvenex.data.player.model.CurrentVideo;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CurrentVideoDaoImpl implements CurrentVideoDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<CurrentVideo> insertionAdapter;
    public final SharedSQLiteStatement deleteAdapter;

    public CurrentVideoDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // A row that clashes on a unique or primary key is replaced, so saving again under
                // such a key overwrites the stored video.
                return "INSERT OR REPLACE INTO `CurrentVideo` (`externalId`,`title`,`mediaPid`,`source`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                // Placeholders are 1-based and follow column order: 1 externalId, 2 title, 3
                // mediaPid, 4 source. Nulls bind as SQL NULL.
                CurrentVideo currentVideo = (CurrentVideo) entity;
                if (currentVideo.getExternalId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, currentVideo.getExternalId());
                }
                if (currentVideo.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, currentVideo.getTitle());
                }
                if (currentVideo.getMediaPid() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, currentVideo.getMediaPid());
                }
                if (currentVideo.getSource() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, currentVideo.getSource());
                }
            }
        };
        // Compiled once and reused by deleteByExternalId.
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM CurrentVideo WHERE externalId = ? ";
            }
        };
    }

    @Override
    public CurrentVideo findByExternalId(String externalId) {
        // The argument count is 1; the pooled query goes back to the pool in finally.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CurrentVideo WHERE externalId = ?", 1);
        if (externalId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, externalId);
        }
        this.database.assertNotSuspendingTransaction();
        // No copy of the cursor is made, and no cancellation signal is passed.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Each lookup throws if the column is absent from the result, which exposes a table
            // without title, mediaPid or source before any row is read.
            int externalIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "externalId");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int mediaPidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaPid");
            int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source");
            CurrentVideo currentVideo = null;
            // Only the first matching row is used; an empty result leaves currentVideo null, and
            // null is returned.
            if (cursor.moveToFirst()) {
                String storedExternalId = cursor.isNull(externalIdIndex) ? null : cursor.getString(externalIdIndex);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String mediaPid = cursor.isNull(mediaPidIndex) ? null : cursor.getString(mediaPidIndex);
                String source = cursor.isNull(sourceIndex) ? null : cursor.getString(sourceIndex);
                currentVideo = new CurrentVideo(storedExternalId, title, mediaPid, source);
            }
            return currentVideo;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void deleteByExternalId(String externalId) {
        this.database.assertNotSuspendingTransaction();
        // The statement is taken before beginTransaction(). The release in finally frees
        // deleteAdapter's shared statement only when it is that same object.
        SupportSQLiteStatement statement = this.deleteAdapter.acquire();
        if (externalId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, externalId);
        }
        this.database.beginTransaction();
        try {
            // Deletes all rows with this id; zero matches still commits.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAdapter.release(statement);
        }
    }

    @Override
    public void insert(CurrentVideo currentVideo) {
        // Throws if the current thread is inside a suspending Room transaction.
        this.database.assertNotSuspendingTransaction();
        // endTransaction() runs in finally, so setTransactionSuccessful() is skipped when the
        // adapter throws.
        this.database.beginTransaction();
        try {
            // The adapter acquires, binds, executes and releases its statement itself.
            this.insertionAdapter.insert(currentVideo);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
