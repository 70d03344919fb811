/*
 * Implements DeviceAccountDao over Room. Writes go through an insertion adapter and a shared
 * delete statement inside explicit transactions, and the lookup runs a pooled query and maps at
 * most one row back to DeviceAccountLocal. All three methods bind a null external id with bindNull
 * instead of a string. The five columns externalId, deviceId, name, type and registrationDate
 * appear in the same order in the insert binding and in the read-back, with registrationDate
 * stored as an integer.
 */
package app.local.account;

import android.database.Cursor;

import br.com.jalvenex.local.account.DeviceAccountLocal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeviceAccountDaoImpl implements DeviceAccountDao {
    public final RoomDatabase database;
    /**
     * Built once per DAO; for each call, Room's adapter acquires its statement, binds the entity
     * through bind() and executes the insert.
     */
    public final EntityInsertionAdapter<DeviceAccountLocal> insertionAdapter;
    public final SharedSQLiteStatement deleteAdapter;

    public DeviceAccountDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes SQLite delete a row that clashes on a unique or primary
                // key and write the new one, so a second save with such a key overwrites the row
                // instead of failing.
                return "INSERT OR REPLACE INTO `DeviceAccountLocal` (`externalId`,`deviceId`,`name`,`type`,`registrationDate`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                // Placeholders are 1-based and follow the column list above: 1 externalId, 2
                // deviceId, 3 name, 4 type, 5 registrationDate. Each null field is bound as SQL
                // NULL.
                DeviceAccountLocal deviceAccountLocal = (DeviceAccountLocal) entity;
                if (deviceAccountLocal.getExternalId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, deviceAccountLocal.getExternalId());
                }
                if (deviceAccountLocal.getDeviceId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, deviceAccountLocal.getDeviceId());
                }
                if (deviceAccountLocal.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, deviceAccountLocal.getName());
                }
                if (deviceAccountLocal.getType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, deviceAccountLocal.getType());
                }
                if (deviceAccountLocal.getRegistrationDate() == null) {
                    statement.bindNull(5);
                } else {
                    // registrationDate is a boxed Long that is unboxed only after the null check,
                    // so a null date never throws here.
                    statement.bindLong(5, deviceAccountLocal.getRegistrationDate().longValue());
                }
            }
        };
        // One compiled DELETE statement, reused across calls to deleteByExternalId.
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM DeviceAccountLocal WHERE externalId = ?";
            }
        };
    }

    @Override
    public void insert(DeviceAccountLocal deviceAccountLocal) {
        // The finally block calls endTransaction() whether or not the insert threw, so
        // setTransactionSuccessful() is reached only when the adapter returns normally.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(deviceAccountLocal);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteByExternalId(String externalId) {
        this.database.assertNotSuspendingTransaction();
        // The statement is taken from deleteAdapter before beginTransaction(). The release in
        // finally frees deleteAdapter's shared statement only when it is that same object.
        SupportSQLiteStatement statement = this.deleteAdapter.acquire();
        if (externalId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, externalId);
        }
        this.database.beginTransaction();
        try {
            // Removes every row with this external id; when none match, it does nothing and still
            // commits.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAdapter.release(statement);
        }
    }

    @Override
    public DeviceAccountLocal findByExternalId(String externalId) {
        // The 1 is the argument count; release() in finally returns the pooled query.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM DeviceAccountLocal WHERE externalId = ?", 1);
        if (externalId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, externalId);
        }
        this.database.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Each index lookup throws if the result set lacks the column, so a table missing any
            // of the five columns fails here rather than reading wrong data.
            int externalIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "externalId");
            int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int registrationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "registrationDate");
            DeviceAccountLocal deviceAccountLocal = null;
            Long registrationDate = null;
            // Only the first row is read; with no match, moveToFirst() is false and the method
            // returns null.
            if (cursor.moveToFirst()) {
                String storedExternalId = cursor.isNull(externalIdIndex) ? null : cursor.getString(externalIdIndex);
                String deviceId = cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                if (!cursor.isNull(registrationDateIndex)) {
                    registrationDate = Long.valueOf(cursor.getLong(registrationDateIndex));
                }
                deviceAccountLocal = new DeviceAccountLocal(storedExternalId, deviceId, name, type, registrationDate);
            }
            return deviceAccountLocal;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
