/*
 * Counts open SQLite cursors in a static counter guarded by the class lock, and uses that count to
 * flag the storage connection: idle becomes false when the first cursor opens and true when the
 * last one closes.
 */
package app.cache.db;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

/**
 * A trivial extension of {@code SQLiteCursor} which exists primarily to track the number open cursors.
 */
public class CacheCursor extends SQLiteCursor {

	/** Number of cursors currently open. */
	public static int openCursorCount;

	public CacheCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
		super(db, driver, editTable, query);

		int openCursors;
        synchronized (CacheCursor.class) {
            // The flag changes while the class lock is held, so the count and the flag stay
            // consistent.
            if (openCursorCount == 0 && DownloadStorageManager.getConnection() != null) {
                DownloadStorageManager.getConnection().idle = false;
            }
            openCursorCount++;
            openCursors = openCursorCount;
        }
        if (openCursors > 25) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("Cursor created, open: " + openCursors);
            }
        }
	}

	@Override
	public void close() {
        // isClosed is checked under the instance lock, so closing a cursor twice decrements the
        // count only once.
        synchronized (this) {
            if (!isClosed()) {
                super.close();

                int openCursors;
                synchronized (CacheCursor.class) {
                    openCursorCount--;
                    if (openCursorCount == 0 && DownloadStorageManager.getConnection() != null) {
                        DownloadStorageManager.getConnection().idle = true;
                    }
                    openCursors = openCursorCount;
                }

                if (openCursors > 25) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                        CnCLogger.Log.d("Cursor closed, open: " + openCursors);
                    }
                }
            }
        }
	}

}
