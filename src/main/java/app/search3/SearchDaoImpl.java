/*
 * Room-style SearchDao over the Terms table that builds one insert adapter and one shared delete
 * statement per instance against the given database. Each operation first asserts it is not
 * running inside a suspending transaction. Writes run in their own transaction, and reads map each
 * cursor row's term column to a Terms object.
 */
package app.search3;

import android.database.Cursor;

import br.com.jalvenex.local.search.Terms;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;

public final class SearchDaoImpl implements SearchDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Terms> insertionAdapter;
    public final SharedSQLiteStatement deleteAdapter;

    public SearchDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Terms>(database) {
            @Override
            public String createQuery() {
                // OR IGNORE makes a row that would break a table constraint, such as a duplicate
                // key, a silent no-op instead of an error.
                return "INSERT OR IGNORE INTO `Terms` (`term`) VALUES (?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, Terms terms) {
                // A null term binds SQL NULL to placeholder 1 rather than reaching bindString.
                if (terms.getTerm() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, terms.getTerm());
                }
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM Terms";
            }
        };
    }

    @Override
    public void insert(Terms terms) {
        // Fails fast when called inside a suspending transaction, so this blocking call does not
        // interleave with one.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(terms);
            // The transaction commits only when it is marked successful; if insert throws, this
            // line is skipped and the finally block rolls it back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void clearAll() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally, so the shared
        // statement is returned even when the delete fails.
        SupportSQLiteStatement statement = this.deleteAdapter.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAdapter.release(statement);
        }
    }

    @Override
    public List<Terms> getAll() {
        // The query takes zero bind arguments; release in the finally block returns the pooled
        // query object.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Terms", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // The row count is only a capacity hint; an empty table yields an empty list.
            ArrayList<Terms> result = new ArrayList<>(cursor.getCount());
            // Throws if the result set has no term column.
            int termIndex = CursorUtil.getColumnIndexOrThrow(cursor, "term");
            while (cursor.moveToNext()) {
                // A NULL column becomes a Terms with a null term; rows keep the order the
                // unordered SELECT returns them in.
                result.add(new Terms(cursor.isNull(termIndex) ? null : cursor.getString(termIndex)));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
