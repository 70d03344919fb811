/*
 * Lets SQLiteDatabase create CacheCursor objects for its queries, so each cursor built through
 * this factory joins the shared open-cursor count and the connection idle tracking.
 */
package app.cache.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

/**
 * A {@link SQLiteDatabase.CursorFactory} for building {@link CacheCursor}s.
 */
public class CacheCursorFactory implements SQLiteDatabase.CursorFactory {

    @Override
    public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
        return new CacheCursor(db, masterQuery, editTable, query);
    }

}
